package app.pointer

/**
 * Axis values that represent the movement of a primary directional motion.
 */
class IndirectPointerPrimaryAxis(val value: Int) {
    override fun equals(other: Any?): Boolean {
        if (other !is IndirectPointerPrimaryAxis) return false
        return value == other.value
    }

    /**
     * The value itself serves as the hash, matching equals, which compares value only.
     */
    override fun hashCode(): Int {
        return value
    }

    override fun toString(): String {
        return "IndirectPointerEventPrimaryDirectionalMotionAxis(" +
            "value=$value" +
            ")"
    }

}
