/*
 * Picks one of two unrelated callbacks by an integer kind. Kind 0 returns a slide direction for
 * registration step transitions. Any other kind registers error and refresh observers for a
 * fragment and returns a disposable holding them.
 */
package app.registration.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.DisposableEffectScope
import app.fenbefen.ErrorObserver
import app.fenbefen.FenbefenMainFragment
import app.fenbefen.FenbefenMainFragment.ObserverDisposable
import app.fenbefen.FenbefenRefreshObserver
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel

class ObserverAdapter(
    private val kind: Int,
    private val target: Any
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Slides from the opposite side when going back to an earlier step
        0 -> (target as AnimatedContentTransitionScope<RegistrationViewModel.Step>).let { source ->
            val dir = p1 as Int
            // Example: going from ordinal 2 to ordinal 1 with dir 1 yields -1, while going forward
            // or staying on the same step keeps dir unchanged.
            if (source.initialState.ordinal > source.targetState.ordinal) -dir else dir
        }

        else -> (target as FenbefenMainFragment).let { host ->
            val scope = p1 as DisposableEffectScope
            with(scope) {
                val observerA = ErrorObserver(host)
                val observerB = FenbefenRefreshObserver(host)
                // Each observer watches both the binding's event and the shared view model's
                // event, bound to the view lifecycle owner.
                host.binding.errorEvent.observe(host.viewLifecycleOwner, observerA)
                host.sharedViewModel.errorEvent.observe(host.viewLifecycleOwner, observerA)
                host.binding.refreshEvent.observe(host.viewLifecycleOwner, observerB)
                host.sharedViewModel.refreshEvent.observe(host.viewLifecycleOwner, observerB)
                // The host and both observers are handed to the disposable that this effect
                // returns.
                ObserverDisposable(host, observerA, observerB)
            }
        }
    }
}
