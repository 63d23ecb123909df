/*
 * Shows a dialog about a money cost, with an image chosen by type and a body text that puts the
 * amount in bold, followed by a coin icon. newInstance stores the type and amount in the fragment
 * arguments, and the lazy properties read them back when DrawDialog composes. The positive button
 * only dismisses. The negative one opens the money purchase screen through TransitionManager and
 * then dismisses.
 */
package ru.dalmenix.search2.presentation.ui.dialogs

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import res.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.presentation.ui.Theme
import ru.dalmenix.search2.presentation.ui.components.DialogSpec
import ru.dalmenix.search2.presentation.ui.components.InfoDialogSurface
import ru.dalmenix.search.services.TransitionManager

class MoneyInfoDialog : InfoDialog() {
    /**
     * Null when the argument is missing or is not a Type; DrawDialog then draws nothing.
     */
    private val dialogType: Type? by lazy { requireArguments().getSerializable(ARG_TYPE) as? Type }
    /**
     * Falls back to 0 when the argument is absent.
     */
    private val amount by lazy { requireArguments().getInt(ARG_AMOUNT, 0) }
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    @Composable
    override fun DrawDialog() = Theme {
        dialogType?.let { type ->
            var dialogVO = DialogVO(
                text = getString(R.string.money_info_title),
                onButtonPositive = ::dismiss,
                positiveText = getString(R.string.btn_cancel),
                onButtonNegative = {
                    activity?.let {
                        // Skipped when the fragment has no activity, but dismiss below still runs.
                        transitionManager.openBuyMoney(it)
                    }

                    dismiss()
                }
            )

            // copy keeps the text and button callbacks and only adds the image for this type.
            dialogVO = when (type) {
                Type.SERVICE -> {
                    dialogVO.copy(image = R.drawable.img_money_info_service)
                }

                Type.GIFT -> {
                    dialogVO.copy(image = R.drawable.img_money_info_gift)
                }
            }

            val strId = when (type) {
                Type.SERVICE -> R.string.you_are_trying_to_buy_the_service
                Type.GIFT -> R.string.you_are_trying_to_buy_the_gift
            }
            // The delimiter is passed as the format argument, so the string's placeholder becomes
            // "::" and the split below cuts the text where the amount and coin go.
            val strDelimiter = "::"

            val splittedDescription = getString(strId, strDelimiter).split(strDelimiter)

            val coinId = "coin"

            val annotatedBodyString = buildAnnotatedString {
                // The formatted text must contain the delimiter; with "Costs ::." the parts are
                // "Costs " and ".", so amount 50 renders as "Costs 50<coin>.".
                append(splittedDescription[0])

                pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                append("${amount}")
                pop()

                // This id must match the inlineContent key below, where it is replaced by a 16sp
                // MoneyInfoIcon.
                appendInlineContent(id = coinId)

                append(splittedDescription[1])
            }

            InfoDialogSurface(
                dialogSpecItem = DialogSpec.DialogSpecItem(dialogVO),
                body = {
                    Text(
                        text = annotatedBodyString,
                        textAlign = TextAlign.Center,
                        inlineContent = mapOf(
                            coinId to InlineTextContent(
                                placeholder = Placeholder(
                                    width = 16.sp,
                                    height = 16.sp,
                                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                                ),
                                children = { MoneyInfoIcon() }
                            )
                        )
                    )
                }
            )
        }
    }

    enum class Type {
        SERVICE,

        GIFT
    }

    companion object {
        /**
         * The enum can go into the Bundle because Kotlin enums are Serializable, and it is read
         * back with getSerializable.
         */
        fun newInstance(dialogType: Type, amount: Int) = MoneyInfoDialog().apply {
            arguments = bundleOf(
                ARG_TYPE to dialogType,
                ARG_AMOUNT to amount
            )
        }

        private const val ARG_TYPE = "ARG_TYPE"
        private const val ARG_AMOUNT = "ARG_AMOUNT"
    }
}
