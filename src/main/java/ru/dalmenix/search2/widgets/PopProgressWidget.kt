/*
 * Inflates widget_pop_progress without a parent, so the layout attributes on its root are ignored,
 * and adds it to this PopLayout.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.listeners2.PopLayout
import mint.dating.R

class PopProgressWidget(context: Context, attrs: AttributeSet?) : PopLayout(context, attrs) {

    init {
        addView(LayoutInflater.from(context).inflate(R.layout.widget_pop_progress, null))
    }
}
