package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import f3.z_2
import g2.h_2
import androidx.compose.runtime.h2_2
import androidx.compose.runtime.s2_2
import app.ui.common.p_2
import app.search.ui.i_2

/**
 * Wrap your application (or a screen) with this Provider to enable
 * centralized text context menus.
 * @param modifier Modifier to apply to the wrapper.
 * @param content The standard application content.
 */
@Composable
fun provideTextContextMenu(
    modifier: h_2,
    local: ProvidableCompositionLocal<BasicTextContextMenuProvider>,
    content: i_2
) {
    // 1. Create the provider state manager
    val contextMenuState = rememberContextMenuState(p_2.a)

    // 2. State shared with the content wrapper
    val layoutCoordinatesRef = remember { s2_2<z_2?>(null, h2_2.a) }

    // 3. Provide the state via CompositionLocal to all children
    CompositionLocalProvider(local.provides(contextMenuState)) {
        // The content wrapper gets the same provider that children read through local, plus the
        // shared coordinates reference.
        ScreenLayoutLambda(modifier, layoutCoordinatesRef, content, contextMenuState).p()
    }
}

/**
 * A helper selector to remember a [BasicTextContextMenuProvider].
 */
@Composable
fun rememberContextMenuState(
    localKey: i_2
): BasicTextContextMenuProvider {
    // Keyed on localKey: a new key gives a new provider.
    val provider = remember(localKey) { BasicTextContextMenuProvider(localKey) }
    // Keyed on the provider, so replacing the provider or leaving composition disposes the old
    // effect and closes its open session.
    DisposableEffect(provider) {
        ContextMenuDisposable(provider)
    }
    return provider
}
