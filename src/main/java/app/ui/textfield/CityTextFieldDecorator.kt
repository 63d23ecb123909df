/*
 * Decorates the city text field: given the inner text field, a composer and change bits, it passes
 * the query, placeholder, colors, padding and a CityFieldContainer built from the same interaction
 * source, colors and shape to cc_2.a.
 */
package app.ui.textfield

import app.layout.w2_2
import app.sheet.cc_2

class CityTextFieldDecorator(
    @JvmField val query: String,
    @JvmField val interactionSource: g0.i_2,
    @JvmField val placeholder: z1.i_2,
    @JvmField val colors: i1.a1_2,
    @JvmField val shape: r0.f_2,
) : en.o_2<Any?, Any?, Any?, Any?> {
    override fun invoke(innerTextFieldValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val innerTextField = innerTextFieldValue as en.n_2<*, *, *>
        val composer = composerValue as p1.o_2
        var changed = changedValue as Int
        // Only innerTextField gets a slot; the captured fields are not tracked by the change bits.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.I(innerTextField)) 4 else 2)
        }
        if (composer.w(changed and 1, (changed and 0x13) != 18)) {
            val defaults = cc_2.a
            val padding = 12f
            // The third argument, 32, is the only side wider than 12.
            val contentPadding = w2_2(padding, padding, 32f, padding)
            val container = z1.j_2.c(729027314, composer, CityFieldContainer(interactionSource, colors, shape))
            // changed shl 3 and 0x70 moves innerTextField's bits from slot 0 to slot 1, its
            // position in this call, so 4 becomes 32.
            defaults.b(
                query,
                innerTextField,
                true,
                x3.u0_2.a_2.a,
                interactionSource,
                false,
                null,
                placeholder,
                null,
                colors,
                contentPadding,
                container,
                composer,
                (changed shl 3 and 0x70) or 0x6036c00,
                224256,
                3712,
            )
        } else {
            composer.P()
        }
        return Unit
    }
}
