/*
 * A name row that inflates its layout and fills it with placeholder values. The name goes through
 * TaborUserNameText, so gender picks the text color.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewUserNameBinding
import mint.dating.R
import ru.dalmenix.structures.enums.Gender

class UserNameView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.view_user_name, this)

        // Значения по умолчанию: пустое имя, мужской пол, возраст 0, без отметок
        val binding = ViewUserNameBinding.bind(this)
        // Passing Gender.Male applies the male text color along with the empty name.
        binding.userNameTextView.setUserName("", Gender.Male)
        binding.userNameAgeTextView.text = 0.toString()
        binding.userNameMarkedImageView.visibility = View.GONE
        binding.userNameTopImageView.visibility = View.GONE
    }
}
