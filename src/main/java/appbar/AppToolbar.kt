/*
 * Draws a 56dp toolbar row: a back button, then a one-line title that takes the remaining width,
 * then one icon button per ToolbarAction in list order. After each successful composition, it also
 * writes statusBarColor to the window of the activity that hosts the view.
 */
package appbar

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose2.WordIconButton
import app.theme.LocalAppTypography
import mint.dating.R
import toolbar.ToolbarAction

/**
 * A screen's toolbar: back button, title and the action icons at the end. The status bar takes
 * statusBarColor while the toolbar is shown.
 */
@Composable
fun AppToolbar(
    title: String,
    backgroundColor: Color,
    contentColor: Color,
    titleColor: Color,
    statusBarColor: Color,
    onBackClick: () -> Unit,
    actions: List<ToolbarAction> = emptyList(),
) {
    val view = LocalView.current
    // SideEffect runs after every successful composition, so the bar follows changes to
    // statusBarColor. When the view's context is not an Activity, the cast gives null and the bar
    // stays as it was.
    SideEffect {
        (view.context as? Activity)?.window?.statusBarColor = statusBarColor.toArgb()
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(backgroundColor)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        WordIconButton(painterResource(R.drawable.ic_back_new), stringResource(R.string.conversation_activity_back_to_actions), contentColor, onBackClick)
        // The weight takes all the width left between the back button and the actions, pushing the
        // actions to the end; a long title ends in an ellipsis.
        Text(
            text = title,
            color = titleColor,
            style = LocalAppTypography.current.title,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
        for (action in actions) {
            // An action without a word gets an empty content description.
            WordIconButton(painterResource(action.iconRes), action.word?.let { stringResource(it) }.orEmpty(), contentColor, action.onClick)
        }
    }
}
