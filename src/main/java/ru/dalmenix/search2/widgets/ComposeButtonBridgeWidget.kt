/*
 * Hosts a Compose button inside the classic View system, taking its label and variant from XML
 * attributes and routing clicks to a listener set the usual View way. The init block fills two
 * snapshot-state properties from the styled attributes. Content reads them inside MainTheme and
 * picks a button composable by type. Each button's onClick forwards to the stored listener,
 * passing this view.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.ButtonStyle
import ru.dalmenix.search2.core_ui.components.LinkButton
import ru.dalmenix.search2.core_ui.components.PrimaryButton
import ru.dalmenix.search2.core_ui.components.TonalButton
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.setupEditMode

class ComposeButtonBridgeWidget @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0,
) : AbstractComposeView(context, attributeSet, defStyleAttr) {
    enum class Type {
        Primary,
        Danger,
        Brand,
        Link,
        ColoredLink,
        BrandFlat,
        PrimaryFlat,
        SecondaryFlat,
    }

    /**
     * Held as Compose state, so a later write to text or type recomposes Content.
     */
    private var text: String by mutableStateOf("")
    private var type: Type by mutableStateOf(Type.Primary)
    /**
     * A plain field rather than state, because it is read only when a click happens and needs no
     * recomposition.
     */
    private var onClickListener: OnClickListener? = null

    init {
        if (attributeSet != null) {
            val array = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.ComposeButtonBridgeWidget,
            )
            try {
                text = array.getString(R.styleable.ComposeButtonBridgeWidget_android_text) ?: ""
                // The XML value is used as an ordinal into Type. For example, 3 gives Link, while
                // 8 or -1 falls back to Primary.
                type = Type.values().getOrElse(
                    array.getInt(R.styleable.ComposeButtonBridgeWidget_composableButtonBridge_type, 0),
                    defaultValue = { Type.Primary },
                )
            } finally {
                // Recycling inside finally returns the TypedArray even if reading an attribute
                // throws.
                array.recycle()
            }
        }
    }

    override fun onAttachedToWindow() {
        if (isInEditMode) {
            setupEditMode()
        }
        super.onAttachedToWindow()
    }

    /**
     * Does not call super, so the View's own click handling keeps no listener and only the Compose
     * button's onClick reaches l.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        onClickListener = l
    }

    @Composable
    override fun Content() = MainTheme {
        when (type) {
            // The Flat variants have no rendering of their own and share their base variant's
            // branch, while SecondaryFlat alone maps to TonalButton.
            Type.Primary, Type.PrimaryFlat -> PrimaryButton(
                text = text,
                onClick = { onClickListener?.onClick(this) },
            )
            Type.Danger -> PrimaryButton(
                text = text,
                onClick = { onClickListener?.onClick(this) },
                style = ButtonStyle.DANGER,
            )
            Type.Brand, Type.BrandFlat -> PrimaryButton(
                text = text,
                onClick = { onClickListener?.onClick(this) },
                style = ButtonStyle.BRAND,
            )
            Type.Link -> LinkButton(
                text = text,
                onClick = { onClickListener?.onClick(this) },
            )
            Type.ColoredLink -> LinkButton(
                text = text,
                onClick = { onClickListener?.onClick(this) },
                colored = true,
            )
            Type.SecondaryFlat -> TonalButton(
                text = text,
                onClick = { onClickListener?.onClick(this) },
            )
        }
    }
}
