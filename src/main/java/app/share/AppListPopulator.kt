/*
 * Fills a holder's menu items with one text-processing entry per app returned by the shared
 * launcher query. Each entry is labelled with the app's loaded name and keyed by its position in
 * that list.
 */
package app.share

import android.content.Context
import android.content.pm.ResolveInfo
import androidx.compose.ui.text.TextRange
import app.state2.CacheEntryHolder
import app.text4.MenuItemKey
import app.text4.TextContextMenuItem

object AppListPopulator {
	fun populate(launcher: CacheEntryHolder, context: Context, editable: Boolean, text: CharSequence, selection: TextRange) {
		// Nothing changes, not even a reset, when the selection is collapsed, the text is empty or
		// the query finds no app.
		if (!selection.collapsed && text.isNotEmpty()) {
			val packageManager = context.packageManager
			@Suppress("UNCHECKED_CAST")
			val apps = AppListDefaults.launcherQuery.invoke(context) as List<ResolveInfo>
			if (apps.isNotEmpty()) {
				launcher.reset()
				val count = apps.size
				for (i in 0 until count) {
					val resolveInfo = apps[i]
					val itemId = MenuItemKey(i)
					val title = resolveInfo.loadLabel(packageManager).toString()
					val action = ProcessTextAction(context, resolveInfo, !editable, text, selection)
					val item = TextContextMenuItem(itemId, title, 0, action)
					launcher.items.add(item)
				}
				launcher.reset()
			}
		}
	}
}
