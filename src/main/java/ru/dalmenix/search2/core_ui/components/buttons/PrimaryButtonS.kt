/*
 * Primary Material button styled by buttonPrimaryS; because attrs defaults to null, @JvmOverloads
 * also gives a Context-only constructor.
 */
package ru.dalmenix.search2.core_ui.components.buttons

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import mint.dating.R

class PrimaryButtonS @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialButton(context, attrs, R.attr.buttonPrimaryS)
