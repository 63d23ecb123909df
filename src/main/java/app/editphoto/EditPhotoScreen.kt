/*
 * Builds the Compose UI of the photo editor: EditPhotoScaffold stacks a top bar with a back
 * button, caller-supplied content that takes all spare height, and EditPhotoScreen at the bottom.
 * EditPhotoScreen holds a toolbar of rotate-left, rotate-right and save controls above
 * DescriptionField, a single-line text input with a placeholder and a live length counter. No
 * state is kept here: every value comes from EditPhotoUiState or the text argument, and every user
 * action goes back through the callback lambdas, so the caller owns the data and decides what
 * rotate, save, back and typing do.
 */
package app.editphoto

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import mint.dating.R
import app.compose2.WordIconButton
import app.theme.AppThemes
import androidx.compose.foundation.layout.Spacer as Divider
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.ui.res.painterResource

/**
 * Shows uiState and forwards each tap or edit to the matching callback, so nothing changes on
 * screen until the caller supplies a new uiState.
 */
@Composable
fun EditPhotoScreen(
    uiState: EditPhotoUiState,
    onRotateLeft: () -> Unit,
    onRotateRight: () -> Unit,
    onDescriptionChange: (String) -> Unit,
    onSave: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top toolbar
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppThemes.current.barBackground.copy(alpha = 0.92f),
                    shape = RectangleShape
                )
                .padding(horizontal = 8.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both rotate buttons stay enabled while a save is running; only the save button reads
            // uiState.isProcessing.
            ToolbarIconButton(
                id = R.drawable.ic_left_rotate,
                word = R.string.details_rotate_left_photo,
                tint = AppThemes.current.contentColor,
                onClick = onRotateLeft
            )
            ToolbarIconButton(
                id = R.drawable.ic_right_rotate,
                word = R.string.details_rotate_right_photo,
                tint = AppThemes.current.contentColor,
                onClick = onRotateRight
            )
            // The Spacer with weight 1 takes all free width in the Row, pushing the save button to
            // the right edge.
            Divider(modifier = Modifier.weight(1f))

            val stringEdit = stringResource(R.string.edit_image_file_ok)
            // Normalizes the resource's casing by lowercasing it all, then capitalizing only the
            // first character, so a string such as OK becomes Ok.
            val buttonText = stringEdit.lowercase().replaceFirstChar { it.uppercase() }

            // Disabled while uiState.isProcessing is true, which blocks a second save until the
            // first one finishes.
            StyledButton(
                modifier = Modifier.padding(end = 8.dp),
                text = buttonText,
                size = ButtonSize.XS,
                variant = ButtonVariant.BRAND,
                enabled = !uiState.isProcessing,
                onClick = onSave
            )
        }
        // Description field
        DescriptionField(
            text = uiState.description,
            onTextChange = onDescriptionChange
        )
    }
}

/**
 * Shows text and reports each edit through onTextChange without keeping its own copy, so the
 * caller must feed the new value back in as text, or the typed characters vanish.
 */
@Composable
fun DescriptionField(
    text: String,
    onTextChange: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = AppThemes.current.fieldBackground,
                shape = RectangleShape
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Box draws its children on top of each other, so the placeholder sits under the text
        // field at the same top-start corner; weight 1 leaves room for the counter on the right.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Placeholder shown while the description is empty
            if (text.isEmpty()) {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Text(text = "Описание")
                }
            }
            // singleLine keeps Enter from inserting line breaks; text and cursor colors come from
            // the current theme.
            BasicTextField(
                value = text,
                onValueChange = { onTextChange(it) },
                modifier = Modifier.fillMaxWidth(),
                textStyle = AppThemes.typography.current.body.copy(color = AppThemes.current.textColor),
                singleLine = true,
                cursorBrush = SolidColor(AppThemes.current.contentColor)
            )
        }
        // The counter shows text.length, the count of UTF-16 chars, and no upper limit is enforced
        // here.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Text(text = text.length.toString())
        }
    }
}

/**
 * The Scaffold's padding is applied to the Column, so the layout stays clear of the space the
 * Scaffold reserves.
 */
@Composable
fun EditPhotoScaffold(
    uiState: EditPhotoUiState,
    onBack: () -> Unit,
    onRotateLeft: () -> Unit,
    onRotateRight: () -> Unit,
    onDescriptionChange: (String) -> Unit,
    onSave: () -> Unit,
    content: @Composable () -> Unit
) {
    Scaffold(backgroundColor = Color.Black) { padding: PaddingValues ->
        Column(modifier = Modifier.padding(padding)) {
            EditPhotoTopBar(onBack = onBack)
            // Weight 1 gives content all the height left after the top bar and the bottom controls
            // are measured, so the controls stay pinned to the bottom.
            Box(modifier = Modifier.weight(1f)) {
                content()
            }
            EditPhotoScreen(
                uiState = uiState,
                onRotateLeft = onRotateLeft,
                onRotateRight = onRotateRight,
                onDescriptionChange = onDescriptionChange,
                onSave = onSave,
                modifier = Modifier
            )
        }
    }
}

/**
 * The back action uses the same icon-and-label button as the toolbar, tinted with the theme
 * content color.
 */
@Composable
fun EditPhotoTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text(text = stringResource(R.string.edit_uploaded_file_defs_activity_title)) },
        navigationIcon = {
            ToolbarIconButton(id = R.drawable.ic_back, word = R.string.conversation_activity_back_to_actions, tint = AppThemes.current.contentColor, onClick = onBack)
        },
        backgroundColor = AppThemes.current.barBackground,
        contentColor = AppThemes.current.contentColor
    )
}

/**
 * A toolbar icon [id] with its [word] under it, tinted with [tint]; each tap calls [onClick].
 */
@Composable
private fun ToolbarIconButton(id: Int, word: Int, tint: Color, onClick: () -> Unit) {
    WordIconButton(painterResource(id), stringResource(word), tint, onClick)
}
