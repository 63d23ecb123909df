/*
 * Shared Compose layout helpers for screens. FragmentLayout applies the app theme, shows any
 * pending dialog from a UiModel through DialogsContent, then fills the screen with a Surface that
 * hosts the content. TopBar draws a fixed-height toolbar with a centered title, an optional back
 * button at the start and action buttons at the end. TopBarContent and DemoContent both use
 * TopBar; DemoContent's toolbar button opens and closes a Scaffold drawer.
 * StatusBarIconsTintChanger changes the status bar icon appearance while it is in composition and
 * sets it back when disposed.
 */
package ru.dalmenix.search2.core_ui.layout

import android.app.Activity
import android.view.Window
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import kotlinx.coroutines.launch
import ru.dalmenix.search.R
import app.application.ToolBarAction
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialog
import ru.dalmenix.search2.core_ui.components.PicButton
import ru.dalmenix.search2.core_ui.components.TextInputDialog
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.data.UiModel
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.core_ui.theme.verticalAlignment

@Composable
fun FragmentLayout(
    model: UiModel? = null,
    forcedColor: Color? = null,
    content: @Composable () -> Unit
) {
    // Only an exact Color.Black turns on the black scheme; any other forced color keeps the system
    // dark-mode choice.
    val isDarkColor = forcedColor == Color.Black
    MainTheme(isDarkColor || isSystemInDarkTheme()) {
        if (model != null) {
            // Dialogs are composed before the Surface but inside the same theme, so they share its
            // colors.
            DialogsContent(model = model)
        }
        if (isDarkColor) {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = Color.Black,
                contentColor = Color.White,
                content = content
            )
        } else {
            // A non-black forcedColor replaces only the background; the content color is still
            // taken from the theme's surface color, not from forcedColor.
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = forcedColor ?: MaterialTheme.colors.surface,
                contentColor = contentColorFor(MaterialTheme.colors.surface),
                content = content
            )
        }
    }
}

@Composable
fun StatusBarIconsTintChanger(darkIcons: Boolean = false, darkIconsStarted: Boolean = false) {
    val view = LocalView.current
    // Keyed on Unit, so the effect runs once per entry into composition; later changes to
    // darkIcons are not applied until it leaves and re-enters.
    DisposableEffect(Unit) {
        // The cast throws ClassCastException if the view's context is not an Activity.
        val activity = view.context as Activity
        val window: Window = activity.window
        val wic = WindowCompat.getInsetsController(window, view)
        // With true, the status bar gets dark icons meant for a light background.
        wic.isAppearanceLightStatusBars = darkIcons
        onDispose {
            // Restore the icon appearance that was in place before
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkIconsStarted
        }
    }
}

/**
 * Channel values are 0..1 and weighted by luma. Red (1,0,0) gives darkness 1-0.299=0.701, so it
 * counts as dark. White gives 0, so it does not. Mid grey 0.5 gives 0.5, so it counts as dark. Any
 * luminance of 0.65 or less counts as dark.
 */
fun isColorDark(color: Color): Boolean {
    val darkness = 1 - (0.299 * color.red + 0.587 * color.green + 0.114 * color.blue)
    return darkness >= 0.35
}

@Composable
fun DemoContent(title: String, content: @Composable () -> Unit) {
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    // Recomputed whenever isOpen changes, so Back is intercepted only while the drawer is open and
    // passes through otherwise.
    val enabled = remember(scaffoldState.drawerState.isOpen) { scaffoldState.drawerState.isOpen }
    BackHandler(enabled = enabled) {
        if (scaffoldState.drawerState.isOpen) {
            // close() is a suspend function, so it runs in the composition's coroutine scope.
            scope.launch { scaffoldState.drawerState.close() }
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
                        // The toolbar's back button toggles the drawer: it opens when closed and
                        // closes when open or still moving.
                        if (scaffoldState.drawerState.isClosed) {
                            scaffoldState.drawerState.open()
                        } else {
                            scaffoldState.drawerState.close()
                        }
                    }
                })
        },
        drawerContent = {},
        drawerGesturesEnabled = true,
        drawerShape = RectangleShape,
        content = {
            Box(
                modifier = Modifier.padding(it),
                content = { content() }
            )
        },
    )
}

@Composable
fun TopBarContent(title: String, actions: List<ToolBarAction>? = null) {
    // MainTheme is called without arguments here, unlike FragmentLayout, which passes its
    // dark-mode choice explicitly.
    MainTheme {
        TopBar(title = title, actions = actions)
    }
}

@Composable
fun TopBar(
    title: String? = null,
    elevation: Dp = 0.dp,
    contentColor: Color = MainTheme.colors.toolbar2Content,
    backgroundColor: Color = MainTheme.colors.toolbar2Background,
    onClose: (() -> Unit)? = null,
    actions: List<ToolBarAction>? = null,
    content: @Composable (() -> Unit)? = null
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        shape = RectangleShape,
    ) {
        // The Box stacks its children in order: custom content, then title, then the button row,
        // with later ones drawn on top.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.CenterStart) {
            CompositionLocalProvider(
                LocalContentAlpha provides ContentAlpha.high,
                content = {
                    if (content != null) {
                        content()
                    }
                    if (title != null) {
                        // The 56dp side padding keeps the centered title clear of the start button
                        // and the first end action. Long titles are cut to one ellipsized line.
                        Text(
                            title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 56.dp),
                            maxLines = 1,
                            softWrap = false,
                            overflow = TextOverflow.Ellipsis,
                            textAlign = TextAlign.Center,
                            color = MainTheme.colors.toolbar2Text,
                            style = MaterialTheme.typography.h6.verticalAlignment()
                        )
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        content = {
                            if (onClose != null) {
                                // The Spacer after this button takes all free width, which pushes
                                // the actions to the end of the row.
                                PicButton(R.drawable.ic_back_new, labelId = R.string.close) { onClose() }
                            }
                            Spacer(Modifier.weight(1f))
                            if (actions != null) {
                                // Actions appear left to right in list order, and each button
                                // calls that action's func.
                                for (action in actions) {
                                    PicButton(action.drawable, labelId = action.word) { action.func() }
                                }
                            }
                        }
                    )
                })
        }
    }
}

@Composable
fun DialogsContent(model: UiModel) {
    val dialogData = model.dialogData
    if (dialogData != null) {
        // Keyed on model, so the same close lambda survives recompositions and is rebuilt only
        // when a different model is passed.
        val addCloseInvoke: () -> Unit = remember(model) {
            {
                model.clearDialog()
            }
        }
        // Only these two dialog types are drawn; any other dialogData value renders nothing.
        when (dialogData) {
            is DialogVO -> {
                ModernDialog(
                    data = DialogDataVO.InfoDialogVO(dialogData = dialogData.addCloseInvoke(addCloseInvoke))
                )
            }
            is DialogDataVO.TextInputDialogVO -> {
                // The wrapper is copied with its inner dialog data extended by the close callback,
                // so closing clears the model's dialog.
                TextInputDialog(dialogData.copy(dialogData = dialogData.dialogData.addCloseInvoke(addCloseInvoke)))
            }
            else -> {
            }
        }
    }
}
