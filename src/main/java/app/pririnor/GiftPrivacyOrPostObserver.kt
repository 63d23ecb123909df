/*
 * Mirrors an observed GiftPrivacy value onto the fragment's three privacy radios. The radio that
 * matches the value is checked and the other two are cleared. Each radio then gets its title and
 * description strings, and a checked listener is set on it. Every emission repeats all of these
 * steps.
 */
package app.pririnor

import androidx.lifecycle.Observer
import mint.dating.R

/**
 * Kind 0 expects a GiveGiftFragment target and GiftPrivacy values.
 */
class GiftPrivacyOrPostObserver(val kind: Int, val target: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as GiveGiftFragment
                // A null value returns before any view is touched, so the radios keep whatever
                // state they last had.
                val privacy = value as GiftPrivacy? ?: return
                // Each radio is compared against its own constant, so at most one of the three
                // ends up checked.
                fragment.binding.publicRadio.checked = privacy == GiftPrivacy.PUBLIC
                fragment.binding.anonymousRadio.checked = privacy == GiftPrivacy.ANONYMOUS
                fragment.binding.privateRadio.checked = privacy == GiftPrivacy.PRIVATE
                fragment.setRecipientText(
                    fragment.binding.publicRadio,
                    fragment.getString(R.string.store_give_gift_public),
                    fragment.getString(R.string.store_give_gift_public_description)
                )
                fragment.setRecipientText(
                    fragment.binding.anonymousRadio,
                    fragment.getString(R.string.store_give_gift_anonymous),
                    fragment.getString(R.string.store_give_gift_anonymous_description)
                )
                fragment.setRecipientText(
                    fragment.binding.privateRadio,
                    fragment.getString(R.string.store_give_gift_private),
                    fragment.getString(R.string.store_give_gift_private_description)
                )
                // New listener objects are created on every emission and are attached only after
                // the checked states above have been set.
                fragment.binding.publicRadio.setOnCheckedListener(PublicVisibilityListener(fragment))
                fragment.binding.anonymousRadio.setOnCheckedListener(AnonymousVisibilityListener(fragment))
                fragment.binding.privateRadio.setOnCheckedListener(PrivacySelectionListener(fragment))
            }

            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
