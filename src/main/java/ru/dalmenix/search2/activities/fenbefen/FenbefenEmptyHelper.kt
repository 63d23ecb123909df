/*
 * Builds two parts of an empty-state screen: a three-part subtitle whose middle part is a
 * coloured, medium-weight, clickable link, and a view that holds a list with one TelreTec service
 * row. Every user action leaves through the Callback given at construction. The search link calls
 * openSearch, and the service row calls openTelreTec. The list adapter is also passed to
 * addPricingObserve. The helper keeps no state beyond the context and the callback.
 */
package ru.dalmenix.search2.activities.fenbefen

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView

import androidx.core.content.ContextCompat

import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.ServiceListAdapter
import ru.dalmenix.search2.dao.ServiceType

class FenbefenEmptyHelper(
    private val context: Context,
    private val callback: Callback,
) {
    /**
     * Each call makes a new span, and its click only forwards to callback.openSearch.
     */
    private fun createOpenSearchSpan() = object : ClickableSpan() {
        override fun onClick(widget: View) {
            callback.openSearch()
        }

        // Leaving the paint untouched also keeps ClickableSpan from applying its own link colour,
        // so the colour comes only from the ForegroundColorSpan on the same range.
        override fun updateDrawState(ds: TextPaint) {
            // Don't call super for remove underline
        }
    }

    private fun getMutualEmptyStateSecondaryText(): Spannable {
        val textPart1 = context.getString(R.string.fenbefen_mutual_empty_subtitle_1)
        val textPart2 = context.getString(R.string.fenbefen_mutual_empty_subtitle_2)
        val textPart3 = context.getString(R.string.fenbefen_mutual_empty_subtitle_3)

        // The parts are joined with single spaces, so for parts "ab", "cd" and "ef" the text is
        // "ab cd ef" and part 2 starts at index 3.
        val str = SpannableString("${textPart1} ${textPart2} ${textPart3}")

        val textColor = ContextCompat.getColor(
            context,
            R.color.tabor_base_secondary_light_text_color
        )
        val linkColor = ContextCompat.getColor(
            context,
            R.color.tabor_base_link_color
        )

        val spannable = SpannableString(str).also {
            // indexOf returns the first match, so the link range is where part 2's text first
            // appears in the joined string.
            val index = it.indexOf(textPart2)
            val span = ForegroundColorSpan(linkColor)
            it.setSpan(span, index, index + textPart2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val spanBold = TypefaceSpan("sans-serif-medium")
            it.setSpan(spanBold, index, index + textPart2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // All three spans cover the same range, so the tappable area is the same as the
            // coloured, medium-weight text.
            val spanClick = createOpenSearchSpan()
            it.setSpan(spanClick, index, index + textPart2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Part 1 always starts at index 0, so no search is needed for it.
        spannable.setSpan(
            ForegroundColorSpan(textColor),
            0,
            textPart1.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val index2 = spannable.indexOf(textPart3)

        spannable.setSpan(
            ForegroundColorSpan(textColor),
            index2,
            index2 + textPart3.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    /**
     * Each call inflates a new view and builds a new adapter with a single service row at position
     * 0.
     */
    fun createTelreTecEmptyView(): View {
        val adapter = ServiceListAdapter().also {
            it.addService(ServiceType.TelreTec, 0) {
                callback.openTelreTec()
            }
        }

        // It is inflated with no parent, so the root is not attached and its layout params are not
        // resolved against a container.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.sympathy_empty_layout, null)
        val listView = emptyView.findViewById<ListView>(R.id.listView)
        listView.adapter = adapter
        listView.divider = null
        // The adapter is handed to the callback after the list is set up, so pricing updates can
        // reach the shown row.
        callback.addPricingObserve(adapter)

        return emptyView
    }

    interface Callback {
        fun openSearch()
        fun openTelreTec()
        fun addPricingObserve(adapter: ServiceListAdapter)
    }
}
