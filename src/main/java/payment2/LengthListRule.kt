/*
 * Rejects a card number whose length is not in a fixed list.
 */
package payment2

class LengthListRule(val allowedLengths: ArrayList<Int>) : Rule<CardNumberRequest>() {
    override fun validate(value: CardNumberRequest): CallbackAdapter? {
        val digitsOnly = value.number
        val length = digitsOnly.length
        // Spaces in number count toward its length; null means valid.
        return if (!allowedLengths.contains(length)) CallbackAdapter else null
    }
}
