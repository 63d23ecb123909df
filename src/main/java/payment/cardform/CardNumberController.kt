/*
 * Keeps the state of a card number field: the attached input, the raw number, the last formatted
 * text, the detected brand and the input mode. updateCardNumber shows a masked description when
 * the mode is masked and the field is unfocused, and otherwise the spaced number. In full mode it
 * also moves the cursor to the end. validate checks the field text against the format validator
 * and the brand's allowed lengths. Every method that touches the input needs cardInput set first,
 * or getCardInput throws.
 */
package payment.cardform

import android.content.res.Configuration
import android.content.res.Resources
import android.widget.EditText
import app.checkout.CardBrand
import app.core2.CardTextHelper
import com.yandex.pay.core.ui.views.CardNumberInput
import payment.views.TextFieldView
import payment2.CardBrandInfo
import payment2.CardNetwork
import payment2.CardNumberRequest
import payment2.CompositeErrorMapper
import payment2.FormatValidator
import payment2.LengthListRule
import payment2.ValidationError

internal class CardNumberController(
    private val cardValidator: FormatValidator,
    private val iconMapper: CardTextHelper,
    private val resources: Resources,
) {
    var cardInput: CardNumberInput? = null
    var onCardNumberChange: ((String) -> Unit)? = null

    /**
     * Set when the masked text is shown, so a later update can put the real digits back instead of
     * the masked text.
     */
    var cardNumber: String? = null
    /**
     * Last text shown or produced; CardNumberFormatter returns null when incoming text equals it.
     */
    var lastText = ""
    var brand: CardBrandInfo? = null
    var inputMode: TextFieldView.InputMode = TextFieldView.InputMode.FULL

    fun updateCardNumber(mode: TextFieldView.InputMode, rawText: String) {
        val input = getCardInput()
        val text: String = when {
            mode == TextFieldView.InputMode.MASKED && !input.hasFocus -> {
                cardNumber = rawText
                iconMapper.describe(resources, rawText).also { lastText = it }
            }

            else -> {
                val number = cardNumber ?: rawText
                // Spacing follows the brand detected from the number; if applySpacing returns
                // null, the unspaced number is shown.
                CardTextHelper.applySpacing(number, CardBrandInfo.detect(number))
                    ?: number
            }
        }

        input.textFieldValue = text
        if (mode == TextFieldView.InputMode.FULL) {
            val editText = (getCardInput() as CardNumberInput).b.d as EditText
            editText.text?.let { editText.setSelection(it.length) }
        }
    }

    fun validate(): ValidationError? {
        // With no detected brand there are no allowed lengths to check, so the result is Unknown.
        val network = brand?.brand ?: return ValidationError.Unknown
        val validator = CompositeErrorMapper<CardNumberRequest>().apply {
            mappers.add(cardValidator)
            mappers.add(LengthListRule(CardBrandInfo.forBrand(network).lengths))
        }
        return validator.validate(CardNumberRequest(getCardInput().textFieldValue))
    }

    fun updateBrandIcon(newBrand: CardBrandInfo?) {
        // An equal brand returns early, so the same icon is not set again.
        if (brand == newBrand) return
        brand = newBrand
        // A null brand gives icon 0, which removes the start drawable from the edit text.
        val brandIcon = newBrand?.brand?.let { network ->
            val cardBrand = when (network) {
                CardNetwork.AmEx -> CardBrand.AmEx
                CardNetwork.Discover -> CardBrand.Discover
                CardNetwork.JCB -> CardBrand.JCB
                CardNetwork.MasterCard -> CardBrand.MasterCard
                CardNetwork.Visa -> CardBrand.Visa
                CardNetwork.MIR -> CardBrand.MIR
                CardNetwork.UnionPay -> CardBrand.UnionPay
                CardNetwork.UzCard -> CardBrand.UzCard
                CardNetwork.Maestro -> CardBrand.Maestro
                CardNetwork.VisaElectron -> CardBrand.VisaElectron
            }
            CardTextHelper.getCardIcon(
                cardBrand,
                (resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK) ==
                        Configuration.UI_MODE_NIGHT_YES,
            )
        } ?: 0
        ((getCardInput() as CardNumberInput).b.d as EditText)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(brandIcon, 0, 0, 0)
    }

    fun getCardInput(): TextFieldView = requireNotNull(cardInput)

    sealed class CardNumberChange(
        val listener: (String) -> Unit,
    ) {
        class CardNumberUpdate(
            val value: String,
            onChange: (String) -> Unit,
        ) : CardNumberChange(onChange)

        class CardNumberClear(listener: (String) -> Unit) : CardNumberChange(listener)
    }
}
