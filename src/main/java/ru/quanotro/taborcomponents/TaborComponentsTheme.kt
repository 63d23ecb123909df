/*
 * Holds the one theme of the Tabor components as a tree of Android resource ids. Theme groups one
 * class per component kind, each field an int that is a drawable or colour resource, and current
 * builds that tree once, when the object is first used. Button is the only group that hides its
 * fields: its getters pick one of five looks from one of four colour Variants. Beside the theme,
 * the object keeps a set of ChangedThemeListener instances that components add and remove.
 */
package ru.quanotro.taborcomponents

import mint.dating.R

/**
 * The resources the Tabor components draw with. Components read [current] each time they set up
 * their colours, and register as listeners while they are attached.
 */
object TaborComponentsTheme {

    /**
     * onChangedTheme takes no arguments, so a listener has to read current itself to get any
     * resource.
     */
    interface ChangedThemeListener {
        fun onChangedTheme()
    }

    /**
     * Every value is a resource id, not a resolved colour or drawable, so a Context is needed to
     * use it; in current, backgroundRes1 is a colour resource.
     */
    class Theme(
        val backgroundRes1: Int,
        val taborComponentButton: Button,
        val taborComponentCheckbox: Checkbox,
        val taborComponentEditText: EditText,
        val taborComponentRadio: Radio,
        val taborComponentSlider: Slider,
        val taborComponentSwitcher: Switcher,
        val taborComponentTextView: TextView
    )

    /**
     * Backgrounds per colour: filled or outlined, with square or rounded corners.
     */
    class Button(
        private val red: Variants,
        private val orange: Variants,
        private val gray: Variants,
        private val green: Variants,
        private val primaryText: Int,
        private val primaryShadow: Int,
        private val primaryRoundedShadow: Int
    ) {
        /**
         * The getter name gives the colour, then the look: getGrayRoundedOutlineButtonRes returns
         * gray.roundedOutline, which in current is
         * R.drawable.tabor_component_button_gray_outline_rounded.
         */
        fun getRedPrimaryButtonRes() = red.primary
        fun getOrangePrimaryButtonRes() = orange.primary
        fun getGrayPrimaryButtonRes() = gray.primary
        fun getGreenPrimaryButtonRes() = green.primary
        fun getRedRoundedPrimaryButtonRes() = red.roundedPrimary
        fun getOrangeRoundedPrimaryButtonRes() = orange.roundedPrimary
        fun getGrayRoundedPrimaryButtonRes() = gray.roundedPrimary
        fun getGreenRoundedPrimaryButtonRes() = green.roundedPrimary
        fun getRedOutlineButtonRes() = red.outline
        fun getOrangeOutlineButtonRes() = orange.outline
        fun getGrayOutlineButtonRes() = gray.outline
        fun getGreenOutlineButtonRes() = green.outline
        fun getRedRoundedOutlineButtonRes() = red.roundedOutline
        fun getOrangeRoundedOutlineButtonRes() = orange.roundedOutline
        fun getGrayRoundedOutlineButtonRes() = gray.roundedOutline
        fun getGreenRoundedOutlineButtonRes() = green.roundedOutline
        /**
         * These return the fifth Variants value, a colour in current (R.color.tabor_component_red
         * for red), while the other four looks are drawables.
         */
        fun getRedOutlineTextButtonRes() = red.outlineText
        fun getOrangeOutlineTextButtonRes() = orange.outlineText
        fun getGrayOutlineTextButtonRes() = gray.outlineText
        fun getGreenOutlineTextButtonRes() = green.outlineText
        /**
         * These three are the same for every colour: a text colour and a square and a rounded
         * shadow drawable.
         */
        fun getPrimaryTextButtonRes() = primaryText
        fun getPrimaryShadowRes() = primaryShadow
        fun getPrimaryRoundedShadowRes() = primaryRoundedShadow
    }

    /**
     * current passes these arguments by position, so reordering the parameters swaps which
     * drawable each Button getter returns without any compile error.
     */
    class Variants(
        val primary: Int,
        val roundedPrimary: Int,
        val outline: Int,
        val roundedOutline: Int,
        val outlineText: Int
    )

    class Checkbox(val normalButtonRes: Int, val heartButtonRes: Int, val textRes: Int)

    /**
     * In current the first three are colours and the other five are drawables: the default, error
     * and success backgrounds and the two eye icons.
     */
    class EditText(
        val textRes: Int,
        val headlineTextRes: Int,
        val errorTextRes: Int,
        val defaultRes: Int,
        val errorRes: Int,
        val successRes: Int,
        val eyeEnabledRes: Int,
        val eyeDisabledRes: Int
    )

    class Radio(val buttonRes: Int, val textRes: Int)

