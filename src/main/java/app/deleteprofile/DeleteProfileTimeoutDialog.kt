/*
 * Shows how long the user must wait before deleting the profile. The timeout in seconds is read
 * from the arguments and split into days, hours and minutes, with leftover minutes rounding the
 * hours up. The result is turned into a plural-aware phrase and embedded in a nine-part message.
 * Pieces 2, 4, 6 and 8 get a sans-serif typeface, and piece 8 is also coloured and made clickable
 * through ModeratorFaqSpan. The text is shown inside a TaborAlertDialog built around the inflated
 * layout.
 */
package app.deleteprofile

import account.TransitionManager
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ru.dalmenix.search2.dialogs.TaborAlertDialog
import app.links.ServiceDelegate
import mint.dating.R
import java.util.concurrent.TimeUnit

class DeleteProfileTimeoutDialog : DialogFragment() {

    /**
     * Resolved through ServiceDelegate; ModeratorFaqSpan uses it when the link is tapped.
     */
    val mTransition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val content = layoutInflater.inflate(R.layout.fragment_delete_profile_timeout_dialog, null)
        val tvText = content.findViewById<TextView>(R.id.tvText)

        // requireArguments throws when the dialog has no arguments. A missing ARG_TIMEOUT reads as
        // 0, which yields a "0 minutes" phrase.
        val timeoutSec = requireArguments().getLong(ARG_TIMEOUT)

        // Each unit comes from whole-second truncation, and leftover seconds are dropped. Example:
        // 90061 s gives days 1, hours 25 % 24 = 1 and minutes 1501 % 60 = 1.
        var days = TimeUnit.SECONDS.toDays(timeoutSec).toInt()
        var hours = TimeUnit.SECONDS.toHours(timeoutSec).toInt() % 24
        val minutes = TimeUnit.SECONDS.toMinutes(timeoutSec).toInt() % 60
        // Carry: 23 h 30 min becomes days + 1 with hours 0. The minutes stay 30, but the days-only
        // branch below ignores them, so this shows as one day.
        if (hours == 23 && minutes > 0) { days += 1; hours = 0 }

        // Remaining minutes round the hours up.
        val hoursStr = if (minutes > 0) {
            // 23 hours plus some minutes has already been carried into days, so this stays below 24.
            resources.getQuantityString(R.plurals.delete_profile_timeout_dialog_hours, hours + 1, hours + 1)
        } else {
            // Whole hours with no leftover minutes are shown unchanged. For 90061 s the branch
            // above gives 1 + 1 = 2 hours.
            resources.getQuantityString(R.plurals.delete_profile_timeout_dialog_hours, hours, hours)
        }

        // Branch order matters. Under one hour only the exact minutes are shown, for example 600 s
        // gives 10 minutes. Under one day the rounded hours are shown. Otherwise days are combined
        // with hours, or days are shown alone, so 90061 s reads as 1 day plus 2 hours.
        val waitTime = when {
            days == 0 && hours == 0 -> resources.getQuantityString(R.plurals.delete_profile_timeout_dialog_minutes, minutes, minutes)
            days == 0 -> hoursStr
            hours > 0 -> getString(R.string.delete_profile_timeout_dialog_days_hours, resources.getQuantityString(R.plurals.delete_profile_timeout_dialog_days, days, days), hoursStr)
            else -> resources.getQuantityString(R.plurals.delete_profile_timeout_dialog_days, days, days)
        }

        val text1 = getString(R.string.delete_profile_timeout_dialog_text_1)
        val text2 = getString(R.string.delete_profile_timeout_dialog_text_2_bold)
        val text3 = getString(R.string.delete_profile_timeout_dialog_text_3)
        val text4 = getString(R.string.delete_profile_timeout_dialog_text_4_bold)
        val text5 = getString(R.string.delete_profile_timeout_dialog_text_5)
        // The wait phrase is formatted into this piece, so its span covers the duration too.
        val text6 = getString(R.string.delete_profile_timeout_dialog_text_6_bold, waitTime)
        val text7 = getString(R.string.delete_profile_timeout_dialog_text_7)
        val text8 = getString(R.string.delete_profile_timeout_dialog_text_8_link)
        val text9 = getString(R.string.delete_profile_timeout_dialog_text_9)

        // The span keeps the dialog so that on click it can reach mTransition, getString and
        // requireActivity.
        val faqSpan = ModeratorFaqSpan(this)

        // Spaces join the pieces within a paragraph, and blank lines separate three paragraphs:
        // 1–4, 5–6 and 7–9.
        val fullText = StringBuilder()
            .append(text1).append(" ").append(text2).append(" ").append(text3)
            .append(" ").append(text4).append("\n\n").append(text5)
            .append(" ").append(text6).append("\n\n").append(text7)
            .append(" ").append(text8).append(" ").append(text9)
            .toString()

        val spannableStr = SpannableString(fullText).also {

            // Each span range comes from the first occurrence of its piece, so identical pieces
            // would all style the earliest match.
            val startText2 = it.indexOf(text2)
            val endText2 = startText2 + text2.length
            it.setSpan(TypefaceSpan("sans-serif"), startText2, endText2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val startText4 = it.indexOf(text4)
            val endText4 = startText4 + text4.length
            it.setSpan(TypefaceSpan("sans-serif"), startText4, endText4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val startText6 = it.indexOf(text6)
            val endText6 = startText6 + text6.length
            it.setSpan(TypefaceSpan("sans-serif"), startText6, endText6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val startText8 = it.indexOf(text8)
            val endText8 = startText8 + text8.length
            it.setSpan(TypefaceSpan("sans-serif"), startText8, endText8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Only piece 8 gets the link colour and the click handler. The other styled pieces are
            // typeface-only.
            it.setSpan(ForegroundColorSpan(requireContext().getColor(R.color.tabor_base_link_color)), startText8, endText8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(faqSpan, startText8, endText8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        tvText.text = spannableStr
        // Required for the ModeratorFaqSpan click to be delivered.
        tvText.movementMethod = LinkMovementMethod.getInstance()

        return TaborAlertDialog(requireContext())
            .apply {
                setBodyView(content)
                applyPadding(0)
            }
    }

    companion object {
        private const val ARG_TIMEOUT = "ARG_TIMEOUT"
    }
}
