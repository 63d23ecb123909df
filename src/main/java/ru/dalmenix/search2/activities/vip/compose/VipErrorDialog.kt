/*
 * Shows a 320dp-wide error dialog whose content is a ConstraintLayout placed by the constraint
 * objects in this package. The references form a chain from top to bottom: the icon first, then
 * the title through TitleConstraints(iconRef), then the button through
 * ButtonConstraints(titleRef). The close button is pinned on its own. The close button and
 * dismissing the dialog both call onDismissClick, and only the main button calls onClick. A null
 * title or button text in the state shows as empty.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose2.WordIconButton
import ru.dalmenix.search.R

@Composable
fun VipErrorDialog(state: DialogErrorScreenState, onClick: () -> Unit, onDismissClick: () -> Unit) {
    Dialog(onDismissRequest = onDismissClick) {
        ConstraintLayout(
            modifier = Modifier
                .width(320.dp)
                .wrapContentHeight()
                .clip(RoundedCornerShape(12.dp))
                .background(
                    color = colorResource(id = R.color.vip_paging_bg),
                    shape = RoundedCornerShape(28.dp)
                )
                .zIndex(10f)
        ) {
            // createRefs gives four references. Each one is bound with constrainAs below, and the
            // icon and title references are also passed to the constraints of the next element.
            val (closeRef, iconRef, titleRef, buttonRef) = createRefs()

            WordIconButton(
                rememberVectorPainter(Icons.Default.Close),
                stringResource(R.string.base_close),
                LocalContentColor.current,
                onDismissClick,
                Modifier.constrainAs(closeRef, CloseButtonConstraints),
            )
            // A null contentDescription keeps this icon out of what accessibility services
            // announce, so the title text carries the message.
            Icon(
                imageVector = Icons.Default.Warning,
                contentDescription = null,
                modifier = Modifier.constrainAs(iconRef, IconConstraints)
            )
            Text(
                text = state.title ?: "",
                textAlign = TextAlign.Center,
                modifier = Modifier.constrainAs(titleRef, TitleConstraints(iconRef))
            )
            Button(
                onClick = onClick,
                modifier = Modifier.constrainAs(buttonRef, ButtonConstraints(titleRef))
            ) {
                ButtonText(state)
            }
        }
    }
}
