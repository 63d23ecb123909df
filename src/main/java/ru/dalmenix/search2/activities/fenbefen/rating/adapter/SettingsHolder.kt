/*
 * Renders the rating settings header: a week/day period switch and a search-type label that opens
 * a popup. The constructor picks one of two switch layouts from screen density and font scale. It
 * then wires the full-size and compact copy of each period to the same Callback call, so either
 * layout reports the same SearchPeriod. bind marks the active period in both copies at once and
 * sets the type label from data.type.
 */
package ru.dalmenix.search2.activities.fenbefen.rating.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.feeds.utils.DrawableUtils
import ru.dalmenix.search2.activities.feeds.utils.TextViewUtils
import ru.dalmenix.search2.activities.fenbefen.rating.adapter.FenbefenRatingAdapter.Callback
import ru.dalmenix.search2.activities.fenbefen.rating.adapter.FenbefenRatingAdapter.SettingsData
import ru.dalmenix.search2.client.commands.GetFenbefenRatingCommand

class SettingsHolder(
    parent: ViewGroup,
    callback: Callback,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_fenbefen_rating_settings,
        parent,
        false,
    )
) {

    private val tvWeek: TextView = itemView.findViewById(R.id.tvWeek)
    private val tvDay: TextView = itemView.findViewById(R.id.tvDay)
    private val tvSeparator: TextView = itemView.findViewById(R.id.tvSeparator)
    private val vAnchor: View = itemView.findViewById(R.id.vAnchor)
    private val tvType: AppCompatTextView = itemView.findViewById(R.id.tvType)

    /**
     * This is the compact copy of the period switch. initTimePosition makes only one of this group
     * and the full-size tvWeek, tvDay and tvSeparator visible.
     */
    private val vgSmallDpi: ViewGroup = itemView.findViewById(R.id.vgSmallDpi)
    private val tvWeekSmall: TextView = itemView.findViewById(R.id.tvWeekSmall)
    private val tvDaySmall: TextView = itemView.findViewById(R.id.tvDaySmall)

    init {
        // initTimePosition runs before any bind and fixes which switch is visible for the life of
        // this holder.
        initTimePosition()
        tvWeek.setOnClickListener {
            callback.onPeriodClick(GetFenbefenRatingCommand.SearchPeriod.WEEK)
        }
        tvDay.setOnClickListener {
            callback.onPeriodClick(GetFenbefenRatingCommand.SearchPeriod.DAY)
        }
        tvWeekSmall.setOnClickListener {
            callback.onPeriodClick(GetFenbefenRatingCommand.SearchPeriod.WEEK)
        }
        tvDaySmall.setOnClickListener {
            callback.onPeriodClick(GetFenbefenRatingCommand.SearchPeriod.DAY)
        }
        tvType.setOnClickListener {
            // The popup is anchored on vAnchor, not on the tapped label.
            callback.showSelectSearchTypePopup(vAnchor)
        }
        val iconDrop = DrawableUtils.loadVector(
            R.drawable.ic_arrow_drop_down_store_categories,
            itemView.context,
        )
        // A drop-down arrow is drawn at the right of the type label, next to its text.
        TextViewUtils.setDrawableRight(tvType, iconDrop)
    }

    /**
     * Styles one period in both layouts. The active period is disabled, so tapping it again does
     * nothing, and it gets the selected color. Otherwise it is enabled with the normal color. Only
     * the full-size view gets its text here; the compact view keeps the text from its layout.
     */
    private fun bindTime(
        ctx: Context,
        textView: TextView,
        textViewSmall: TextView,
        @StringRes textRes: Int,
        isActive: Boolean,
    ) {
        textView.text = ctx.getString(textRes)
        textView.isEnabled = !isActive
        textViewSmall.isEnabled = !isActive
        if (isActive) {
            val color = ContextCompat.getColor(
                ctx,
                R.color.tabor_fenbefen_settings_selected_text_color,
            )
            textView.setTextColor(color)
            textViewSmall.setTextColor(color)
        } else {
            val color = ContextCompat.getColor(
                ctx,
                R.color.tabor_fenbefen_settings_text_color,
            )
            textView.setTextColor(color)
            textViewSmall.setTextColor(color)
        }
    }

    // Low-density screens and large font scales use the compact period switcher
    private fun initTimePosition() {
        // Density is the system scale factor. Density 1.5 with font scale 1.0 takes the compact
        // branch, and so does density 3.0 with font scale 1.4. Density 2.0 with font scale 1.0
        // takes the full-size branch.
        val dpi = Resources.getSystem().displayMetrics.density
        val fontScale = Resources.getSystem().configuration.fontScale
        if (dpi <= 1.5f || fontScale > 1.3f) {
            vgSmallDpi.visibility = View.VISIBLE
            tvWeek.visibility = View.GONE
            tvDay.visibility = View.GONE
            tvSeparator.visibility = View.GONE
            // Auto-sizing of the type label is turned off in the compact layout.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                tvType,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE,
            )
        } else {
            vgSmallDpi.visibility = View.GONE
            tvWeek.visibility = View.VISIBLE
            tvDay.visibility = View.VISIBLE
            tvSeparator.visibility = View.VISIBLE
            // Only at exactly density 2.0 is auto-size replaced by a fixed 14 sp. Other densities
            // above 1.5 keep whatever sizing the layout defines.
            if (dpi == 2f) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    tvType,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE,
                )
                tvType.setTextSize(14f)
            }
        }
    }

    fun bind(data: SettingsData) {
        val ctx = itemView.context
        // Both periods are restyled on every bind, so a recycled holder never keeps an old
        // selection.
        bindTime(
            ctx,
            tvWeek,
            tvWeekSmall,
            R.string.fenbefen_rating_week,
            data.activePeriod == GetFenbefenRatingCommand.SearchPeriod.WEEK
        )
        bindTime(
            ctx,
            tvDay,
            tvDaySmall,
            R.string.fenbefen_rating_day,
            data.activePeriod == GetFenbefenRatingCommand.SearchPeriod.DAY
        )
        // The label text comes from the string resource that the search type carries.
        tvType.text = ctx.getString(data.type.stringRes)
    }

}
