package app.listitem

import app.location.ui.ButtonVariant

/**
 * Opcions d'un botó: text, estil, i si està activat, ocupa tota l'amplada i és visible.
 */
data class ButtonOptions(
    val text: String? = null,
    val style: ButtonVariant = ButtonVariant.BRAND,
    val enabled: Boolean = true,
    val isFullWidth: Boolean = false,
    val visible: Boolean = true
)
