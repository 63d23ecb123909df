/*
 * Shows a reply target's name as a compound FrameLayout whose single child is inflated from the
 * reply layout, passing the gender and name to a child view that renders them.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.WidgetReplyBinding
import ru.dalmenix.structures.enums.Gender

class ReplyWidget: FrameLayout {

    /**
     * Binds to the first child, the root of the layout that init inflated, and does so lazily so
     * it resolves only after that inflation.
     */
    private val binding by lazy { WidgetReplyBinding.bind(getChildAt(0)) }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.widget_reply, this)
    }

    fun setReplyName(gender: Gender, name: String) {
        binding.replyNameView.setText(gender, name)
    }
}
