/*
 * Shows a name and an image, or a shimmer placeholder while no image is set. The layout is
 * inflated in the first init block before the binding initializer runs, because Kotlin runs
 * initializers in declaration order and bindAvatarView needs the inflated children. Setting name,
 * image or disabled redraws nothing on its own; refreshViews must be called afterwards to apply
 * them.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import androidx.viewbinding.ViewBindings
import contracts.AvatarViewApi
import databinding.YandexpayAvatarViewBinding
import mint.dating.R
import utils.gone
import utils.visible

/**
 * Avatar with a name; a shimmer placeholder is shown while no image is set.
 */
public class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : AvatarViewApi, LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        LayoutInflater.from(context).inflate(R.layout.yandexpay_avatar_view, this)
    }

    private val binding = bindAvatarView()

    override var name: String = ""

    override var image: Drawable? = null

    override var disabled = false

    /**
     * Runs after the properties have their defaults, so the first refreshViews shows only the
     * shimmer.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.END or Gravity.CENTER_VERTICAL

        // Clip the avatar image to its rounded outline.
        binding.yandexpayAvatarImage.clipToOutline = true

        refreshViews()
    }

    /**
     * With no image, both the name and the avatar are hidden and only the shimmer shows. Once an
     * image is set, the name shows too, even when it is empty.
     */
    override fun refreshViews() {
        with(binding) {
            yandexpayAvatarName.text = name

            val imageDrawable = image
            if (imageDrawable == null) {
                yandexpayAvatarName.gone()
                yandexpayAvatarImage.gone()
                yandexpayShimmer.visible()
            } else {
                yandexpayShimmer.gone()
                yandexpayAvatarName.visible()
                yandexpayAvatarImage.visible()
                yandexpayAvatarImage.setImageDrawable(imageDrawable)
            }

            // disabled switches off click, focus and the enabled state on the root together.
            root.apply {
                isClickable = !disabled
                isFocusable = !disabled
                isEnabled = !disabled
            }
        }
    }

    /**
     * Finds the child views of the inflated layout and returns their binding.
     */
    private fun bindAvatarView(): YandexpayAvatarViewBinding {
        // missingId is advanced before each lookup, so the exception names the first child not
        // found. For example, a layout without yandexpay_shimmer reports that ID.
        var missingId = R.id.yandexpay_avatar_image
        val avatarImage = ViewBindings.findChildViewById<android.view.View>(this, R.id.yandexpay_avatar_image) as ImageView?
        if (avatarImage != null) {
            missingId = R.id.yandexpay_avatar_name
            val avatarName = ViewBindings.findChildViewById<android.view.View>(this, R.id.yandexpay_avatar_name) as TextView?
            if (avatarName != null) {
                missingId = R.id.yandexpay_shimmer
                val shimmer = ViewBindings.findChildViewById<android.view.View>(this, R.id.yandexpay_shimmer) as ShimmerFrameLayout?
                if (shimmer != null) {
                    return YandexpayAvatarViewBinding(this, avatarImage, avatarName, shimmer)
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
