package app.tabs.ui

import yads.lh1
import yads.yt1

/** Selects the mapping by [kind]: 0 builds the key of a country sheet row. */
class ItemMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = when (kind) {
        0 -> {
            // A country named France with isAutomatic true gives the key "France_true".
            val item = item as SearchCountrySheetRowUi
            "${item.country.name}_${item.isAutomatic}"
        }

        1 -> lh1.c(item)

        else -> yt1.a(item)
    }
}