    /**
     * All six are plain Int, yet in current the first four are drawables and the last two are
     * colours, so swapping them still compiles.
     */
    class Slider(
        val frameRes: Int,
        val sliderRes: Int,
        val buttonRes: Int,
        val touchRes: Int,
        val headlineColorRes: Int,
        val valueColorRes: Int
    )

    /**
     * In current the two field values and buttonRes are drawables; textRes and hintRes are
     * colours.
     */
    class Switcher(
        val unCheckedFieldRes: Int,
        val checkedFieldRes: Int,
        val buttonRes: Int,
        val textRes: Int,
        val hintRes: Int
    )

    class TextView(val textRes: Int)

    /**
     * A LinkedHashSet ignores a second add of the same listener and keeps the order in which
     * listeners were added.
     */
    private val listeners = LinkedHashSet<ChangedThemeListener>()

    /**
     * The looks are resource ids, so configuration variants of the resources (such as night)
     * apply without a second table.
     */
    val current = Theme(
        backgroundRes1 = R.color.tabor_component_background,
        taborComponentButton = Button(
            red = Variants(
                R.drawable.tabor_component_button_red,
                R.drawable.tabor_component_button_red_rounded,
                R.drawable.tabor_component_button_red_outline,
                R.drawable.tabor_component_button_red_outline_rounded,
                R.color.tabor_component_red
            ),
            orange = Variants(
                R.drawable.tabor_component_button_orange,
                R.drawable.tabor_component_button_orange_rounded,
                R.drawable.tabor_component_button_orange_outline,
                R.drawable.tabor_component_button_orange_outline_rounded,
                R.color.tabor_component_orange
            ),
            gray = Variants(
                R.drawable.tabor_component_button_gray,
                R.drawable.tabor_component_button_gray_rounded,
                R.drawable.tabor_component_button_gray_outline,
                R.drawable.tabor_component_button_gray_outline_rounded,
                R.color.tabor_component_gray
            ),
            green = Variants(
                R.drawable.tabor_component_button_green,
                R.drawable.tabor_component_button_green_rounded,
                R.drawable.tabor_component_button_green_outline,
                R.drawable.tabor_component_button_green_outline_rounded,
                R.color.tabor_component_green
            ),
            primaryText = R.color.tabor_component_text_on_primary,
            primaryShadow = R.drawable.tabor_component_button_shadow,
            primaryRoundedShadow = R.drawable.tabor_component_button_shadow_rounded
        ),
        taborComponentCheckbox = Checkbox(
            normalButtonRes = R.drawable.tabor_component_checkbox_normal,
            heartButtonRes = R.drawable.tabor_component_checkbox_heart,
            textRes = R.color.tabor_component_text
        ),
        taborComponentEditText = EditText(
            textRes = R.color.tabor_component_text,
            headlineTextRes = R.color.tabor_component_text_secondary,
            errorTextRes = R.color.tabor_component_error,
            defaultRes = R.drawable.tabor_component_edittext_default,
            errorRes = R.drawable.tabor_component_edittext_error,
            successRes = R.drawable.tabor_component_edittext_success,
            eyeEnabledRes = R.drawable.tabor_component_edittext_eye_on,
            eyeDisabledRes = R.drawable.tabor_component_edittext_eye_off
        ),
        taborComponentRadio = Radio(
            buttonRes = R.drawable.tabor_component_radio_button,
            textRes = R.color.tabor_component_text
        ),
        taborComponentSlider = Slider(
            frameRes = R.drawable.tabor_component_slider_frame,
            sliderRes = R.drawable.tabor_component_slider_track,
            buttonRes = R.drawable.tabor_component_slider_button,
            touchRes = R.drawable.tabor_component_slider_touch,
            headlineColorRes = R.color.tabor_component_text_secondary,
            valueColorRes = R.color.tabor_component_text
        ),
        taborComponentSwitcher = Switcher(
            unCheckedFieldRes = R.drawable.tabor_component_switcher_field_off,
            checkedFieldRes = R.drawable.tabor_component_switcher_field_on,
            buttonRes = R.drawable.tabor_component_switcher_button,
            textRes = R.color.tabor_component_text,
            hintRes = R.color.tabor_component_text_secondary
        ),
        taborComponentTextView = TextView(textRes = R.color.tabor_component_text)
    )

    /**
     * The set holds the listener until it is removed, so a component that registers when attached
     * has to remove itself when detached to stop being reachable from this object.
     */
    fun addChangedThemeListener(listener: ChangedThemeListener) {
        listeners.add(listener)
    }

    /**
     * Removing a listener that was never added leaves the set unchanged.
     */
    fun removeChangedThemeListener(listener: ChangedThemeListener) {
        listeners.remove(listener)
    }
}
