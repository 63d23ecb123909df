/*
 * Bundles six unrelated one-argument callbacks, selected by kind, and each branch casts target and
 * value to the types it needs. The branches do the following: record and load a history range on a
 * BillingFragment, copy a node's q into visited nodes' p during a traversal, and build a full
 * phone number. They also show a restore-password error, forward a chosen country as an event, and
 * construct a VelsaVikViewModel from creation extras.
 */
package app.balance

import android.app.Application
import app.country.Country
import app.registration.RegistrationViewModel
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordFragment
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel

// kind selects which of the merged callbacks this instance performs.
class FragmentLambdas(val kind: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val fragment = target as BillingFragment
                val range = value as kn.j_2
                // The range is stored on the fragment before loadRange runs, so the fragment holds
                // the latest requested range even while it loads.
                fragment.loadedRange = range
                fragment.viewModel.loadRange(range, false)
                Unit
            }
            1 -> {
                val node = target as i0.l1_2
                val visited = value as i0.l1_2
                val insets = node.q
                // u2 runs only when p actually differs, so visiting a node that already has the
                // value does no extra work. The result lets the traversal skip this node's subtree
                // and continue.
                if (visited.p != insets) {
                    visited.p = insets
                    visited.u2()
                }
                h3.o2_2.SkipSubtreeAndContinueTraversal
            }
            2 -> {
                val viewModel = target as RegistrationViewModel
                val fullPhone = viewModel.fullPhone
                val phoneCode = viewModel.phoneCode.e()
                val phoneNumber = viewModel.phoneNumber.e()
                // The parts are joined with a leading plus and no separator: code 7 and number 123
                // give +7123.
                fullPhone.l("+" + phoneCode + phoneNumber)
                Unit
            }
            3 -> {
                val restoreFragment = target as RestorePasswordFragment
                restoreFragment.errorHandler.showError(restoreFragment, value as TaborError)
                Unit
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val onEvent = target as (Any?) -> Any?
                val country = value as Country
                onEvent(RestorePasswordEvent2.CountrySelected(country))
                Unit
            }
            else -> {
                val params = target as VelsaVikViewModel.Params
                val extras = value as s6.a_2
                // The !! throws NullPointerException when the extras hold no Application under
                // that key.
                val application = extras.a(androidx.lifecycle.b2_2.a_2.d)!! as Application
                VelsaVikViewModel(application, params)
            }
        }
    }
}
