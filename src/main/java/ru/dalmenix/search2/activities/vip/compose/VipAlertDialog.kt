/*
 * Builds a modal Compose dialog from a DialogScreenState. It shows a bold centered title, a close
 * icon in the top end corner, bulleted points, centered body paragraphs and one button per entry
 * in state.buttons. setupVipAlertComposeView puts the dialog, wrapped in MainTheme, into a host
 * ComposeView, and resetVipAlertComposeView clears that view's content so the dialog leaves the
 * composition. Each button calls the same onClick, while the close icon and any dismiss request
 * from the Dialog call onDismissClick. The constraint objects and classes of this package place
 * the title, close icon, content column, markers and point texts.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.theme.MainTheme

/**
 * Holds no state of its own: what it shows comes only from state, and closing is left to the
 * caller. The dialog stays on screen until the host stops composing it, for example through
 * resetVipAlertComposeView.
 */
@Composable
fun VipAlertDialog(
    state: DialogScreenState,
    onClick: () -> Unit,
    onDismissClick: () -> Unit
) {
    // Back presses and taps outside the window go to onDismissClick, the same callback the close
    // icon uses.
    Dialog(
        onDismissRequest = onDismissClick
    ) {
        // run makes Modifier the receiver, so the width call below starts the chain from the empty
        // Modifier.
        Modifier.run {
            val modifier = width(328.dp)
                .wrapContentHeight()
                .clip(RoundedCornerShape(12.dp))
                .background(
                    color = colorResource(id = R.color.vip_paging_bg),
                    shape = RoundedCornerShape(28.dp)
                )
                .zIndex(10f)
            ConstraintLayout(
                modifier = modifier,
                optimizationLevel = 257
            ) {
                // titleRef anchors the content column's top, so the column stays under the title
                // whatever the title's height.
                val (titleRef, closeRef, contentRef) = createRefs()

                // Title
                Text(
                    modifier = Modifier.constrainAs(titleRef, VipAlertDialogHeaderConstraints),
                    text = state.title.orEmpty(),
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold
                )
                // Close button
                Box(
                    modifier = Modifier
                        .constrainAs(closeRef, VipAlertDialogCloseConstraints)
                        .clip(RoundedCornerShape(28.dp))
                        .clickable {
                            onDismissClick()
                        }
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.vip_alert_dialog_close),
                        contentDescription = ""
                    )
                }
                // Content below the title
                Column(
                    modifier = Modifier.constrainAs(contentRef, VipAlertDialogTitleConstraints(titleRef)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Points: a round marker followed by the text
                    state.points.forEach { point ->
                        ConstraintLayout(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 8.dp)
                        ) {
                            // Each point gets its own ConstraintLayout, so its marker and text
                            // refs are scoped to that row and the row's height follows the wrapped
                            // text.
                            val (pointRef, textRef) = createRefs()
                            // The marker has no content. Its 8dp size comes from
                            // VipAlertDialogIconConstraints, and the circle shape turns the filled
                            // square into a dot.
                            Box(
                                modifier = Modifier
                                    .constrainAs(pointRef, VipAlertDialogIconConstraints)
                                    .background(
                                        color = colorResource(id = R.color.vip_paging_button),
                                        shape = CircleShape
                                    )
                            )
                            Text(
                                modifier = Modifier.constrainAs(textRef, VipAlertDialogPointConstraints(pointRef)),
                                text = point
                            )
                        }
                    }
                    // Body paragraphs come after all points, each centered with 16dp below it. An
                    // empty list adds nothing.
                    state.body.forEach {
                        Text(
                            modifier = Modifier.padding(bottom = 16.dp),
                            text = it,
                            textAlign = TextAlign.Center
                        )
                    }
                    // Buttons
                    state.buttons.forEach { button ->
                        val colors = when (button.color) {
                            // The when is an expression with no else, so any new
                            // DialogScreenButtonColor constant needs its own branch here for this
                            // to compile.
                            DialogScreenButtonColor.VIP -> ButtonDefaults.buttonColors(
                                containerColor = colorResource(id = R.color.vip_paging_button)
                            )

                            DialogScreenButtonColor.BLUE -> ButtonDefaults.buttonColors(
                                containerColor = colorResource(id = R.color.blue)
                            )
                        }
                        // The width is 296dp, the 328dp dialog width minus 16dp on each side. The
                        // column's CenterHorizontally alignment centers the button.
                        Button(
                            modifier = Modifier.width(296.dp),
                            colors = colors,
                            onClick = {
                                onClick()
                            }
                        ) {
                            Text(
                                text = button.title,
                                color = Color.White
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Calling this again replaces the previous content with a dialog built from the new state and
 * callbacks.
 */
fun setupVipAlertComposeView(
    composeView: ComposeView,
    state: DialogScreenState,
    onClick: () -> Unit,
    onDismissClick: () -> Unit
) {
    composeView.apply {
        // The composition, and with it the dialog window, is disposed when the view tree's
        // lifecycle owner is destroyed, not when the view detaches.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            MainTheme {
                VipAlertDialog(
                    state = state,
                    onClick = onClick,
                    onDismissClick = onDismissClick
                )
            }
        }
    }
}

/**
 * Setting empty content removes VipAlertDialog from the composition, which closes its Dialog
 * window and leaves the ComposeView reusable by setupVipAlertComposeView.
 */
fun resetVipAlertComposeView(composeView: ComposeView) {
    composeView.apply {
        setContent { }
    }
}
