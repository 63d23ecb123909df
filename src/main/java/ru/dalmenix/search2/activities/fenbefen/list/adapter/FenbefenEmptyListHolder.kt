/*
 * Builds the placeholder row shown when a sympathy list has no items, choosing its content from
 * the callback's fragment type. For YOU_LIKE it makes a centred TextView whose first phrase is
 * coloured, set in a medium font and tappable, and a tap calls openSearch. For MUTUAL the view
 * comes from FenbefenEmptyHelper, whose own callback relays every request back to the adapter
 * callback. The chosen view fills an emptied container that is stretched to the screen width.
 */
package ru.dalmenix.search2.activities.fenbefen.list.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import mint.dating.R

import ru.dalmenix.search2.activities.ServiceListAdapter
import ru.dalmenix.search2.activities.fenbefen.FenbefenEmptyHelper
import ru.dalmenix.search2.activities.fenbefen.search.FragmentType

class FenbefenEmptyListHolder(
    parent: ViewGroup,
    private val callback: FenbefenAdapter.Callback
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_fenbefen_list_empty, parent, false)
) {
    private val vgEmptyContainer = itemView.findViewById<FrameLayout>(R.id.vgEmptyContainer)
    /**
     * Each of the helper's three callback methods forwards straight to the adapter callback, so
     * the helper's views can trigger adapter actions without holding the adapter itself.
     */
    private val fenbefenEmptyHelper = FenbefenEmptyHelper(
        itemView.context,
        object : FenbefenEmptyHelper.Callback {
            override fun openSearch() = callback.openSearch()

            override fun openTelreTec() = callback.openTelreTec()

            override fun addPricingObserve(adapter: ServiceListAdapter) =
                callback.addPricingObserve(adapter)
        }
    )

    init {
        // This `when` is an expression with no else branch, so the compiler requires these two
        // branches to cover every FragmentType. Adding a type breaks the build until it gets a
        // branch here.
        val emptyView = when (callback.getFragmentType()) {
            FragmentType.YOU_LIKE -> createYouLikeEmptyView()
            FragmentType.MUTUAL -> fenbefenEmptyHelper.createTelreTecEmptyView()
        }
        // Clearing first guarantees the container holds only the chosen empty view, whatever the
        // inflated layout put in it.
        vgEmptyContainer.removeAllViews()
        vgEmptyContainer.addView(emptyView)
        // The width comes from the display, not the parent, so the row spans the whole screen even
        // inside a multi-column list. For example, a 1080 px wide screen gives a width of 1080.
        val screenWidth = itemView.resources.displayMetrics.widthPixels
        vgEmptyContainer.layoutParams.width = screenWidth
    }

    private fun createYouLikeEmptyView(): TextView {
        return TextView(itemView.context).apply {
            text = getYouLikeEmptyStateSecondaryText()
            textSize = 16f
            setTextColor(
                ContextCompat.getColor(context, R.color.tabor_fenbefen_empty_list__text_color)
            )
            // ClickableSpan.onClick only fires on taps when the TextView uses a link movement
            // method.
            movementMethod = LinkMovementMethod.getInstance()
            gravity = Gravity.CENTER
        }
    }

    private fun getYouLikeEmptyStateSecondaryText(): Spannable {
        val context = itemView.context
        val part1 = context.getString(R.string.fenbefen_you_like_empty_subtitle_1)
        val part2 = context.getString(R.string.fenbefen_you_like_empty_subtitle_2)
        // The two parts are joined by one space, so "A" and "B" become "A B", and only the first
        // part is styled below.
        val spannableText = SpannableString("$part1 $part2")

        val linkColor = ContextCompat.getColor(context, R.color.tabor_base_link_color)
        // The styled result is a fresh copy, and the spans are set on that copy.
        return SpannableString(spannableText).apply {
            // The text starts with part1, so startIndex is 0 and every span covers [0,
            // part1.length). With a 5-character part1 that is indices 0 to 4, leaving the space
            // and part2 unstyled.
            val startIndex = spannableText.indexOf(part1)
            setSpan(
                ForegroundColorSpan(linkColor),
                startIndex,
                startIndex + part1.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                TypefaceSpan("sans-serif-medium"),
                startIndex,
                startIndex + part1.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                createOpenSearchSpan(),
                startIndex,
                startIndex + part1.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Because updateDrawState is overridden without calling super, the paint is left untouched,
     * and the link colour comes only from the ForegroundColorSpan.
     */
    private fun createOpenSearchSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(textView: View) {
                callback.openSearch()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Keeps the span free of the default link underline and colour
            }
        }
    }
}
