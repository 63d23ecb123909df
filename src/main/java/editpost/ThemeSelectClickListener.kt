/*
 * Click listener that hands the dialog's selected theme id to its host activity, then closes the
 * dialog.
 */
package editpost

import android.view.View
import ru.dalmenix.search2.activities.feeds.edit.ThemeSelectDialog

class ThemeSelectClickListener(
    private val fragment: ThemeSelectDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        (fragment.activity as ThemeSelectDialog.ThemeSelectProcessor).onThemeSelected(fragment.themeSelectWidget.selectedId)
        // The host activity must be a ThemeSelectProcessor, or the cast fails before dismiss runs.
        fragment.dismiss()
    }
}
