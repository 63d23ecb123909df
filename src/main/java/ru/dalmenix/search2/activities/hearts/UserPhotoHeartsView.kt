package ru.dalmenix.search2.activities.hearts

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import mint.dating.R
import ru.dalmenix.structures.enums.Gender

/**
 * The avatar of the heart screens: the other user's photo, or the no-avatar picture of their
 * gender while there is none, with a spinner while the photo loads. A tap on it runs the callback
 * given to setOnPhotoClicked.
 */
class UserPhotoHeartsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var clickCallback: (() -> Unit)? = null

    private var gender: Gender = Gender.Unknown

    private val avatarView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    private val progressView = ProgressBar(context).apply {
        visibility = GONE
    }

    init {
        addView(avatarView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(progressView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        showNoAvatar()
        setOnClickListener { clickCallback?.invoke() }
    }

    fun setOnPhotoClicked(callback: () -> Unit) {
        clickCallback = callback
    }

    /**
     * The gender picks the picture shown while there is no photo.
     */
    fun setGender(gender: Gender) {
        this.gender = gender
        if (avatarView.tag == null) {
            showNoAvatar()
        }
    }

    fun setAvatarPreparing(preparing: Boolean) {
        progressView.visibility = if (preparing) VISIBLE else GONE
    }

    /**
     * A null bitmap puts the no-avatar picture back.
     */
    fun setAvatarImage(bitmap: Bitmap?) {
        if (bitmap == null) {
            showNoAvatar()
        } else {
            avatarView.tag = bitmap
            avatarView.setImageBitmap(bitmap)
        }
    }

    private fun showNoAvatar() {
        avatarView.tag = null
        avatarView.setImageResource(
            if (gender == Gender.Female) R.drawable.no_avatar_female else R.drawable.no_avatar_male
        )
    }
}
