/*
 * Adapts a TaborError callback into showing that error on the given activity, using the form's
 * error occurrence from the activity's view model.
 */
package authorization3

import authorization.AuthorizationErrorDisplay
import ru.dalmenix.search2.activities.authorization_legacy.AuthorizationActivity
import ru.dalmenix.search2.client.api.TaborError

internal class AuthorizationErrorHandler(@JvmField val activity: AuthorizationActivity) : (TaborError) -> Unit {
    override fun invoke(p0: TaborError) {
        AuthorizationErrorDisplay.showError(activity, p0, activity.viewModel.form.errorOccurrence)
    }
}
