package app.balance

import app.links.DeepLinkRouter

// Opens a link from the balance history list.
class LinkOpener(val fragment: BillingFragment) : (String) -> Unit {
    /**
     * requireActivity throws if the fragment is already detached when the link is clicked.
     */
    override fun invoke(url: String) {
        DeepLinkRouter(fragment.requireActivity()).buildIntentForNavigation(url)
    }
}
