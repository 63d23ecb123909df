/*
 * Fills a pay button's views from a size, a color scheme, a language and a PayButtonState. bind
 * picks the layout by size: BIG and MEDIUM dispatch on the state to the show helpers or to an
 * inline personalized branch, while SMALL shows only the logo whatever the state. Every path that
 * sets a logo goes through getLogoResId, and card icons go through isNightMode. Both read the
 * scheme's ordinal and, for ordinal 0, the night bits of the current configuration. The show
 * helpers only toggle views inside the shared binding, so whichever runs last decides what is
 * visible.
 */
package button

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.checkout.LastUsedCard
import app.core2.CardTextHelper
import app.core2.Language
import app.payment.threeds.TypeUnwrapper
import app.util.LocaleResolver
import com.yandex.pay.core.ui.YandexPayButton
import databinding.ButtonBinding
import mint.dating.R
import pay.result.PaySdk
import resources.ResourceUtils
import runnables.ResizeRunnable

class PayButtonRenderer(
        val binding: ButtonBinding
) {
    /**
     * Read from the binding's root view on every access rather than cached.
     */
    val context: Context
        get() = binding.root.context
    /**
     * One formatter, set up for the pay button, formats the card's last digits in every branch.
     */
    val textFormatter = CardTextHelper(CardTextHelper.ButtonType.PAY_BUTTON)
    /**
     * Holds the state passed to the latest bind call; None until bind runs.
     */
    var state: PayButtonState = PayButtonState.None

    // Color scheme ordinal 0 follows the system night mode.
    fun isNightMode(colorScheme: YandexPayButton.a_2): Boolean = when (colorScheme.ordinal) {
        // Ordinal 1 is always day and 2 always night; any ordinal past 2 throws below.
        1 -> false
        2 -> true
        0 -> {
            // UI_MODE_NIGHT_UNDEFINED reaches the else branch and counts as day.
            when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO -> false
                Configuration.UI_MODE_NIGHT_YES -> true
                else -> false
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }

    fun bind(
        size: ButtonSize,
        colorScheme: YandexPayButton.a_2,
        languageCode: Language,
        state: PayButtonState,
    ) {
        // The state is stored before any view is touched.
        this.state = state
        with(binding) {
            val prevSize = plusPoints.k
            // An unchanged size skips all of this. A switch between SMALL and MEDIUM only records
            // the new size, while any other change, for example MEDIUM to BIG, also posts a
            // ResizeRunnable to the plusPoints view's queue.
            if (prevSize != size) {
                when {
                    prevSize === ButtonSize.SMALL && size === ButtonSize.MEDIUM -> plusPoints.k = size
                    prevSize === ButtonSize.MEDIUM && size === ButtonSize.SMALL -> plusPoints.k = size
                    else -> {
                        plusPoints.k = size
                        plusPoints.post(ResizeRunnable(1, plusPoints, size))
                    }
                }
            }

            when (size) {
                ButtonSize.BIG -> {
                    // BIG and MEDIUM give the logo the same constraint values, the root id and -1.
                    // SMALL sets both to the root id.
                    yandexpayLogo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        t = this@with.root.id
                        v = -1
                    }
                    when (state) {
                        is PayButtonState.None -> showNonePersonalized(colorScheme, languageCode)
                        is PayButtonState.OnlyCard -> showCardOnly(state.card, colorScheme)
                        is PayButtonState.OnlyAvatar -> showAvatarOnly(state.avatar, colorScheme, languageCode)
                        is PayButtonState.Personalized -> {
                            // This branch matches showCardOnly except that E is 0.5 rather than 1
                            // and the avatar is shown alongside the card.
                            val card = state.card
                            val cardText = textFormatter.formatLastDigits(context.getResources(), card.lastDigits)
                            val networkIcon = CardTextHelper.getNetworkIcon(card.network, isNightMode(colorScheme))

                            yandexpayCardNumber.text = cardText
                            // The relative variant puts the network icon at the start edge, so it
                            // follows layout direction.
                            yandexpayCardNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(networkIcon, 0, 0, 0)
                            yandexpayCardNumber.updateLayoutParams<ConstraintLayout.LayoutParams> {
                                E = 0.5F
                            }

                            yandexpayAvatar.setImageDrawable(state.avatar)
                            yandexpayLogo.setImageDrawable(ResourceUtils.getDrawable(context, getLogoResId(colorScheme)))

                            TypeUnwrapper.show(yandexpayLogo)
                            TypeUnwrapper.hide(yandexpayPayNonePersonalizedText)
                            TypeUnwrapper.show(yandexpayCardNumber)
                            TypeUnwrapper.show(yandexpayAvatar)
                        }
                    }
                }
                ButtonSize.MEDIUM -> {
                    yandexpayLogo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        t = this@with.root.id
                        v = -1
                    }
                    when (state) {
                        is PayButtonState.None -> showNonePersonalized(colorScheme, languageCode)
                        is PayButtonState.OnlyCard -> showCardOnly(state.card, colorScheme)
                        is PayButtonState.OnlyAvatar -> showAvatarOnly(state.avatar, colorScheme, languageCode)
                        is PayButtonState.Personalized -> {
                            val card = state.card
                            val cardText = textFormatter.formatLastDigits(context.getResources(), card.lastDigits)
                            val networkIcon = CardTextHelper.getNetworkIcon(card.network, isNightMode(colorScheme))

                            yandexpayCardNumber.text = cardText
                            yandexpayCardNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(networkIcon, 0, 0, 0)
                            yandexpayCardNumber.updateLayoutParams<ConstraintLayout.LayoutParams> {
                                E = 1F
                            }

                            yandexpayLogo.setImageDrawable(ResourceUtils.getDrawable(context, getLogoResId(colorScheme)))
                            yandexpayAvatar.setImageDrawable(state.avatar)

                            TypeUnwrapper.show(yandexpayLogo)
                            TypeUnwrapper.hide(yandexpayPayNonePersonalizedText)
                            TypeUnwrapper.show(yandexpayCardNumber)
                            // MEDIUM hides the avatar even for a Personalized state, so it ends up
                            // with the same visible views as showCardOnly.
                            TypeUnwrapper.hide(yandexpayAvatar)
                        }
                    }
                }
                // SMALL ignores the state entirely, so no card text or avatar is set.
                ButtonSize.SMALL -> {
                    yandexpayLogo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        t = this@with.root.id
                        v = this@with.root.id
                    }
                    yandexpayLogo.setImageDrawable(ResourceUtils.getDrawable(context, getLogoResId(colorScheme)))

                    TypeUnwrapper.show(yandexpayLogo)
                    TypeUnwrapper.hide(yandexpayPayNonePersonalizedText)
                    TypeUnwrapper.hide(yandexpayCardNumber)
                    TypeUnwrapper.hide(yandexpayAvatar)
                }
            }
        }
    }

    /**
     * Shows the classic localized title with the logo drawn as the text view's right compound
     * drawable. The standalone logo view, the card number and the avatar are hidden.
     */
    fun showNonePersonalized(
        colorScheme: YandexPayButton.a_2,
        languageCode: Language,
    ) {
        with(binding) {
            yandexpayPayNonePersonalizedText.apply {
                text = ResourceUtils.getString(
                    this@PayButtonRenderer.context,
                    languageCode,
                    R.string.pay_classic_button_title
                )
                // This uses absolute bounds, so the logo stays on the right even in right-to-left
                // layouts.
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    getLogoResId(colorScheme),
                    0
                )

                TypeUnwrapper.hide(yandexpayLogo)
                TypeUnwrapper.show(this)
            }
            TypeUnwrapper.hide(yandexpayCardNumber)
            TypeUnwrapper.hide(yandexpayAvatar)
        }
    }

    /**
     * Reuses the same text view as showNonePersonalized with a different title, and shows the
     * avatar and the standalone logo beside it.
     */
    fun showAvatarOnly(
        avatar: Drawable,
        colorScheme: YandexPayButton.a_2,
        languageCode: Language,
    ) {
        with(binding) {
            yandexpayPayNonePersonalizedText.apply {
                text = ResourceUtils.getString(
                    this@PayButtonRenderer.context,
                    languageCode,
                    R.string.payment_button_title
                )
                // Clears any logo that showNonePersonalized left on this reused text view;
                // otherwise the logo would show twice.
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            yandexpayAvatar.setImageDrawable(avatar)
            yandexpayLogo.setImageDrawable(ResourceUtils.getDrawable(context, getLogoResId(colorScheme)))
            TypeUnwrapper.show(yandexpayLogo)

            TypeUnwrapper.show(yandexpayPayNonePersonalizedText)
            TypeUnwrapper.hide(yandexpayCardNumber)
            TypeUnwrapper.show(yandexpayAvatar)
        }
    }

    /**
     * Shows the formatted last digits with the network icon, plus the standalone logo. The text
     * view and the avatar are hidden.
     */
    fun showCardOnly(card: LastUsedCard, colorScheme: YandexPayButton.a_2) {
        val context = binding.root.context
        val cardText = textFormatter.formatLastDigits(context.getResources(), card.lastDigits)
        val networkIcon = CardTextHelper.getNetworkIcon(card.network, isNightMode(colorScheme))
        with(binding.yandexpayCardNumber) {
            text = cardText
            setCompoundDrawablesRelativeWithIntrinsicBounds(networkIcon, 0, 0, 0)
            updateLayoutParams<ConstraintLayout.LayoutParams> { E = 1.0F }
        }
        binding.yandexpayLogo.setImageDrawable(ResourceUtils.getDrawable(context, getLogoResId(colorScheme)))
        TypeUnwrapper.show(binding.yandexpayLogo)

        TypeUnwrapper.hide(binding.yandexpayPayNonePersonalizedText)
        TypeUnwrapper.show(binding.yandexpayCardNumber)
        TypeUnwrapper.hide(binding.yandexpayAvatar)
    }

    /**
     * Returns a logo drawable id based on the primary locale and the color scheme. Language "ru"
     * picks the ru set and any other language the en set; day picks the dark logo and night the
     * light one. Example: ordinal 0, UI_MODE_NIGHT_YES and locale "de" yield
     * yandexpay_ic_logo_light_en. Every caller, bind included, throws IllegalStateException while
     * PaySdk.instance is null.
     */
    fun getLogoResId(colorScheme: YandexPayButton.a_2): Int {
        val sdk = PaySdk.instance ?: throw IllegalStateException("Yandex Pay must be initialized before use.")
        sdk.componentsHolder
        return when (LocaleResolver.getPrimaryLocale(context).language) {
            "ru" -> when (colorScheme.ordinal) {
                1 -> R.drawable.yandexpay_ic_logo_dark_ru
                2 -> R.drawable.yandexpay_ic_logo_light_ru
                0 -> {
                    // As in isNightMode, only UI_MODE_NIGHT_YES counts as night here; undefined
                    // gets the dark logo.
                    if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                        R.drawable.yandexpay_ic_logo_light_ru
                    } else {
                        R.drawable.yandexpay_ic_logo_dark_ru
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
            else -> when (colorScheme.ordinal) {
                1 -> R.drawable.yandexpay_ic_logo_dark_en
                2 -> R.drawable.yandexpay_ic_logo_light_en
                0 -> {
                    if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                        R.drawable.yandexpay_ic_logo_light_en
                    } else {
                        R.drawable.yandexpay_ic_logo_dark_en
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
