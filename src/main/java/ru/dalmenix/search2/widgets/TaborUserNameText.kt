/*
 * A text view that shows a user name tinted by gender: setUserName applies the color from the
 * Gender mapping and then sets the text.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import mint.dating.R
import ru.dalmenix.structures.enums.Gender

class TaborUserNameText : AppCompatTextView {
    /**
     * Установка соответствующего цвета в зависимости от пола
     */
    private fun setGender(gender: Gender) {
        val color = context.getColor(
            when (gender) {
                Gender.Male -> R.color.taborMaleTextColor
                Gender.Female -> R.color.taborFemaleTextColor
                Gender.Unknown -> R.color.tabor_username_unknown
            }
        )

        setTextColor(color)
    }

    fun setUserName(text: String, gender: Gender?) {
        // A null gender keeps whatever text color was set before.
        gender?.also { setGender(it) }

        setText(text)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
}
