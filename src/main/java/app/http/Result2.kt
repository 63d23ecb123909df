/*
 * Holds one outcome, either a possibly null value or a MessageException.
 */
package app.http

sealed class Result2<V> {

    class Value<V>(
        val value: V?
    ) : Result2<V>() {
        /**
         * Two Value instances are equal when their values are equal, including when both are null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Value<*>) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int {
            // A null value hashes to 0, which matches equals.
            return value?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Value[$value]"
        }
    }

    /**
     * Has no equals override, so two Error instances are equal only when they are the same object.
     */
    class Error<V>(
        val error: MessageException
    ) : Result2<V>() {
        override fun toString(): String {
            return "Error[${error.message}]"
        }
    }

}
