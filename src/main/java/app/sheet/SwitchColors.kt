/*
 * Maps a switch's enabled, checked and pressed states to colors, each returned as Compose State so
 * callers recompose when the chosen color changes. Each method picks one constructor color by a
 * fixed priority, usually disabled first, then checked, then pressed. Only animatedThumbColor
 * animates, and only while enabled. Value equality over all twenty-one colors lets two palettes
 * built alike compare equal.
 */
package app.sheet

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Immutable palette of twenty-one colors; the methods only read it, so one instance can be shared
 * between switches.
 */
class SwitchColors(
    private val checkedColor: Color,
    private val uncheckedColor: Color,
    private val disabledCheckedColor: Color,
    private val disabledUncheckedColor: Color,
    private val borderColor: Color,
    private val iconColor: Color,
    private val checkedTextColor: Color,
    private val uncheckedTextColor: Color,
    private val pressedColor: Color,
    private val hoveredColor: Color,
    private val focusedColor: Color,
    private val defaultColor: Color,
    private val activeTrackColor: Color,
    private val inactiveTrackColor: Color,
    private val disabledTrackColor: Color,
    private val selectedTrackColor: Color,
    private val unselectedTrackColor: Color,
    private val disabledThumbColor: Color,
    private val selectedThumbColor: Color,
    private val activeThumbColor: Color,
    private val inactiveThumbColor: Color
) {
    /**
     * Always yields disabledTrackColor, whatever the switch state; rememberUpdatedState keeps one
     * State object across recompositions and only updates its value.
     */
    @Composable
    fun defaultThumbColor() = rememberUpdatedState(disabledTrackColor)

    /**
     * An enabled switch gets disabledUncheckedColor and a disabled one gets disabledCheckedColor;
     * the checked flag plays no part here.
     */
    @Composable
    fun trackColor(enabled: Boolean) =
        rememberUpdatedState(
            if (enabled) disabledUncheckedColor else disabledCheckedColor)

    /**
     * Animated only while enabled; a disabled state switches immediately.
     */
    @Composable
    fun animatedThumbColor(
        enabled: Boolean,
        checked: Boolean,
        interactionSource: InteractionSource
    ):
            State<Color> {
        // Collecting the press state subscribes to the interaction source, so a press or release
        // recomposes the caller and can change the chosen color.
        val pressed by interactionSource.collectIsPressedAsState()

        // Disabled wins over everything, then checked, then pressed; for example, enabled,
        // unchecked and pressed gives borderColor, while enabled, unchecked and unpressed gives
        // iconColor.
        val textColor = if (!enabled) uncheckedTextColor
        else if (checked) checkedTextColor else if (pressed) borderColor else iconColor
        // While enabled, each new target is reached over a 150 ms tween, so a press eases in
        // rather than jumping.
        return if (enabled) animateColorAsState(
            textColor,
            tween(durationMillis = 150)
        )
        else rememberUpdatedState(textColor)
    }

    @Composable
    fun animatedTrackColor(
        enabled: Boolean,
        checked: Boolean,
        interactionSource: InteractionSource
    ):
            androidx.compose.runtime.State<Color> {
        val pressed by interactionSource.collectIsPressedAsState()

        // Same priority as the thumb but not animated: checked gives selectedThumbColor even while
        // pressed, and only an enabled unchecked switch reacts to pressing with
        // selectedTrackColor.
        val trackColor = if (!enabled) disabledThumbColor
        else if (checked) selectedThumbColor else when {
            pressed -> selectedTrackColor
            else -> unselectedTrackColor
        }

        return rememberUpdatedState(trackColor)
    }

    @Composable
    fun borderColor(enabled: Boolean, checked: Boolean): State<Color> {
        // Disabled gives hoveredColor; otherwise checked picks focusedColor and unchecked picks
        // pressedColor, with no press input involved.
        val test = if (!enabled) hoveredColor
        else {
            when {
                checked -> focusedColor
                else -> pressedColor
            }
        }
        return rememberUpdatedState(test)
    }

    /**
     * Depends only on checked, activeThumbColor when on and inactiveThumbColor when off, whatever
     * the enabled state.
     */
    @Composable
    fun iconColor(checked: Boolean) =
        rememberUpdatedState(
            when {
                checked -> activeThumbColor
                else -> inactiveThumbColor
            }
        )

    /**
     * Depends only on checked, picking checkedColor or uncheckedColor; the enabled state does not
     * alter it.
     */
    @Composable
    fun textColor(checked: Boolean) =
        rememberUpdatedState(
            when {
                checked -> checkedColor
                else -> uncheckedColor
            }
        )

    @Composable
    fun tickColor(
        enabled: Boolean,
        checked: Boolean
    ): State<Color> {
        // Disabled gives activeTrackColor, and enabled plus checked gives inactiveTrackColor.
        val tickColor = if (!enabled) activeTrackColor
        else when {
            checked -> inactiveTrackColor
            // !checked && enabled
            else -> defaultColor
        }
        return rememberUpdatedState(tickColor)
    }

    /**
     * Compares all twenty-one colors and returns false at the first mismatch; the checks run in a
     * different order from the constructor, but every field is covered, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchColors) return false

        if (checkedColor != other.checkedColor) return false
        if (uncheckedColor != other.uncheckedColor) return false
        if (disabledUncheckedColor != other.disabledUncheckedColor) return false
        if (disabledCheckedColor != other.disabledCheckedColor) return false
        if (borderColor != other.borderColor) return false
        if (iconColor != other.iconColor) return false
        if (checkedTextColor != other.checkedTextColor) return false
        if (uncheckedTextColor != other.uncheckedTextColor) return false
        if (pressedColor != other.pressedColor) return false
        if (hoveredColor != other.hoveredColor) return false
        if (focusedColor != other.focusedColor) return false
        if (defaultColor != other.defaultColor) return false
        if (activeTrackColor != other.activeTrackColor) return false
        if (inactiveTrackColor != other.inactiveTrackColor) return false
        if (disabledTrackColor != other.disabledTrackColor) return false
        if (selectedTrackColor != other.selectedTrackColor) return false
        if (unselectedTrackColor != other.unselectedTrackColor) return false
        if (disabledThumbColor != other.disabledThumbColor) return false
        if (selectedThumbColor != other.selectedThumbColor) return false
        if (activeThumbColor != other.activeThumbColor) return false
        if (inactiveThumbColor != other.inactiveThumbColor) return false


        return true
    }

    /**
     * Folds every color in constructor order with a multiplier of 31, so instances that are equal
     * under equals hash alike; a color added to one method must be added to the other.
     */
    override fun hashCode(): Int {
        var result = checkedColor.hashCode()
        result = 31 * result + uncheckedColor.hashCode()
        result = 31 * result + disabledCheckedColor.hashCode()
        result = 31 * result + disabledUncheckedColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + iconColor.hashCode()
        result = 31 * result + checkedTextColor.hashCode()
        result = 31 * result + uncheckedTextColor.hashCode()
        result = 31 * result + pressedColor.hashCode()
        result = 31 * result + hoveredColor.hashCode()
        result = 31 * result + focusedColor.hashCode()
        result = 31 * result + defaultColor.hashCode()
        result = 31 * result + activeTrackColor.hashCode()
        result = 31 * result + inactiveTrackColor.hashCode()
        result = 31 * result + disabledTrackColor.hashCode()
        result = 31 * result + selectedTrackColor.hashCode()
        result = 31 * result + unselectedTrackColor.hashCode()
        result = 31 * result + disabledThumbColor.hashCode()
        result = 31 * result + selectedThumbColor.hashCode()
        result = 31 * result + activeThumbColor.hashCode()
        return 31 * result + inactiveThumbColor.hashCode()
    }
}
