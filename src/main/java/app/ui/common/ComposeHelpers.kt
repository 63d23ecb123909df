/*
 * Composables for a text context menu. SwipeableContent provides the menu with a remembered
 * position provider and a dismiss callback, and uses ContentWithContext as its content.
 * ContentWithContext builds the menu body from a SizedContentLambda. That lambda's leading icon is
 * StyledLabel, which resolves a theme attribute to a drawable and paints it at icon size, tinted
 * or not.
 */
package app.ui.common

import android.os.Build
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.platform.LocalContext
import app.ui.button.ButtonKt
import app.ui.button.MenuSpec
import app.ui.button.PositionCalculator
import app.text4.TextContextMenuItem
import app.text4.TextContextState
import app.ui2.TextContextMenuKt
import app.ui2.TextContextMenuDefaults
import app.ui2.ContextMenuStyle
import app.ui2.Layouts
import app.ui.resources.IconFactory
import app.ui.resources.LoadingHelper
import app.graphics.layer.ColorValue
import app.layout.AnchorBounds
import app.layout.ShapeDefaults
import app.ui2.ContextMenuScope

val DefaultSpec = Layouts(true)

@Composable
fun ContentWithContext(
    state: TextContextState,
    item: TextContextMenuItem
) {
    // Below API 28 no Context is passed, so SizedContentLambda is built with a null context.
    val context = if (Build.VERSION.SDK_INT >= 28) {
        LocalContext.current
    } else {
        null
    }
    // Remembered on item, state and context, so a new lambda is created only when one of them
    // changes.
    val content = remember(item, state, context) { SizedContentLambda(item, context, state) }
    ButtonKt.buttonWithDefaults(content = content)
}

@Composable
fun StyledLabel(
    labelRes: Int,
    size: Long
) {
    val context = LocalContext.current
    val iconResId = remember(labelRes, context) {
        // The attribute is resolved against the current theme; the TypedArray is recycled right
        // after its one value is read.
        val attrs = context.obtainStyledAttributes(intArrayOf(labelRes))
        val resId = attrs.getResourceId(0, -1)
        attrs.recycle()
        resId
    }
    // -1: the theme attribute does not point to a resource.
    if (iconResId == -1) return
    val painter = IconFactory.create(iconResId, 0)
    // 16L is the unspecified color: the icon is drawn without a tint.
    val resolvedSize = remember(size) { if (size == 16L) null else ColorValue(size, 5) }
    LoadingHelper.Box(
        Modifier.size(MenuSpec.IconSize).paint(
            painter,
            contentScale = ShapeDefaults.DefaultShape,
            colorFilter = resolvedSize
        )
    )
}

@Composable
fun SwipeableContent(
    state: TextContextState,
    contextMenu: ContextMenuScope,
    content: () -> AnchorBounds
) {
    // Keyed only on contextMenu, so the content lambda captured at first composition is kept until
    // contextMenu changes.
    val handler = remember(contextMenu) {
        MenuPositionProvider(PositionCalculator(ValueSupplier(contextMenu, content)))
    }
    // One dismiss lambda is kept for each state, and it closes that state.
    val onDismiss = remember(state) { { state.close() } }
    TextContextMenuKt.provideTextContextMenu(
        data = handler,
        callback = onDismiss,
        state = DefaultSpec,
        composable = { ContentWithContext(state, contextMenu.getKeyHandler()) }
    )
}

@Composable
fun ScaffoldContent(
    modifier: Modifier,
    composer: @Composable () -> Unit
) {
    // ScaffoldContent adds nothing of its own; it passes the modifier and content to the default
    // text menu styling.
    TextContextMenuDefaults.text(modifier, ContextMenuStyle.Default, composer)
}
