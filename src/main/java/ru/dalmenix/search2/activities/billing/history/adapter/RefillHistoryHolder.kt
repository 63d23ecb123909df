/*
 * Renders one balance-history row: a log message that may end in a tappable link, the date, the
 * resulting balance and the signed cash amount. bind fills every view and hands the message to
 * bindLogMessage. That method picks a shop-item link, a profile link or plain text, and passes a
 * click lambda into bindLogMessageSpan. Taps are forwarded to the adapter's Callback given at
 * construction.
 */
package ru.dalmenix.search2.activities.billing.history.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.data.BalanceHistoryData

class RefillHistoryHolder(
        parent: ViewGroup,
        private val callback: RefillHistoryAdapter.Callback
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_refill_history, parent, false)
) {
    private val tvLogMessage: TextView = itemView.findViewById(R.id.tvLogMessage)
    private val tvDate: TextView = itemView.findViewById(R.id.tvDate)
    private val tvBalance: TextView = itemView.findViewById(R.id.tvBalance)
    private val tvCash: TextView = itemView.findViewById(R.id.tvCash)

    init {
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, so
        // taps on the link would do nothing.
        tvLogMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun bindLogMessage(data: BalanceHistoryData) {
        // A shop item takes precedence over a profile link when data reports both; with neither,
        // the message is shown with no spans.
        if (data.hasShopItem()) {
            bindLogMessageSpan(
                    logMessage = data.logMessage,
                    link = data.shopItemTitle
            ) {
                callback.onShopItemClick(data.shopItemId)
            }
        } else if (data.hasProfileLink()) {
            bindLogMessageSpan(
                    logMessage = data.logMessage,
                    link = data.profileId.toString()
            ) {
                callback.onProfileClick(data.profileId)
            }
        } else {
            tvLogMessage.text = data.logMessage
        }
    }

    /**
     * The callback parameter shadows the holder's callback field, so inside this method only the
     * passed lambda is invoked.
     */
    private fun bindLogMessageSpan(logMessage: String, link: String, callback: () -> Unit) {
        // A single space separates message and link; the start offset computed below counts only
        // the link's characters, so the space stays unstyled.
        val text = "$logMessage $link"
        val spannable = SpannableString(text)
        val color = ContextCompat.getColor(itemView.context, R.color.tabor_base_colored_primary_text_color)
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                callback()
            }
        }
        tvLogMessage.text = SpannableString(spannable).apply {
            // Styling runs from the appended link to the end of the text. For example,
            // "Paid for" plus "VIP" gives "Paid for VIP", start 9, end 12. If the message itself
            // contains the link text, that earlier match stays unstyled.
            val start = text.length - link.length
            setSpan(ForegroundColorSpan(color), start, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(span, start, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(TypefaceSpan("sans-serif-medium"), start, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun bind(data: BalanceHistoryData) {
        bindLogMessage(data = data)
        tvDate.text = data.putDate.toString("d.MM.yyyy")
        tvBalance.text = data.balance.toString()
        tvCash.text = data.cash.toString()

        // Amounts above zero are green; zero and negative amounts are red.
        val cashColor = ContextCompat.getColor(
                itemView.context,
                if (data.cash > 0) R.color.taborGreenTextColor else R.color.taborRed
        )
        tvCash.setTextColor(cashColor)
    }
}
