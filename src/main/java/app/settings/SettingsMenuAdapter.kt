/*
 * Keeps two lists: the caller fills items and flips each Item's isVisible, then calls
 * updateVisibleItems, and every adapter callback indexes only the filtered visibleItems. Each row
 * picks one of three layouts by whether it is a title or has an icon. Its divider and shadow are
 * derived from its neighbours in the visible list.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R

/**
 * Rows of a settings list: section titles and rows that run their action when tapped. [items] holds
 * every row; only those whose [Item.isVisible] is set are shown, after [updateVisibleItems].
 */
class SettingsMenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var items: List<Item> = emptyList()

    /**
     * Positions from RecyclerView index this list, not items.
     */
    @JvmField
    var visibleItems: List<Item> = emptyList()

    /** Shows the rows of [items] that are visible now, in their order. */
    fun updateVisibleItems() {
        visibleItems = items.filter { it.isVisible }
        // Every row is redrawn, since hiding one row can change the divider and shadow of the rows
        // around it.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = visibleItems.size

    /**
     * A title gets the title layout even if it has an icon; among the other rows, an icon selects
     * the icon layout.
     */
    override fun getItemViewType(position: Int): Int = visibleItems[position].let {
        when {
            it.isTitle -> TITLE_TYPE
            it.iconResId != null -> MENU_WITH_ICON_TYPE
            else -> MENU_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
            when (viewType) {
                TITLE_TYPE -> R.layout.settings_title_item
                MENU_WITH_ICON_TYPE -> R.layout.settings_menu_item_with_icon
                else -> R.layout.settings_menu_item
            }, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = visibleItems[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.text).setText(item.resId)
        if (item.isTitle) {
            view.setOnClickListener(null)
            view.isClickable = false
            return
        }
        // A row under another row gets the divider; the last row of its section gets the shadow.
        view.findViewById<View>(R.id.vTopDivider).visibility =
            if (position > 0 && !visibleItems[position - 1].isTitle) View.VISIBLE else View.GONE
        // For example, visible rows [Title, A, B, Title, C] give A no divider and no shadow, B a
        // divider and a shadow, and C no divider but a shadow as the last row.
        view.findViewById<View>(R.id.vBottomShadow).visibility =
            if (position == visibleItems.size - 1 || visibleItems[position + 1].isTitle) View.VISIBLE else View.GONE
        // Only some layouts contain this view, hence the nullable lookup.
        view.findViewById<View?>(R.id.newView)?.visibility = View.GONE
        item.iconResId?.let { icon ->
            view.findViewById<ImageView>(R.id.ivIcon).setImageDrawable(ContextCompat.getDrawable(view.context, icon))
        }
        // Titles returned earlier, so only rows built by create reach this line.
        view.setOnClickListener { item.action?.invoke() }
    }

    class Item(
        @StringRes var resId: Int,
        @DrawableRes val iconResId: Int?,
        val isTitle: Boolean,
        val action: (() -> Unit)?,
    ) {
        /**
         * A change shows only after the next updateVisibleItems.
         */
        var isVisible: Boolean = true
    }

    companion object {
        private const val TITLE_TYPE = 0
        private const val MENU_TYPE = 1
        private const val MENU_WITH_ICON_TYPE = 2

        fun createTitle(@StringRes resId: Int) = Item(resId, null, true, null)

        fun create(@StringRes resId: Int, @DrawableRes iconResId: Int? = null, action: () -> Unit) =
            Item(resId, iconResId, false, action)
    }
}
