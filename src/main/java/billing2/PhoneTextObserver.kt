/*
 * Shows the observed phone in two places: the edit field gets it after StringUtils2.removePrefix
 * with "7", and the summary text gets it with "+" in front. A null phone blanks both.
 */
package billing2

import androidx.lifecycle.Observer
import app.text.StringUtils2

class PhoneTextObserver(val fragment: RefillMobileFragment) : Observer<String> {

    override fun onChanged(phone: String?) {
        val fragment = fragment
        fragment.binding.first.phone.text = if (phone != null) StringUtils2.removePrefix(phone, "7") else ""
        fragment.binding.second.textView.text = if (phone != null) "+$phone" else ""
    }
}
