/*
 * MaterialButton whose @JvmOverloads constructors, used by layout inflation, default the style
 * attribute to StyleAttrs.primaryButtonMStyle unless callers override.
 */
package ru.dalmenix.search2.presentation.ui.components

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.button.MaterialButton

import res.StyleAttrs

class PrimaryButtonM @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = StyleAttrs.primaryButtonMStyle
) : MaterialButton(context, attrs, defStyleAttr)
