/*
 * Colours for the restore-password screens: one fixed value plus two taken from shared theme
 * objects.
 */
package app.restorepassword2

import app.theme.Palette
import app.theme.ThemeColors
import app.graphics.layer.l1_2

internal object RestorePasswordColors {
    // Opaque ARGB 0xFF7E57C2
    val primaryColor = l1_2.c(4286470082L)
    val secondaryColor = Palette.secondary
    val errorColor = ThemeColors.error
}
