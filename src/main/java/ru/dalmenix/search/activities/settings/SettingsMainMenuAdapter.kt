/*
 * Backs a settings menu list in a RecyclerView from an ordered list of records. Each record is a
 * title, a plain menu item or a menu item with an icon. Callers build the list with addTitle and
 * addMenu, which insert a record and notify the adapter. The record's type then picks the layout
 * in onCreateViewHolder and the binding steps in onBindViewHolder. addMenu returns a
 * RecordInterface that can later change the item's text, and a click runs the record's callback.
 */
package ru.dalmenix.search.activities.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.dalmenix.search.R

class SettingsMainMenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This list is public and mutable, so edits made directly here skip the notify calls that
     * addTitle, addMenu and setText make.
     */
    val recordList = ArrayList<Record>()

    override fun getItemCount(): Int = recordList.size

    /**
     * The position defaults to the end of the list, and a value outside 0..size makes
     * ArrayList.add throw IndexOutOfBoundsException. Titles get no callback, so tapping one does
     * nothing.
     */
    fun addTitle(@StringRes resId: Int, position: Int = recordList.size) {
        recordList.add(position, Record().apply {
            this.resId = resId
            type = TITLE_TYPE
        })
        notifyItemInserted(position)
    }

    fun addMenu(
        @StringRes resId: Int,
        withTopDivider: Boolean = false,
        withBottomShadow: Boolean = false,
        @DrawableRes iconResId: Int? = null,
        position: Int = recordList.size,
        isNew: Boolean = false,
        callback: () -> Unit,
    ): RecordInterface {
        recordList.add(position, Record().apply {
            this.resId = resId
            this.iconResId = iconResId
            // The icon type is chosen only when an icon is given, which lets onBindViewHolder
            // assert that iconResId is non-null for that type.
            type = if (iconResId != null) MENU_WITH_ICON_TYPE else MENU_TYPE
            this.isNew = isNew
            onMenuClickCallback = callback
            this.withTopDivider = withTopDivider
            this.withBottomShadow = withBottomShadow
        })
        notifyItemInserted(position)
        // The handle keeps this index, not the record itself. If a title is later inserted at 0,
        // this record moves to index+1, and the handle then addresses whatever record now sits at
        // the old index.
        return RecordInterface(position)
    }

    override fun getItemViewType(position: Int): Int = recordList[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TITLE_TYPE, MENU_TYPE, MENU_WITH_ICON_TYPE
            -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    when (viewType) {
                        TITLE_TYPE -> R.layout.settings_title_item
                        MENU_TYPE -> R.layout.settings_menu_item
                        MENU_WITH_ICON_TYPE -> R.layout.settings_menu_item_with_icon
                        else -> throw IllegalStateException()
                    }, parent, false
                )
                RecordHolder(view)
            }
            else -> throw IllegalStateException("Invalid viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val record = recordList[position]
        // Titles skip divider and shadow binding, so only the two menu layouts need the
        // vTopDivider and vBottomShadow views.
        when (getItemViewType(position)) {
            TITLE_TYPE -> {}
            MENU_TYPE -> {
                holder.bindDividerAndShadow(record)
            }
            MENU_WITH_ICON_TYPE -> {
                holder.bindDividerAndShadow(record)
                holder.itemView.findViewById<ImageView>(R.id.ivIcon).setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.findViewById<ImageView>(R.id.ivIcon).context,
                        record.iconResId!!
                    )
                )
            }
        }
        holder.itemView.findViewById<TextView>(R.id.text).setText(record.resId)
        // The nullable lookup lets a layout without a newView view skip the badge.
        holder.itemView.findViewById<View?>(R.id.newView)?.visibility =
            if (record.isNew) View.VISIBLE else View.GONE
        val callback = record.onMenuClickCallback
        // A listener is set on every bind, which replaces the one left by the recycled row's
        // previous record. For titles the callback is null, so the click does nothing.
        holder.itemView.setOnClickListener {
            callback?.invoke()
        }
    }

    private fun RecyclerView.ViewHolder.bindDividerAndShadow(record: Record) {
        this.itemView.findViewById<View>(R.id.vTopDivider).visibility = if (record.withTopDivider) {
            View.VISIBLE
        } else View.GONE

        this.itemView.findViewById<View>(R.id.vBottomShadow).visibility =
            if (record.withBottomShadow) {
                View.VISIBLE
            } else View.GONE
    }

    private class RecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class RecordInterface(private val position: Int
    ) {
        /**
         * This changes the stored text resource and rebinds only the row at the kept index.
         */
        fun setText(@StringRes resId: Int) {
            recordList[position].resId = resId
            notifyItemChanged(position)
        }
    }

    class Record {
        @StringRes
        var resId: Int = 0
        @DrawableRes
        var iconResId: Int? = null
        var onMenuClickCallback: (() -> Unit)? = null
        /**
         * Holds one of the companion constants, which also serves as the RecyclerView view type.
         */
        var type: Int = 0
        var isNew: Boolean = false
        var withTopDivider: Boolean = false
        var withBottomShadow: Boolean = false
    }

    companion object {
        private const val TITLE_TYPE = 0
        private const val MENU_TYPE = 1
        private const val MENU_WITH_ICON_TYPE = 2
    }
}
