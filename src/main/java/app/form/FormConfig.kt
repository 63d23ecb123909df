/*
 * Bundles the profile being edited, the field type under edit, a save flag and change and save
 * callbacks.
 */
package app.form

import androidx.compose.ui.Modifier
import app.profile.ProfileInfoVO

data class FormConfig(
    val data: ProfileInfoVO,
    val canSave: Boolean,
    val modifier: Modifier,
    val editType: ProfileFieldType,
    val onChange: (ProfileInfoVO) -> Unit,
    val onSave: (ProfileInfoVO) -> Unit
)
