/*
 * Builds a RecyclerView settings menu from Record values made by the companion factories: section
 * titles and menu entries with or without an icon. setMenu stores the full list.
 * updateAdapterRecordList then drops hidden records, recomputes each entry's divider and shadow
 * flags and refreshes the view. It must be called again after changing isVisible on a stored
 * record. A record's type picks both the layout that is inflated and what onBindViewHolder binds.
 */
package ru.dalmenix.search2.activities.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R

class SettingsMainMenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TITLE_TYPE = 0

        private const val MENU_TYPE = 1
        private const val MENU_WITH_ICON_TYPE = 2

        /**
         * Titles get iconResId 0 instead of null. Their type alone decides the layout, so the icon
         * is never read for them.
         */
        fun titleRecord(@StringRes resId: Int): Record {
            return Record(
                resId = resId,
                iconResId = 0,
                type = TITLE_TYPE,
                withBottomShadow = false,
            )
        }

        /**
         * Any non-null iconResId, even 0, selects the icon layout. Null selects the plain menu
         * layout.
         */
        fun menuRecord(
            @StringRes resId: Int = 0,
            @DrawableRes iconResId: Int? = null,
            isNew: Boolean = false,
            onMenuClickCallback: (() -> Unit)? = null,
        ): Record {
            return Record(
                resId = resId,
                iconResId = iconResId,
                type = if (iconResId == null) MENU_TYPE else MENU_WITH_ICON_TYPE,
                isNew = isNew,
                onMenuClickCallback = onMenuClickCallback
            )
        }
    }

    private class RecordHolder(view: View) : RecyclerView.ViewHolder(view)

    data class Record(
        var resId: Int = 0,
        var iconResId: Int? = null,
        var type: Int = 0,
        var isNew: Boolean = false,
        var onMenuClickCallback: (() -> Unit)? = null,
        var withTopDivider: Boolean = false,
        var withBottomShadow: Boolean = false,
        var isVisible: Boolean = true,
    )

    /**
     * Holds every record, hidden ones included. adapterRecordList is the visible subset, and its
     * indices are the adapter positions.
     */
    var recordList: List<Record> = emptyList<Record>()
        private set
    private var adapterRecordList: List<Record> = emptyList()

    override fun getItemViewType(position: Int) = adapterRecordList[position].type

    fun setMenu(menu: List<Record>) {
        recordList = menu
        updateAdapterRecordList()
    }

    fun updateAdapterRecordList() {
        adapterRecordList = recordList.filter { it.isVisible }
        // Menu items get a top divider after another menu item and a bottom shadow at the end of their group
        adapterRecordList.forEachIndexed { index, record ->
            if (record.type != TITLE_TYPE) {
                // Example with visible types [title, menu, menu, title, menu]: only index 2 gets a
                // divider, and indices 2 and 4 get shadows.
                record.withTopDivider = index > 0 && adapterRecordList[index - 1].type != TITLE_TYPE
                // The last-index check comes first, so index + 1 is only read when it is in range.
                record.withBottomShadow = index == adapterRecordList.size - 1
                    || adapterRecordList[index + 1].type == TITLE_TYPE
            } else {
                record.withTopDivider = false
                record.withBottomShadow = false
            }
        }
        // The flags were written into the same Record objects that recordList holds, so those
        // entries see the new values too.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemLayoutResId = when (viewType) {
            TITLE_TYPE -> R.layout.settings_title_item
            MENU_TYPE -> R.layout.settings_menu_item
            MENU_WITH_ICON_TYPE -> R.layout.settings_menu_item_with_icon
            else -> throw IllegalStateException("Invalid viewType")
        }
        val view = inflater.inflate(itemLayoutResId, parent, false)
        return RecordHolder(view)
    }

    override fun getItemCount(): Int = adapterRecordList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = adapterRecordList[position]

        // Titles skip divider, shadow and icon binding. The text, badge and click binding below
        // run for every type.
        when (getItemViewType(position)) {
            MENU_TYPE -> bindDividerAndShadow(holder, item)
            MENU_WITH_ICON_TYPE -> {
                bindDividerAndShadow(holder, item)

                holder.itemView.findViewById<ImageView>(R.id.ivIcon).apply {
                    item.iconResId?.let { setImageResource(it) }
                }
            }
        }

        holder.itemView.findViewById<TextView>(R.id.text).setText(item.resId)
        // The ?. lets layouts without a newView element skip the badge.
        holder.itemView.findViewById<View>(R.id.newView)?.isVisible = item.isNew
        // The callback is captured at bind time, so reassigning it on the record only takes effect
        // after the next bind. A null callback makes the click do nothing, and title rows get a
        // listener as well.
        val onMenuClickCallback = item.onMenuClickCallback
        holder.itemView.setOnClickListener {
            onMenuClickCallback?.invoke()
        }
    }

    /**
     * Called only for the two menu types. Their layouts need vTopDivider and vBottomShadow because
     * these lookups are not null-checked.
     */
    private fun bindDividerAndShadow(holder: RecyclerView.ViewHolder, item: Record) {
        holder.itemView.findViewById<View>(R.id.vTopDivider).isVisible = item.withTopDivider
        holder.itemView.findViewById<View>(R.id.vBottomShadow).isVisible = item.withBottomShadow
    }
}
