/*
 * Compose layouts for screens: a 56dp toolbar with a centred title, a screen wrapper that picks
 * the theme and background and shows the view model's dialog, a themed toolbar on its own, and a
 * demo scaffold with a drawer. FragmentLayout puts DialogsContent ahead of its surface.
 * DialogsContent reads model.dialog and gives the dialog a dismiss action that calls clearDialog.
 * DemoContent shares one scaffold state and one coroutine scope between back handling and the
 * toolbar's close button.
 */
package ru.dalmenix.search2.presentation.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import res.DrawableResources
import res.StringResources
import app.application.ToolBarAction
import ru.dalmenix.search2.presentation.BaseViewModel
import ru.dalmenix.search2.presentation.ui.components.DialogComponents
import ru.dalmenix.search2.presentation.ui.components.DialogView
import ru.dalmenix.search2.presentation.ui.components.ExtendedDialogView
import ru.dalmenix.search2.presentation.ui.components.ToolbarIconButton

@Composable
fun TopBar(
    title: String? = null,
    elevation: Dp = 0.dp,
    isTransparent: Boolean = false,
    onClose: (() -> Unit)? = null,
    actions: List<ToolBarAction>? = null,
    content: (@Composable () -> Unit)? = null,
) {
    // Transparent only drops the background colour; the content colour stays the toolbar content
    // colour either way.
    val backgroundColor = if (isTransparent) Color.Transparent else ExtendedTheme.colors.toolbarBackground
    val contentColor = ExtendedTheme.colors.toolbarContent
    Surface(
        modifier = Modifier.fillMaxWidth().height(56.dp),
        shape = RectangleShape,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
    ) {
        // The Box stacks the title and the button row, both vertically centred. The row comes
        // after the title, so its buttons sit above the full-width title text.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Full content alpha applies to the title, the buttons and any extra content.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                if (title != null) {
                    // Horizontal padding keeps the title clear of the buttons on both sides
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 56.dp),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = toolbarTitleStyle(MaterialTheme.typography.h6),
                    )
                }
                // The Row spans the full width, with only 4dp inset, so it lines up with the
                // title's 56dp side padding.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    if (onClose != null) {
                        ToolbarIconButton(
                            icon = DrawableResources.ic_close,
                            contentDescription = StringResources.close,
                            onClick = onClose,
                        )
                    }
                    // The weighted spacer pushes the actions to the end. Without a close button,
                    // the actions stay right-aligned and the start is left empty.
                    Spacer(Modifier.weight(1f))
                    // Action buttons get no content description, unlike the close button.
                    actions?.forEach { action ->
                        ToolbarIconButton(
                            icon = action.icon,
                            onClick = action.onClick,
                        )
                    }
                }
                // Extra content is drawn last inside the same Box, so it lies over the title and
                // the buttons.
                content?.invoke()
            }
        }
    }
}

@Composable
fun FragmentLayout(
    model: BaseViewModel? = null,
    forcedColor: Color? = null,
    content: @Composable () -> Unit,
) {
    // Only an exact Color.Black match counts. Any other forced colour keeps the system theme
    // choice.
    val isBlack = forcedColor == Color.Black
    // The dark theme is used when black is forced or when the system is dark.
    AppTheme(isBlack || isSystemInDarkTheme()) {
        // The dialog is composed inside the theme but outside the Surface, ahead of the screen
        // content.
        if (model != null) {
            DialogsContent(model)
        }
        if (isBlack) {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = Color.Black,
                contentColor = Color.White,
                content = content,
            )
        } else {
            // A forced colour replaces only the background. The content colour still comes from
            // the theme background, so forcedColor = Color.White on a dark system gives a white
            // background with dark-theme content colour.
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = forcedColor ?: MaterialTheme.colors.background,
                contentColor = contentColorFor(MaterialTheme.colors.background),
                content = content,
            )
        }
    }
}

@Composable
fun TopBarContent(
    title: String,
    actions: List<ToolBarAction>? = null,
) {
    // AppTheme is called with its default arguments, not the dark or black logic of
    // FragmentLayout.
    AppTheme {
        TopBar(
            title = title,
            actions = actions,
        )
    }
}

@Composable
fun DialogsContent(model: BaseViewModel) {
    // A null dialog renders nothing.
    model.dialog?.let { dialog ->
        // Dismissing a dialog clears it from the model
        val clearAction = remember(model) { { model.clearDialog() } }
        // For an ExtendedDialog, only the inner dialog gets the dismiss action, through copy.
        // Dialog types that match neither branch are ignored.
        when (dialog) {
            is DialogVO -> DialogView(dialog.withOnDismiss(clearAction))
            is DialogComponents.ExtendedDialog -> ExtendedDialogView(
                dialog.copy(dialog = dialog.dialog.withOnDismiss(clearAction))
            )
            else -> Unit
        }
    }
}

@Composable
fun DemoContent(
    title: String,
    content: @Composable () -> Unit
) {
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    // The remember is keyed on the same value it returns, so it tracks isOpen and turns the back
    // handler on and off with the drawer.
    val isDrawerOpen = remember(scaffoldState.drawerState.isOpen) {
        scaffoldState.drawerState.isOpen
    }

    // Back closes the drawer while it is open
    BackHandler(isDrawerOpen) {
        // The state is checked again when back fires, because the drawer may have changed since
        // the handler was enabled.
        if (scaffoldState.drawerState.isOpen) {
            // close() suspends, so it runs in the composition's scope.
            scope.launch {
                scaffoldState.drawerState.close()
            }
        }
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            TopBar(
                title = title,
                onClose = {
                    scope.launch {
                        // Here the close button toggles the drawer rather than closing the screen.
                        // The drawer content is empty.
                        val drawerState = scaffoldState.drawerState
                        if (drawerState.isClosed) {
                            drawerState.open()
                        } else {
                            drawerState.close()
                        }
                    }
                }
            )
        },
        drawerContent = {},
        drawerGesturesEnabled = true,
        drawerShape = RectangleShape,
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            // Content is padded by the scaffold's inner padding, which keeps it clear of the top
            // bar.
            content()
        }
    }
}
