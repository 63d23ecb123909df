/*
 * Emits the sheet body when invoked with a column scope, a hide-sheet function and the composer:
 * the title through nd_2.b, then bz.u_2.b with 16, then k0.d_2.a with a CountryListContent that
 * captures all constructor data plus hideSheet. That content object is kept in a composer slot and
 * rebuilt only when one of its inputs is flagged. The whole body is skipped through composer.P
 * when composer.w returns false.
 */
package app.country.picker

import app.layout.i3_2
import app.layout.r2_2
import app.sheet.nd_2
import kotlin.Unit
import app.restorepassword2.f1_2
import ru.dalmenix.search2.data.enums.Country

/**
 * Bottom sheet content: a title above a list of countries.
 */
class CountryPickerSheet(
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val showConfirmAction: Boolean,
    @JvmField val onConfirmRequested: () -> Unit,
    @JvmField val items: List<*>,
    @JvmField val filter: f1_2,
    @JvmField val selectedCountry: Country,
    @JvmField val onSelect: Function1<*, *>,
) : en.p_2<i0.d0_2, Function1<*, *>, p1.o_2, Int, Unit> {
    override fun d(
        columnScope: i0.d0_2,
        hideSheet: Function1<*, *>,
        composer: p1.o_2,
        changed: Int
    ): Unit {
        var dirty = changed
        // Only hideSheet gets a change slot (bits 0x30): 32 when composer.I returns true for it,
        // 16 otherwise, unless the caller already filled those bits.
        if ((dirty and 0x30) == 0) {
            dirty = dirty or (if (composer.I(hideSheet)) 32 else 16)
        }
        // The mask 0x91 keeps bits 0, 4 and 7, and 144 means hideSheet flagged 16 plus bit 128
        // with bit 0 clear, which is the only case where the second argument is false.
        if (composer.w(dirty and 1, (dirty and 0x91) != 144)) {
            val modifierCompanion = g2.h_2.a_2.b
            val modifier = i3_2.d(modifierCompanion, 1.0f)
            val titleColor = (composer.r(d00.v_2.b) as d00.j_2).x0
            val titleStyle = (composer.r(d00.v_2.c) as d00.m_2).k

            nd_2.b(
                title,
                modifier,
                titleColor,
                0L,
                null,
                0L,
                null,
                d4.h_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                titleStyle,
                composer,
                48,
                0,
                65016
            )
            bz.u_2.b(16, composer, 6)

            val listModifier = i3_2.d(modifierCompanion, 1.0f)
            val arrangement = i0.f_2.g(8)
            val contentPadding = r2_2.b(0.0f, 0.0f, 0.0f, 20, 7)
            // hideSheet counts through its slot reading 32, the country through its ordinal and
            // items through composer.I; any true result forces a new CountryListContent.
            val contentChanged = composer.X(subtitle) or
                composer.c(showConfirmAction) or
                ((dirty and 0x70) == 32) or
                composer.X(onConfirmRequested) or
                composer.I(items) or
                composer.X(filter) or
                composer.e(selectedCountry.ordinal) or
                composer.X(onSelect)
            var content = composer.G()
            // The slot holds the empty sentinel only before the first store, so on the first pass
            // the content is always built and then saved with composer.x for reuse.
            if (contentChanged || content === p1.o_2.a_2.a) {
                val listContent = CountryListContent(
                    items,
                    subtitle,
                    showConfirmAction,
                    hideSheet,
                    onConfirmRequested,
                    filter,
                    selectedCountry,
                    onSelect
                )
                composer.x(listContent)
                content = listContent
            }
            k0.d_2.a(
                listModifier,
                null,
                contentPadding,
                false,
                arrangement,
                null,
                null,
                false,
                null,
                content as Function1<*, *>,
                composer,
                24966,
                490
            )
        } else {
            composer.P()
        }
        return Unit
    }

}
