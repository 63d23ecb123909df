/*
 * Builds the settings row: week and day period buttons in two forms, a full set and a compact set,
 * plus a filter title with a drop-down arrow. The constructor picks which set is visible from the
 * system screen density and font scale. It also wires listeners on both sets and on the title
 * once. Text and selection are left to bindPeriodButton, which the adapter calls on every bind.
 */
package app.ui.listeners3

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.elvolix.FenbefenRatingFragment
import app.ui.clicks.DayActionClickListener
import app.ui.clicks.DayRatingClickListener
import app.ui.clicks.WeekActionClickListener
import app.ui.clicks.WeekRatingClickListener
import mint.dating.R

class RatingSettingsViewHolder(parent: ViewGroup, callback: FenbefenRatingFragment):
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_fenbefen_rating_settings, parent, false)){
    /**
     * The full buttons; bindPeriodButton gives the matching compact button below the same enabled
     * state and text colour.
     */
    val weekText = itemView.findViewById<TextView>(R.id.tvWeek)
    val dayText = itemView.findViewById<TextView>(R.id.tvDay)
    /**
     * Passed to onAnchorClick instead of the tapped title, so the callback receives this view
     * rather than typeText.
     */
    val anchorView = itemView.findViewById<View>(R.id.vAnchor)
    val typeText = itemView.findViewById<AppCompatTextView>(R.id.tvType)

    val weekSmallText = itemView.findViewById<TextView>(R.id.tvWeekSmall)
    val daySmallText = itemView.findViewById<TextView>(R.id.tvDaySmall)

    init {
        val separatorText = itemView.findViewById<TextView>(R.id.tvSeparator)
        val smallDpiGroup = itemView.findViewById<ViewGroup>(R.id.vgSmallDpi)
        // Read from Resources.getSystem(), so these are device-wide values, not any override on
        // this view's context.
        val dpiDens = Resources.getSystem().displayMetrics.density
        val fontScale = Resources.getSystem().configuration.fontScale
        // Low-density screens and large font scales use the compact period buttons
        if(dpiDens > 1.5f && fontScale <= 1.3f){
            smallDpiGroup.visibility = View.GONE
            weekText.visibility = View.VISIBLE
            dayText.visibility = View.VISIBLE
            separatorText.visibility = View.VISIBLE
            // Only a density of exactly 2.0 switches title autosizing off and fixes the size at
            // 14; other high densities keep the layout's sizing.
            if(dpiDens == 2.0f){
                // The framework call is used from O_MR1 on and TextViewCompat below it; both turn
                // autosizing off so the fixed size holds.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    typeText.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
                } else {
                    if (typeText != null) {
                        TextViewCompat.setAutoSizeTextTypeWithDefaults(typeText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
                    }
                }
                typeText.textSize = 14.0f
            }
        } else {
            smallDpiGroup.visibility = View.VISIBLE
            weekText.visibility = View.GONE
            dayText.visibility = View.GONE
            separatorText.visibility = View.GONE
            // The compact layout also turns title autosizing off, but keeps the layout's text
            // size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                typeText.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            } else {
                if (typeText != null) {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(typeText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
                }
            }
        }
        // Listeners go on both sets whichever one is visible, so switching sets needs no rewiring;
        // a hidden view receives no taps.
        weekText.setOnClickListener (WeekRatingClickListener(1, callback))
        dayText.setOnClickListener(DayRatingClickListener(1, callback))
        weekSmallText.setOnClickListener (WeekActionClickListener(1, callback))
        daySmallText.setOnClickListener(DayActionClickListener(1, callback))
        typeText.setOnClickListener(AnchorClickListener(callback, this))

        val drawable = itemView.context.getDrawable(R.drawable.ic_arrow_drop_down_store_categories)!!
        val compoundDrawables = typeText.compoundDrawables
        // Indices 0 to 3 are left, top, right and bottom. Only the right-hand drawable is replaced
        // by the arrow, and the others from the layout are kept.
        typeText.setCompoundDrawablesWithIntrinsicBounds(
            compoundDrawables[0],
            compoundDrawables[1],
            drawable,
            compoundDrawables[3]
        )
    }

    companion object{
        /**
         * The selected period's button is disabled, so tapping it again does nothing, and it gets
         * the selected colour; an unselected one is enabled in the normal colour. The compact
         * button copies the main button's enabled state and colour, but only the main button gets
         * the text.
         */
        fun bindPeriodButton(context: Context, mainButton: TextView, smallButton: TextView, @StringRes textId: Int, selected: Boolean){
            mainButton.text = context.getString(textId)
            mainButton.isEnabled = !selected
            smallButton.isEnabled = mainButton.isEnabled
            if(selected){
                val color = context.getColor(R.color.tabor_fenbefen_settings_selected_text_color)
                mainButton.setTextColor(color)
                smallButton.setTextColor(color)
            } else {
                val color = context.getColor(R.color.tabor_fenbefen_settings_text_color)
                mainButton.setTextColor(color)
                smallButton.setTextColor(color)
            }

        }
    }
}
