/*
 * Wraps the screen in the app theme and renders it through ScreenLambda kind 0 with a
 * ButtonsViewModel. Unlike ProfileSectionContent, viewModel starts as c_, so a skipped call keeps
 * the caller's value for the restart scope.
 */
package app.ui.actions

import app.theme.AppThemes
import androidx.compose.runtime.o_2

fun ScreenContent(c_: ButtonsViewModel?, composer: o_2, changed: Int) {
    var viewModel = c_
    val restartComposer = composer.j(-1036298722)
    // With bit 1 forced on, only bit 0 of changed decides the second argument to w. When changed
    // is 0, the view model is resolved from the owner and c_ is replaced.
    val dirty = changed or 2
    if (restartComposer.w(dirty and 1, (dirty and 3) != 2)) {
        restartComposer.K()
        if ((changed and 1) != 0 && !restartComposer.R()) {
            restartComposer.P()
        } else {
            // Default argument: view model from the current owner
            val owner = t6.a_2.a(restartComposer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = if (owner is androidx.lifecycle.u_2) {
                owner.defaultViewModelCreationExtras
            } else {
                s6.a_2.a_3.b
            }
            viewModel = t6.b_2.a(ButtonsViewModel::class, owner, extras, restartComposer) as ButtonsViewModel
        }
        restartComposer.A()
        AppThemes.ApplyAppTheme(
            false,
            null,
            z1.j_2.c(-1033101989, restartComposer, ScreenLambda(0, viewModel)),
            restartComposer,
            384,
            3
        )
    } else {
        restartComposer.P()
    }
    val scope = restartComposer.m()
    if (scope != null) {
        // The restart scope captures the original changed flags and whichever view model was
        // chosen above.
        scope.d = ContentLambda(changed, 0, viewModel)
    }
}
