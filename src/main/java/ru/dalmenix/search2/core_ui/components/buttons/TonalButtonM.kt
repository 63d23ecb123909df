/*
 * Tonal Material button whose default style is the theme attribute buttonTonalM; it has only the
 * context-and-attributes constructor.
 */
package ru.dalmenix.search2.core_ui.components.buttons

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import mint.dating.R

class TonalButtonM @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : MaterialButton(context, attrs, R.attr.buttonTonalM)
