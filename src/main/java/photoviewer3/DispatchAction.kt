package photoviewer3

import account.TransitionManager
import app.search2.SearchResultFragment
import app.services.ServicesMainFragment
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.utils.MetricaRepository

/**
 * Function0 whose behaviour is selected by [kind]; [target] is the captured object.
 */
class DispatchAction(kind: Int, target: Any?) : () -> Any? {
    val kind = kind
    val target = target

    /**
     * target must have the type the kind expects.
     */
    override operator fun invoke(): Any? {
        when (kind) {
            4 -> {
                val fragment = target as SearchResultFragment
                // The metric is recorded before the VIP screen opens.
                ServiceLocator.getService(MetricaRepository::class.java).photosSearchVip()
                ServiceLocator.getService(TransitionManager::class.java).openVip(
                    fragment.requireActivity(),
                    false)
                return Unit
            }
            5 -> {
                val fragment = target as ServicesMainFragment
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // the activity must still be reachable after the drawer closes.
                fragment.closeDrawer()
                ServiceLocator.getService(TransitionManager::class.java).openRefillScreen(fragment.requireActivity(), null)
                return Unit
            }
            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
