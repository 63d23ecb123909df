/*
 * Serializable display settings for the card payment screen. The adaptive title and CTA label
 * default to the plain title and label.
 */
package app.billing.cards

import java.io.Serializable

data class CloudsCardUiConfig(
    @JvmField val title: String,
    @JvmField val ctaLabel: String,
    @JvmField val amount: String,
    @JvmField val currency: String,
    @JvmField val adaptiveTitle: String = title,
    @JvmField val adaptiveCtaLabel: String = ctaLabel,
    @JvmField val hint: String? = null,
    @JvmField val ctaImageRes: Int? = null,
) : Serializable
