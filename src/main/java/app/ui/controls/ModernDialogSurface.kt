package app.ui.controls

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose2.WordIconButton
import app.theme.AppThemes
import app.theme.LocalAppColors
import mint.dating.R

/**
 * Dialog card in the app's dialog shape, 16dp from the screen sides, with a close button in the
 * top-end corner that calls [onDismiss]; the content scrolls when it is taller than the window.
 */
@Composable
fun ModernDialogSurface(onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    val colors = LocalAppColors.current
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        shape = AppThemes.LocalShapes.current.dialogShape,
        color = colors.surface,
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp)
                    .padding(top = 28.dp, bottom = 24.dp),
                content = content,
            )
            // Declared after the content, so it is drawn on top and stays pinned while the
            // content scrolls.
            WordIconButton(
                painterResource(R.drawable.ic_close_new),
                stringResource(R.string.base_close),
                colors.iconSecondary,
                onDismiss,
                Modifier.align(Alignment.TopEnd),
            )
        }
    }
}
