/*
 * Draws the header row through countryLabelRow with the given title and selected flag. Its click
 * action is an AutoRowAction over onSelect and onClick.
 */
package app.country.picker

/**
 * The "auto" item shown above the country rows.
 */
class CountryItemContent(title: String, selected: Boolean, onSelect: (() -> Unit) -> Unit, onClick: () -> Unit) : en.o_2 {
    val title = title
    val selected = selected
    val onSelect = onSelect
    val onClick = onClick

    override fun invoke(p1 : Any?, p2 : Any?, p3 : Any?) : Any? {
        val composer = p2 as p1.o_2
        val changed = p3 as Int
        if (composer.w((changed and 1), (changed and 0x11) != 16)) {
            val onSelect = this.onSelect
            val changedSelect = composer.X(onSelect)
            val onClick = this.onClick
            val invalid = changedSelect or composer.X(onClick)
            var action = composer.G()
            // The action is rebuilt when X reports true for onSelect or onClick, or when G returns
            // the sentinel a_2.a; otherwise the action from G is reused.
            if (invalid || action === p1.o_2.a_2.a) {
                action = AutoRowAction(onSelect, onClick, 0)
                composer.x(action)
            }
            countryLabelRow(0, title, action as Function0<*>, composer, selected)
        } else {
            composer.P()
        }
        return Unit
    }

}
