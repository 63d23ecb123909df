package res

import mint.dating.R

/**
 * The theme attributes that hold the default styles of the XML buttons (primary and outlined), by
 * size; the buttons pass them as their defStyleAttr.
 */
object StyleAttrs {
    @JvmField val primaryButtonXLStyle: Int = R.attr.buttonPrimaryXL
    @JvmField val primaryButtonLStyle: Int = R.attr.buttonPrimaryL
    @JvmField val primaryButtonMStyle: Int = R.attr.buttonPrimaryM
    @JvmField val primaryButtonSStyle: Int = R.attr.buttonPrimaryS
    @JvmField val primaryButtonXSStyle: Int = R.attr.buttonPrimaryXS

    @JvmField val outlinedButtonXLStyle: Int = R.attr.buttonOutlinedXL
    @JvmField val outlinedButtonLStyle: Int = R.attr.buttonOutlinedL
    @JvmField val outlinedButtonMStyle: Int = R.attr.buttonOutlinedM
    @JvmField val outlinedButtonSStyle: Int = R.attr.buttonOutlinedS
    @JvmField val outlinedButtonXSStyle: Int = R.attr.buttonOutlinedXS
}
