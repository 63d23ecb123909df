/*
 * Material 3 snackbar data that extends the standard message, action, duration and dismiss fields
 * with an optional title, icon and close-button flag.
 */
package photo.upload

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

data class CustomSnackbarVisuals(
    val title: String? = null,
    val icon: Int? = null,
    val isShowClose: Boolean = false,
    override val message: String,
    override val actionLabel: String? = null,
    override val duration: SnackbarDuration = SnackbarDuration.Short,
    override val withDismissAction: Boolean = false
) : SnackbarVisuals
