/*
 * Builds the styled comeback message for the delete-profile flow. Four string resources are joined
 * with single spaces into one spannable text. The second piece is made bold, and the fourth
 * becomes a coloured, medium-weight, clickable link that opens the feedback screen through the
 * owning DeleteProfileDialog's transition. applyComebackText puts this text into the bound
 * TextView, and setTextFromRes overwrites it with a plain resource string.
 */
package app.deleteprofile

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.TextView
import mint.dating.R

class ComebackTextBinder(
    private val context: Context,
    tvText: TextView,
    tvAlternativeAction: TextView,
    showAlternativeAction: Boolean,
    linkRes: Int,
    val fragment: DeleteProfileDialog
) {

    private val textView = tvText

    fun applyComebackText() {
        val text1 = context.getString(R.string.delete_profile_reason_found_comeback_text_2_1)
        val text2 = context.getString(R.string.delete_profile_reason_found_comeback_text_2_2_bold)
        val text3 = context.getString(R.string.delete_profile_reason_found_comeback_text_2_3)
        val text4 = context.getString(R.string.delete_profile_reason_found_comeback_text_2_4_link)
        val fullText = SpannableString("$text1 $text2 $text3 $text4")
        val linkColor = context.getColor(R.color.tabor_base_link_color)
        // A tap asks the dialog's transition to open the feedback screen in the dialog's host
        // activity. requireActivity throws if the dialog is no longer attached.
        val sendSupportClick = object : ClickableSpan() {
            override fun onClick(textView: View) {
                with(fragment) {
                    transition.openFeedbackScreen(requireActivity())
                }
            }

            // Left empty so the link keeps the surrounding text style.
            override fun updateDrawState(ds: TextPaint) {
            }
        }

        fullText.apply {
            // indexOf returns the first match, so if the bold text also occurs inside text1, the
            // bold lands on that earlier occurrence.
            val startText2 = indexOf(text2)
            val endText2 = startText2 + text2.length
            setSpan(StyleSpan(Typeface.BOLD), startText2, endText2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Colour, font and click handler share one range, so the tappable area matches exactly
            // what looks like a link.
            val startText4 = indexOf(text4)
            val endText4 = startText4 + text4.length
            setSpan(ForegroundColorSpan(linkColor), startText4, endText4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(TypefaceSpan("sans-serif-medium"), startText4, endText4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(sendSupportClick, startText4, endText4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        }

        textView.text = fullText

        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, and the
        // link would do nothing.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Replaces the spannable text with a plain string, so the bold style and the link are dropped.
     */
    fun setTextFromRes(textRes: Int) {
        textView.text = context.getString(textRes)
    }
}
