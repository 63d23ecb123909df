package app.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.theme.AppThemes
import app.theme.LocalAppColors
import coil.request.ImageRequest

/**
 * Dialog card in the app's dialog shape and surface colour, 16dp from the screen sides; the
 * content scrolls when it is taller than the window.
 */
@Composable
fun FlatDialogSurface(content: @Composable ColumnScope.() -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        shape = AppThemes.LocalShapes.current.dialogShape,
        color = LocalAppColors.current.surface,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            content = content,
        )
    }
}

/**
 * Full-width main action of a dialog; the secondary style is the tonal variant for a second
 * action.
 */
@Composable
fun ButtonBig(title: String, onClick: () -> Unit, secondary: Boolean = false) {
    val colors = LocalAppColors.current
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        colors = if (secondary) {
            ButtonDefaults.buttonColors(containerColor = colors.secondaryButtonBackground, contentColor = colors.textPrimary)
        } else {
            ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.onAccent)
        },
    ) {
        Text(text = title)
    }
}

/** Full-width text action of a dialog, drawn as a link. */
@Composable
fun ButtonLarge(title: String, onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        colors = ButtonDefaults.textButtonColors(contentColor = LocalAppColors.current.textLink),
    ) {
        Text(text = title)
    }
}

/** Loads [imageUrl] through coil; crossfade chooses whether the loaded image fades in. */
@Composable
fun AsyncImage(imageUrl: String, modifier: Modifier = Modifier, crossfade: Boolean = true) {
    coil.compose.AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .crossfade(crossfade)
            .build(),
        contentDescription = null,
        modifier = modifier,
    )
}
