/*
 * Shows a dialog whose text embeds a remaining timeout, given in seconds, written as days, hours
 * or minutes through plural resources. show() stores the timeout in the fragment arguments and
 * onCreateDialog reads it back. timeoutText turns it into a phrase, and deleteText splices that
 * phrase into three paragraphs with highlighted pieces and one clickable link. That link opens
 * messages with the moderator id from resources through TransitionManager. The text is wrapped in
 * an AlertViewDialog with zero content padding.
 */
package ru.dalmenix.search2.activities.settings.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.concurrent.TimeUnit
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.dialogs.AlertViewDialog
import ru.dalmenix.search.services.TransitionManager

class DeleteProfileTimeoutDialog : DialogFragment() {
    /**
     * Obtained through the ServiceDelegate property delegate and read only by the link's click
     * handler.
     */
    private val mTransition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    companion object {
        private const val ARG_TIMEOUT = "ARG_TIMEOUT"

        // The timeout travels in the arguments bundle, so the fragment can still read it after the
        // FragmentManager recreates it.
        fun show(fragmentManager: FragmentManager, timeout: Long) {
            val dialogFragment = DeleteProfileTimeoutDialog()
            val bundle = Bundle()
            bundle.putLong(ARG_TIMEOUT, timeout)
            dialogFragment.arguments = bundle
            dialogFragment.show(fragmentManager, null)
        }
    }

    /**
     * Splits seconds into whole days, hours and minutes, dropping leftover seconds (30 s gives 0
     * minutes). Example: 90000 s gives days 1, hours 1, minutes 0, so the combined days-and-hours
     * string is returned; 3700 s gives hours 1, minutes 1, so the rounded hours phrase for 2 is
     * returned.
     */
    private fun timeoutText(timeout: Long): String {
        var days = TimeUnit.SECONDS.toDays(timeout).toInt()
        var hours =  TimeUnit.SECONDS.toHours(timeout).toInt() % 24
        val minutes = TimeUnit.SECONDS.toMinutes(timeout).toInt() % 60
        // Rounding 23 h plus minutes up would give 24 hours, so the count rolls into one more day
        // instead: 86340 s (23 h 59 min) becomes days 1, hours 0, and only the day phrase is
        // shown.
        if (hours == 23 && minutes > 0) { days += 1; hours = 0 }
        val daysString = resources.getQuantityString(
            R.plurals.delete_profile_timeout_dialog_days,
            days,
            days
        )
        // Remaining minutes round the hour count up
        val hoursString = if (minutes > 0) {
            resources.getQuantityString(
                R.plurals.delete_profile_timeout_dialog_hours,
                hours + 1,
                hours + 1
            )
        } else {
            resources.getQuantityString(
                R.plurals.delete_profile_timeout_dialog_hours,
                hours,
                hours
            )
        }

        // The branches test the unrounded hours, so 1 day 0 h 30 min yields only the day phrase,
        // and under an hour yields minutes.
        return when {
            days == 0 && hours == 0 -> {
                resources.getQuantityString(
                    R.plurals.delete_profile_timeout_dialog_minutes,
                    minutes,
                    minutes
                )
            }
            days == 0 -> {
                hoursString
            }
            hours > 0 -> {
                getString(
                    R.string.delete_profile_timeout_dialog_days_hours,
                    daysString,
                    hoursString
                )
            }
            else -> daysString
        }
    }

    /**
     * Joins nine string resources into three paragraphs separated by blank lines; the timeout
     * phrase enters through the format argument of the sixth piece.
     */
    private fun deleteText(timeout: String): Spannable {
        val text1 = getString(R.string.delete_profile_timeout_dialog_text_1)
        val text2Bold = getString(R.string.delete_profile_timeout_dialog_text_2_bold)
        val text3 = getString(R.string.delete_profile_timeout_dialog_text_3)
        val text4Bold = getString(R.string.delete_profile_timeout_dialog_text_4_bold)
        val text5 = getString(R.string.delete_profile_timeout_dialog_text_5)
        val text6Bold = getString(R.string.delete_profile_timeout_dialog_text_6_bold, timeout)
        val text7 = getString(R.string.delete_profile_timeout_dialog_text_7)
        val text8Link = getString(R.string.delete_profile_timeout_dialog_text_8_link)
        val text9 = getString(R.string.delete_profile_timeout_dialog_text_9)

        val clickSpan = object : ClickableSpan() {
            // The empty override drops ClickableSpan's default underline and link color, so the
            // ForegroundColorSpan below controls the look.
            override fun updateDrawState(ds: TextPaint) {
            }

            override fun onClick(textView: View) {
                // faq_moderator_id must hold a numeric string, or toLong throws on tap.
                mTransition.openMessages(requireActivity(), getString(R.string.faq_moderator_id).toLong())
            }
        }

        val spannable = SpannableString("$text1 $text2Bold $text3 $text4Bold\n\n$text5 $text6Bold\n\n$text7 $text8Link $text9")
        // indexOf finds the first match, so if an earlier piece contains the same text, the span
        // lands there instead.
        val text2Start = spannable.indexOf(text2Bold)
        spannable.setSpan(TypefaceSpan("sans-serif"), text2Start, text2Start + text2Bold.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val text4Start = spannable.indexOf(text4Bold)
        spannable.setSpan(TypefaceSpan("sans-serif"), text4Start, text4Start + text4Bold.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val text6Start = spannable.indexOf(text6Bold)
        spannable.setSpan(TypefaceSpan("sans-serif"), text6Start, text6Start + text6Bold.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val linkStart = spannable.indexOf(text8Link)
        val linkEnd = linkStart + text8Link.length
        spannable.setSpan(TypefaceSpan("sans-serif"), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val linkColor = ContextCompat.getColor(requireContext(), R.color.tabor_base_link_color)
        spannable.setSpan(ForegroundColorSpan(linkColor), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Typeface, color and click spans all cover the same linkStart..linkEnd range.
        spannable.setSpan(clickSpan, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set by show(); a bundle without the key would yield 0 here, which renders as the
        // zero-minutes phrase.
        val timeout = requireArguments().getLong(ARG_TIMEOUT)
        val view = layoutInflater.inflate(R.layout.fragment_delete_profile_timeout_dialog, null)
        val text: TextView = view.findViewById(R.id.tvText)
        text.text = deleteText(timeout = timeoutText(timeout))
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        text.movementMethod = LinkMovementMethod.getInstance()

        return AlertViewDialog(requireContext()).also {
            it.setContent(view)
            it.setContentPadding(0)
        }
    }
}
