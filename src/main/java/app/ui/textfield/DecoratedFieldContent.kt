/*
 * Takes an inner text field, a composer and change flags, then draws the field through cc_2.a.b
 * with fixed padding and a DecoratedContainer built from accountAge, selectedSharedEmojiId and
 * selectedSticker, or else calls composer.P().
 */
package app.ui.textfield

import app.layout.w2_2
import app.sheet.cc_2

class DecoratedFieldContent(
    val appUserCard: String,
    val accountAge: g0.i_2,
    val modifier: z1.i_2,
    val selectedSharedEmojiId: i1.a1_2,
    val selectedSticker: r0.f_2
) : en.o_2<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(field: Any?, composerObject: Any?, changedFlags: Any?): Any? {
        val innerTextField = field as en.n_2<Any?, Any?, Any?>
        val composer = composerObject as p1.o_2
        var dirty = changedFlags as Int
        // The bits under mask 6 are filled in only when the caller left them zero: 4 if
        // composer.I(innerTextField) is true, else 2.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.I(innerTextField)) 4 else 2)
        }
        if (composer.w(dirty and 1, (dirty and 0x13) != 18)) {
            val defaults = cc_2.a
            val padding = 12f
            val contentPadding = w2_2(padding, padding, 32f, padding)
            val container = z1.j_2.c(2028125931, composer, DecoratedContainer(accountAge, selectedSharedEmojiId, selectedSticker))
            // ((dirty shl 3) and 0x70) moves dirty's low bits up three places before the fixed
            // mask is ORed in; for example, 4 becomes 32.
            defaults.b(
                appUserCard, innerTextField, true, x3.u0_2.a_2.a, accountAge, false, null, modifier, null,
                selectedSharedEmojiId, contentPadding, container, composer, ((dirty shl 3) and 0x70) or 0x6036c00,
                224256, 3712
            )
        } else {
            composer.P()
        }
        return Unit
    }
}
