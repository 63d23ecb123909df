/*
 * Fills the explanation text for a chosen profile-deletion reason id, and for some reasons also an
 * alternative-action label. setText() compares reasonId with the DeleteProfileReason ids. Plain
 * reasons get a single string, while the gift variants and the insult/intimacy case build a
 * Spannable with one clickable link whose tap is forwarded to the Callback. withAlternativeAction
 * decides whether FOUND, COMEBACK and FAIL get the gift text and reveal tvAlternativeAction. After
 * an alternative action succeeds, onAlternativeSuccess replaces the text with a message for the
 * reward type.
 */
package ru.dalmenix.search2.activities.settings.dialog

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
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.dalmenix.search.R
import ru.dalmenix.search2.commands.PostRemoveRewardsCommand
import ru.dalmenix.search2.data.enums.DeleteProfileReason

/**
 * This class only ever makes tvAlternativeAction visible and never hides it, so its starting
 * visibility comes from the layout.
 */
class ReasonTextHelper(
    private val context: Context,
    private val tvText: TextView,
    private val tvAlternativeAction: TextView,
    private val withAlternativeAction: Boolean,
    private val reasonId: Int,
    private val callback: Callback
) {
    companion object {
        /**
         * FAQ id passed to Callback.openFaq when the insult/intimacy link is tapped.
         */
        private const val RULES_FAQ_ID = 355
    }

    /**
     * Called only on the gift branches, where it sets the label text and reveals the label.
     */
    private fun setAlternativeAction(@StringRes text: Int) {
        tvAlternativeAction.text = context.getString(text)
        tvAlternativeAction.visibility = View.VISIBLE
    }

    /**
     * Private overload used for the plain-text reasons; the public no-argument setText() is the
     * entry point.
     */
    private fun setText(@StringRes stringRes: Int) {
        tvText.text = context.getString(stringRes)
    }

    /**
     * An id matching no listed reason throws IllegalStateException, so reasonId must be one of the
     * DeleteProfileReason ids checked here.
     */
    fun setText() {
        when (reasonId) {
            DeleteProfileReason.FOUND.id -> {
                if (withAlternativeAction) {
                    setFoundOrComebackGiftText()
                    setAlternativeAction(R.string.delete_profile_go_to_hiding)
                } else {
                    // FOUND without an alternative action sets no text and hides tvText instead.
                    tvText.isVisible = false
                }
            }
            DeleteProfileReason.PRESENT.id ->
                setText(R.string.delete_profile_reason_present_text)
            // COMEBACK with an alternative action shows the same gift text and label as FOUND.
            DeleteProfileReason.COMEBACK.id -> if (withAlternativeAction) {
                setFoundOrComebackGiftText()
                setAlternativeAction(R.string.delete_profile_go_to_hiding)
            } else {
                setText(R.string.delete_profile_reason_comeback_text_1)
            }
            DeleteProfileReason.FAIL.id -> if (withAlternativeAction) {
                setFailGiftText()
                setAlternativeAction(R.string.delete_profile_accept_our_gift)
            } else {
                setText(R.string.delete_profile_reason_fail_text_no_gift)
            }
            DeleteProfileReason.HATE.id ->
                setText(R.string.delete_profile_reason_hate_text)
            // INSULT and INTIMACY share one linked text.
            DeleteProfileReason.INSULT.id,
            DeleteProfileReason.INTIMACY.id ->
                setInsultText()
            DeleteProfileReason.OTHER.id ->
                setText(R.string.delete_profile_reason_other_text)
            else -> throw IllegalStateException("no such delete profile reason")
        }
    }

    /**
     * Five pieces joined by single spaces; the second is bold and the fourth is the link that
     * calls callback.onAlternativeActionClick.
     */
    private fun setFailGiftText() {
        val fail1 = context.getString(R.string.delete_profile_reason_fail_text_1)
        val fail2Bold = context.getString(R.string.delete_profile_reason_fail_text_2_bold)
        val fail3 = context.getString(R.string.delete_profile_reason_fail_text_3)
        val fail4Link = context.getString(R.string.delete_profile_reason_fail_text_4_link)
        val fail5 = context.getString(R.string.delete_profile_reason_fail_text_5)
        val string = "$fail1 $fail2Bold $fail3 $fail4Link $fail5"
        // The color int becomes a decimal string and is parsed back with toInt() below, which
        // returns the same value, negative ARGB ints included (for example "-16776961").
        val linkColor: String = ContextCompat.getColor(
            context,
            R.color.tabor_base_link_color
        ).toString()
        val clickSpan = object : ClickableSpan() {
            // Empty override stops ClickableSpan from drawing its default underline and color.
            override fun updateDrawState(ds: TextPaint) {}
            override fun onClick(textView: View) {
                callback.onAlternativeActionClick()
            }
        }
        val spannable = SpannableString(string)
        // Spans are placed at the first occurrence of each piece in the joined string.
        val boldStart = spannable.indexOf(fail2Bold)
        spannable.setSpan(StyleSpan(Typeface.BOLD), boldStart, boldStart + fail2Bold.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val linkStart = spannable.indexOf(fail4Link)
        val linkEnd = linkStart + fail4Link.length
        spannable.setSpan(TypefaceSpan("sans-serif-medium"), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(linkColor.toInt()), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(clickSpan, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvText.text = spannable
        // Needed so that taps reach the ClickableSpan.
        tvText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Four pieces: the second is bold and the fourth is a link that calls callback.openFeed; FOUND
     * and COMEBACK both use it.
     */
    private fun setFoundOrComebackGiftText() {
        val comeback21 = context.getString(R.string.delete_profile_reason_found_comeback_text_2_1)
        val comeback22 = context.getString(R.string.delete_profile_reason_found_comeback_text_2_2_bold)
        val comeback23 = context.getString(R.string.delete_profile_reason_found_comeback_text_2_3)
        val comeback24 = context.getString(R.string.delete_profile_reason_found_comeback_text_2_4_link)
        val string = "$comeback21 $comeback22 $comeback23 $comeback24"
        val linkColor: String = ContextCompat.getColor(
            context,
            R.color.tabor_base_link_color
        ).toString()
        val clickSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {}
            override fun onClick(textView: View) {
                callback.openFeed()
            }
        }
        val spannable = SpannableString(string)
        val boldStart = spannable.indexOf(comeback22)
        spannable.setSpan(StyleSpan(Typeface.BOLD), boldStart, boldStart + comeback22.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val linkStart = spannable.indexOf(comeback24)
        val linkEnd = linkStart + comeback24.length
        spannable.setSpan(ForegroundColorSpan(linkColor.toInt()), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(TypefaceSpan("sans-serif-medium"), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(clickSpan, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvText.text = spannable
        tvText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Three pieces with the middle one as a link to callback.openFaq(RULES_FAQ_ID); unlike the
     * gift texts it has no bold part.
     */
    private fun setInsultText() {
        val insult1 = context.getString(R.string.delete_profile_reason_insult_intimacy_text_1)
        val insult2Link = context.getString(R.string.delete_profile_reason_insult_intimacy_text_2_link)
        val insult3 = context.getString(R.string.delete_profile_reason_insult_intimacy_text_3)
        val string = "$insult1 $insult2Link $insult3"
        val linkColor = ContextCompat.getColor(
            context,
            R.color.tabor_base_link_color
        ).toString()
        val clickSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {}
            override fun onClick(textView: View) {
                callback.openFaq(RULES_FAQ_ID)
            }
        }
        val spannable = SpannableString(string)
        val linkStart = spannable.indexOf(insult2Link)
        val linkEnd = linkStart + insult2Link.length
        spannable.setSpan(ForegroundColorSpan(linkColor.toInt()), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(TypefaceSpan("sans-serif-medium"), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(clickSpan, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvText.text = spannable
        tvText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Overwrites tvText with a plain success string, discarding any spans set earlier;
     * tvAlternativeAction is left as it was.
     */
    fun onAlternativeSuccess(rewardType: PostRemoveRewardsCommand.Type) {
        when (rewardType) {
            PostRemoveRewardsCommand.Type.Goup -> {
                setText(R.string.delete_profile_profile_is_first)
            }
            PostRemoveRewardsCommand.Type.StopSearch -> {
                setText(R.string.delete_profile_profile_hide_success)
            }
        }
    }

    /**
     * Implemented by the host; each method is called from a tap on one of the links built above.
     */
    interface Callback {
        fun onAlternativeActionClick()
        fun openFeed()
        fun openFaq(id: Int)
    }
}
