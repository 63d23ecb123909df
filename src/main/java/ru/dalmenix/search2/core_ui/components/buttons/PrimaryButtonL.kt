/*
 * Material button styled by the theme attribute buttonPrimaryL that can enter a loading state. In
 * that state its icon becomes an indeterminate circular indicator tinted with the current text
 * colour, and clicks stop registering.
 */
package ru.dalmenix.search2.core_ui.components.buttons

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import mint.dating.R

class PrimaryButtonL @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : MaterialButton(context, attrs, R.attr.buttonPrimaryL) {

    private var loading = false

    /**
     * While loading, a spinning indicator stands before the text and clicks are ignored; the
     * enabled state is left to the caller.
     */
    fun setLoading(loading: Boolean) {
        // A repeated call with the same value returns here, so a second true does not swap the
        // running indicator for a new drawable.
        if (this.loading == loading) return
        this.loading = loading
        if (loading) {
            val spec = CircularProgressIndicatorSpec(
                context,
                null,
                0,
                com.google.android.material.R.style.Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall
            )
            // The colour is read once, when loading starts; a later text colour change does not
            // recolour the indicator.
            spec.indicatorColors = intArrayOf(currentTextColor)
            icon = IndeterminateDrawable.createCircularDrawable(context, spec)
            iconGravity = ICON_GRAVITY_TEXT_START
        } else {
            // Clearing the icon also drops any icon the button had before loading began; it is not
            // put back.
            icon = null
        }
        isClickable = !loading
    }

    fun isLoading(): Boolean = loading
}
