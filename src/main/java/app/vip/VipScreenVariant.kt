package app.vip

/**
 * The two designs of the VIP purchase screen; the config picks one by its ordinal.
 */
enum class VipScreenVariant {
    Eco,
    Standard;

    companion object {
        /** The design shown when the config names none. */
        @JvmField
        val DEFAULT = Eco
    }
}
