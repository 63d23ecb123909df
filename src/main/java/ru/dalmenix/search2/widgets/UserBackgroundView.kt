/*
 * A ConstraintLayout that inflates its own layout and starts with no background.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import mint.dating.R

/**
 * Вью фона пользователя
 */
class UserBackgroundView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.view_user_background, this)

        // Until a ColorDrawable is set, UserAvatarView's color lookup skips this view.
        background = null
    }
}
