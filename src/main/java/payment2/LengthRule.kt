/*
 * Accepts text only of exactly the given length; otherwise it returns CallbackAdapter.
 */
package payment2

class LengthRule(val length: Int) : Rule<TextWrapper>() {
    override fun validate(value: TextWrapper): CallbackAdapter? =
        if (value.text.length != length) CallbackAdapter else null
}
