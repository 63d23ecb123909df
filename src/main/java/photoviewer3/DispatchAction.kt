package photoviewer3

import androidx.compose.runtime.MutableState
import enter.EnterUiEvent
import navigation.ProfileRouter
import app.search2.SearchResultFragment
import app.services.ServicesMainFragment
import yads.tq3

/**
 * Function0 whose behaviour is selected by [kind]; [target] is the captured object.
 */
class DispatchAction(kind: Int, target: Any?) : () -> Any? {
    val kind = kind
    val target = target

    /**
     * target must have the type the kind expects; every kind above 4 reaches the
     * ServicesMainFragment branch.
     */
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val signal = target as MutableState<Boolean>
                setFlag(signal, false)
                return Unit
            }
            1 -> {
                val onEvent = target as (Any?) -> Any?
                onEvent.invoke(EnterUiEvent.AgreementClicked)
                return Unit
            }
            2 -> {
                // The callback may be null, in which case nothing happens.
                val onClick = target as (() -> Any?)?
                if (onClick != null) {
                    onClick.invoke()
                }
                return Unit
            }
            3 -> {
                val router = target as tq3
                return tq3.m6(router)
            }
            4 -> {
                val fragment = target as SearchResultFragment
                // The metric is recorded before the VIP screen opens.
                fragment.metricaRepository.photosSearchVip()
                fragment.profileRouter.openVip(
                    fragment.requireActivity(),
                    false)
                return Unit
            }
            else -> {
                val fragment = target as ServicesMainFragment
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // the activity must still be reachable after close().
                fragment.close()
                ProfileRouter.open(fragment.requireActivity(), null)
                return Unit
            }
        }
    }
}
