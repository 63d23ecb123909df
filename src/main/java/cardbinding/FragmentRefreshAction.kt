/*
 * Bound to a BindCardFragment; when invoked, it first moves focus to the next empty field and then
 * asks the view model to refresh.
 */
package cardbinding

import kotlin.jvm.internal.FunctionReferenceImpl

class FragmentRefreshAction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, f: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, f), () -> Unit {
    override fun invoke() {
        val fragment = this.receiver as BindCardFragment
        fragment.focusNextEmptyField()
        fragment.viewModel.refresh()
    }
}
