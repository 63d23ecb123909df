/*
 * Shows a Compose dialog telling the user that their balance is too low to pay for a service or a
 * gift, with an action that opens balance refill. newInstance packs the dialog type and the amount
 * into the fragment arguments, and the two lazy fields read them back the first time DrawDialog
 * runs. DrawDialog builds a DialogVO and picks its picture by type. It then splits the localized
 * message around a marker so that the bold amount and an inline coin icon sit in the middle of the
 * sentence.
 */
package ru.dalmenix.search2.dialogs

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import ru.dalmenix.search.R
import ru.dalmenix.search2.ProductUtils
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme

class MoneyInfoDialogFragment : InfoDialogFragment() {
    companion object {
        const val ARG_AMOUNT = "ARG_AMOUNT"

        /**
         * The type goes under the literal key "ARG_TYPE", which must match the key read back by
         * dialogType.
         */
        fun newInstance(dialogType: Type, amount: Int): MoneyInfoDialogFragment {
            return MoneyInfoDialogFragment().apply {
                arguments = bundleOf(
                    "ARG_TYPE" to dialogType,
                    ARG_AMOUNT to amount,
                )
            }
        }
    }

    enum class Type {
        SERVICE,
        GIFT,
    }

    /**
     * Gives null if the argument is missing or is not a Type; DrawDialog then draws nothing.
     */
    private val dialogType by lazy { requireArguments().getSerializable("ARG_TYPE") as? Type }
    /**
     * Falls back to 0 when no amount was passed, so the message would show "0".
     */
    private val amount by lazy { requireArguments().getInt(ARG_AMOUNT, 0) }

    @Composable
    override fun DrawDialog() = MainTheme {
        // The refill action opens refill only while an activity is attached, but it dismisses the
        // dialog in every case.
        dialogType?.let { dialogType ->
            val state = DialogVO(
                title = getString(R.string.fragment_not_enough_balance_title),
                closeAction = ::dismiss,
                doneLabel = getString(R.string.fragment_not_enough_balance_button),
                doneAction = {
                    activity?.let { transitionManager.openBalanceRefill(it) }
                    dismiss()
                },
            )
                .let {
                    when (dialogType) {
                        Type.SERVICE -> it.copy(
                            pictureId = when {
                                ProductUtils.isMint() -> R.drawable.pic_spread_arms
                                else -> R.drawable.pic_money_service
                            }
                        )

                        Type.GIFT -> it.copy(
                            pictureId = R.drawable.pic_money_gift,
                        )
                    }
                }

            val messageText = when (dialogType) {
                Type.SERVICE -> R.string.fragment_not_enough_balance_service
                Type.GIFT -> R.string.fragment_not_enough_balance_gift
            }.run {
                // The resource is formatted with "::" as its argument, so its placeholder becomes
                // a split marker. For example, "Need %s to buy" becomes "Need ::to buy" and splits
                // into "Need " and "to buy". The string needs exactly one placeholder, or
                // messageText[1] fails.
                getString(this, "::")
            }.split("::")
            val message = buildAnnotatedString {
                append(messageText[0])
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(amount.toString())
                }
                // The id "coin" must match the key in the inlineContent map passed to Text, or the
                // icon slot stays empty.
                appendInlineContent(id = "coin")
                append(messageText[1])
            }

            ModernDialogSurface(
                DialogDataVO.InfoDialogVO(state),
            ) {
                Text(
                    text = message,
                    textAlign = TextAlign.Center,
                    inlineContent = mapOf(
                        "coin" to InlineTextContent(
                            Placeholder(
                                width = 16.sp,
                                height = 16.sp,
                                placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
                            ),
                            {
                                // Color.Unspecified keeps the icon's own colours; the icon fills
                                // the 16sp square placeholder, centred vertically on the text
                                // line.
                                Icon(
                                    imageVector = ImageVector.vectorResource(R.drawable.ic_coin_big),
                                    contentDescription = null,
                                    tint = Color.Unspecified,
                                )
                            }
                        ),
                    ),
                )
            }
        }
    }
}
