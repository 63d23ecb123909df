package app.dialog3

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose2.WordIconButton
import app.theme.LocalAppColors
import dialog.DialogVariant.InfoDialog
import mint.dating.R

/**
 * Dialog surface (rounded by 28dp) that lays out the content in a scrollable column, with a close
 * button pinned to the top-end corner that runs the dialog's close action.
 */
@Composable
fun FlatDialogSurface(
    data: InfoDialog,
    scrollState: ScrollState = rememberScrollState(),
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = LocalAppColors.current
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        shape = RoundedCornerShape(28.dp),
        color = colors.dialogBackground,
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState),
                content = content,
            )
            // Declared after the content, so it is drawn on top and stays in place while the
            // content scrolls. A null close action makes it do nothing.
            WordIconButton(
                painterResource(R.drawable.ic_close_new),
                stringResource(R.string.base_close),
                colors.iconSecondary,
                { data.dialogData.closeAction?.invoke() },
                Modifier.align(Alignment.TopEnd),
            )
        }
    }
}
