/*
 * Price and count pair with field-by-field equality and a matching hashCode.
 */
package app.fenbefen.model

class VariantUi(
    val price: Int,
    val count: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VariantUi) return false
        if (this.price != other.price) return false
        if (this.count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 * price + count, so price 10 and count 2 give 312. Different pairs such
        // as (0, 312) can share a hash, and equals still tells them apart.
        var result = price
        result = 31 * result + count
        return result
    }

    override fun toString(): String {
        return "ServiceTelreTecVariantUi(price=$price, count=$count)"
    }

}
