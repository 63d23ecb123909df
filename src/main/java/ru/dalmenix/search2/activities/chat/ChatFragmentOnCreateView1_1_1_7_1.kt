/*
 * Wraps a ChatViewModel as a supplier that returns the result of fetchAd, which may be null, as
 * is.
 */
package ru.dalmenix.search2.activities.chat

import ru.dalmenix.search2.features.ads.NativeAdDelegate

private class ChatFragmentOnCreateView1_1_1_7_1(
    private val receiver: ChatViewModel
) : Function0<NativeAdDelegate?> {
    override fun invoke(): NativeAdDelegate? {
        return receiver.fetchAd()
    }
}
