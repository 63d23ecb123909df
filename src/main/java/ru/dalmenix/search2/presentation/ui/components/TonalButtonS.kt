/*
 * A MaterialButton that uses TonalStyles.small as its default style attribute. @JvmOverloads
 * generates the (Context, AttributeSet) constructor that XML inflation needs.
 */
package ru.dalmenix.search2.presentation.ui.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import design.TonalStyles

internal class TonalButtonS @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = TonalStyles.small
) : MaterialButton(context, attrs, defStyleAttr)
