/*
 * Holds shared default values for edge, padding, color, corner shape, button style, icon and
 * insets; the padding is 4 on all four sides.
 */
package app.defaults

import app.color.ColorSpec
import app.layout.PaddingValues
import app.shape.ShapeSpec
import app.spacing.Spacing.InsetSpec
import ui.button.ButtonStyle
import ui.button.IdleActiveStyle

object Defaults {
    val SteadyEdge = Edge.End
    val DefaultPadding = PaddingValues(4f, 4f, 4f, 4f)
    val DefaultStyle = ColorSpec.Default
    val DefaultBorderRadius = ShapeSpec.Rounded()
    val DefaultStyles = ButtonStyle.NoStyle
    val DefaultIcon = IdleActiveStyle(0)
    val DefaultInsets = InsetSpec.Default(null)
}
