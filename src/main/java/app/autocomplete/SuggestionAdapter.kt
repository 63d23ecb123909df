/*
 * Serves a drop-down of IdNameData names. The caller fills allItems, the filter rebuilds items
 * from allItems each time it runs, and getView shows one name per row. Setting allItems does not
 * change items until the filter runs again, and each filtering starts from the full list rather
 * than the previous result.
 */
package app.autocomplete

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import app.links.Transliterator
import ru.dalmenix.structures.IdNameData

/**
 * Drop-down list of a text input: allItems holds every suggestion, items the ones that match the
 * typed text. A name matches when it starts with the text, or with the text written in Cyrillic
 * letters, ignoring case; empty text shows everything.
 */
class SuggestionAdapter : BaseAdapter(), Filterable {

    var items: List<IdNameData> = emptyList()

    var allItems: List<IdNameData> = emptyList()

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): IdNameData = items[position]

    override fun getItemId(position: Int): Long = items[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Recycled rows are reused, and the cast holds because the platform's one-line drop-down
        // layout is a single TextView.
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_dropdown_item_1line, parent, false)
        (view as TextView).text = items[position].name
        return view
    }

    override fun getFilter(): Filter = object : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint counts as empty, and surrounding spaces are dropped, so typing
            // only spaces lists every item.
            val text = constraint?.toString()?.trim().orEmpty()
            val found = if (text.isEmpty()) {
                allItems
            } else {
                val cyrillic = Transliterator(text).transliterate()
                allItems.filter {
                    it.name.startsWith(text, ignoreCase = true) ||
                        it.name.startsWith(cyrillic, ignoreCase = true)
                }
            }
            return FilterResults().apply {
                values = found
                count = found.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // A missing results object falls back to the full list. An empty match list marks the
            // data as invalidated, and any other list as changed.
            items = results?.values as? List<IdNameData> ?: allItems
            if (items.isEmpty()) notifyDataSetInvalidated() else notifyDataSetChanged()
        }

        // This is the text the input receives when a row is picked: the item's name, or empty for
        // anything that is not an IdNameData.
        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? IdNameData)?.name ?: ""
    }
}
