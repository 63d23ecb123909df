/*
 * Footer layout inflated into itself, showing a string formatted with the current year, a dash and
 * a second string. The binding comes from calling HelpBinding's static bind through reflection and
 * is lazy, so it resolves only after init has inflated the layout. setOnHelpClicked wires the help
 * link, cuts the text down to the year string alone and makes the link visible.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.HelpBinding

import java.util.Calendar

import mint.dating.R

class TaborFooterWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding by lazy {
        HelpBinding::class.java.getMethod("bind", View::class.java).invoke(null, this) as HelpBinding
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_tabor_footer, this)
        binding.textView.text = context.getString(R.string.widget_tabor_footer_text_1, Calendar.getInstance().get(Calendar.YEAR)) + " - " + context.getString(
            R.string.widget_tabor_footer_text_2)
    }

    fun setOnHelpClicked(func: () -> Unit) {
        binding.helpLinkText.setOnClickListener {
            func()
        }
        binding.textView.text =
            context.getString(R.string.widget_tabor_footer_text_1, Calendar.getInstance().get(Calendar.YEAR))
        binding.helpLinkText.visibility = VISIBLE
    }
}
