/*
 * Observes LiveData, with kind choosing the fragment and the value type. Kind 0 shows a phone
 * number example as the phone field's outline hint on a RegistrationPhoneFragment. Any other kind
 * refreshes the sticker pages of an InputMessageFragment from a list of strings.
 */
package registration2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.inputmessage.InputMessageFragment
import mint.dating.R

class ChangeObserver(private val fragment: Fragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when(kind) {
            0 -> {
                val fragment = fragment as RegistrationPhoneFragment
                val example = it as String?
                if (example != null) {
                    fragment.binding.phoneFrame.setOutlineHint(String.format(fragment.getString(R.string.fragment_registration_2_phone_example_fmt), example))
                } else {
                    // A null example clears the hint rather than formatting null into the string.
                    fragment.binding.phoneFrame.setOutlineHint("")
                }
            }
            else -> {
                val fragment = fragment as InputMessageFragment
                val list = it as List<String>?
                (fragment.binding.stickerPager.adapter as? InputMessageFragment.StickerPagerAdapter)?.refreshPages()
                // The adapter's pages were already refreshed above, so a null list still refreshes
                // them but updates nothing.
                if (list != null) {
                    fragment.updatePages(list)
                }
            }
        }
    }
}
