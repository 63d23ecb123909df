/*
 * Forwards each login text change to the form's login input, then stores it in the view model.
 */
package authorization3

internal class LoginTextHandler(@JvmField val viewModel: AuthorizationViewModel) : (String) -> Unit {
    override fun invoke(p0: String) {
        with(viewModel) {
            form.loginInput.handleTextChanged(p0)
            login.value = p0
        }
    }
}
