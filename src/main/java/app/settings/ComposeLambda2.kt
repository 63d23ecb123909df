/*
 * Runs one of four behaviours chosen by kind, casting the stored target to the type that behaviour
 * needs. Kind 0 ignores both arguments and selects the FOUND delete reason on the view model. Kind
 * 2 wraps the fenbefen screen in the app theme only when composer.w returns true for the incoming
 * flags. Kind 1 and every kind above 2 call a Content function with the Composer passed as the
 * first argument.
 */
package app.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.fragment.app.Fragment
import app.callbacks4.SupportChatComponents
import app.fenbefen.FenbefenMainFragment
import app.theme.AppThemes
import dialogs2.DialogsFragment
import ru.dalmenix.search2.data.enums.DeleteProfileReason

class ComposeLambda2 : Function2<Any?, Any?, Unit> {
    val kind: Int
    val target: Any

    constructor(target: Fragment, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The leading Int is never read; only kind and target are kept.
     */
    constructor(unused: Int, kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    override fun invoke(o1: Any?, o2: Any?) {
        when (this.kind) {
            0 -> {
                val fragment = this.target as DeleteProfileFragment
                fragment.viewModel.selectReason(DeleteProfileReason.FOUND.id)
            }

            1 -> {
                val supportChatComponents = this.target as SupportChatComponents
                val composer = o1 as Composer
                // Passes updateChangedFlags(1) instead of o2, so the incoming flags are not used
                // for this call.
                supportChatComponents.Content(updateChangedFlags(1), composer)
            }

            2 -> {
                val fragment = this.target as FenbefenMainFragment
                val composer = o1 as Composer
                val intValue = o2 as Int
                // The body runs only when composer.w returns true; for flags 2 the arguments are 0
                // and false, for flags 1 they are 1 and true.
                if (composer.w(intValue and 1, (intValue and 3) != 2)) {
                    // Kind 1 of DeleteProfileLambda composes the fenbefen screen inside this
                    // theme.
                    AppThemes.AppTheme(
                        false,
                        null,
                        z1.j_2.c(-1825898386, composer, DeleteProfileLambda(fragment, 1)),
                        composer,
                        384,
                        3
                    )
                } else {
                    // Keeps the previously composed content for this group instead of running the
                    // body.
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Any kind other than 0, 1 or 2 ends up here, so the target must be a
                // DialogsFragment or the cast throws ClassCastException.
                val fragment = this.target as DialogsFragment
                val composer = o1 as Composer
                fragment.Content(updateChangedFlags(1), composer)
            }
        }
    }
}
