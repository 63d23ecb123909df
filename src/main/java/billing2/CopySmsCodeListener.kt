/*
 * Copies the SMS code shown in the refill fragment to the clipboard as plain text with an empty
 * label, then shows a short confirmation toast.
 */
package billing2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.TypedValue
import android.view.View
import ru.dalmenix.search2.dialogs.TaborToastBuilder
import mint.dating.R

internal class CopySmsCodeListener(private val fragment: RefillSmsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val text = fragment.binding.codeText.text
        // A null text is copied as an empty string.
        val content = text?.toString() ?: ""
        val manager = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        manager?.setPrimaryClip(ClipData.newPlainText("", content))
        val toastBuilder = TaborToastBuilder(fragment.requireContext())
        toastBuilder.setText(fragment.getString(R.string.billing_refill_sms_code_copied))
        toastBuilder.setShortDuration()
        // 72dp is turned into pixels by display density, for example 144 px at density 2.0, then
        // cut to an Int.
        toastBuilder.setBottomOffset(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 72f, fragment.resources.displayMetrics
        ).toInt())
        toastBuilder.build().show()
    }
}
