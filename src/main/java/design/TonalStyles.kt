package design

import mint.dating.R

/**
 * The theme attributes that hold the default styles of the tonal XML buttons, by size; the buttons
 * pass them as their defStyleAttr.
 */
object TonalStyles {
    @JvmField val extraLarge: Int = R.attr.buttonTonalXL
    @JvmField val large: Int = R.attr.buttonTonalL
    @JvmField val medium: Int = R.attr.buttonTonalM
    @JvmField val small: Int = R.attr.buttonTonalS
    @JvmField val extraSmall: Int = R.attr.buttonTonalXS
}
