/*
 * A round avatar with an online-status icon and a VIP badge. The constructor inflates and binds
 * the layout, then shows defaults through with. That shows a gender placeholder when the avatar is
 * empty, otherwise a medium image loaded into an ImageTarget. On every layout pass the root is
 * tinted with the first solid color found among the ancestors.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.makeramen.roundedimageview.RoundedImageView
import app.links.ServiceDelegate
import app.links.OnlineStatusIcons
import mint.dating.R
import org.quanotro.data_provider.DataProvider
import ru.dalmenix.search.databinding.ViewUserAvatarBinding
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.structures.Avatar
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus
import java.lang.ref.WeakReference

/**
 * Вью аватара
 */
class UserAvatarView : ConstraintLayout {
    private val imageLoader by ServiceDelegate(ImageLoader::class.java)

    private val binding: ViewUserAvatarBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.view_user_avatar, this)

        binding = ViewUserAvatarBinding.bind(this)

        with(
            gender = Gender.Unknown,
            avatar = Avatar(),
            onlineStatus = OnlineStatus.Offline,
            isVip = false,
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // When no color is found, the current tint stays unchanged.
        val backgroundColor = parent.findBackgroundColor()
        if (backgroundColor != null) {
            binding.root.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        }
    }

    /**
     * Установка аватара для соответствующего пола
     */
    private fun setImageForGender(gender: Gender) {
        val imageId: Int = when (gender) {
            Gender.Male -> R.drawable.no_avatar_male
            Gender.Female -> R.drawable.no_avatar_female
            else -> R.drawable.avatar_empty_dummy
        }

        binding
            .userAvatarImage
            .setImageResource(imageId)
    }

    /**
     * Установить данные для отображения
     */
    private fun with(
        gender: Gender,
        avatar: Avatar,
        onlineStatus: OnlineStatus,
        isVip: Boolean,
    ) {
        OnlineStatusIcons.setStatus(binding.userAvatarStatusImage, onlineStatus)
        if (avatar.isEmpty()) {
            setImageForGender(gender)
        } else {
            // The loader reports back through ImageTarget, which shows the neutral placeholder
            // while loading and on error.
            imageLoader.loadImageToTarget(ImageTarget(binding.userAvatarImage), avatar.toMedium())
        }
        binding.userAvatarVipView.visibility = if (isVip) View.VISIBLE else View.GONE
    }

    class ImageTarget(view: RoundedImageView) : DataProvider.Target<Bitmap> {
        /**
         * A weak reference, so a pending load does not keep the image view reachable. Once the
         * view is collected, every callback does nothing.
         */
        private val viewRef = WeakReference<ImageView>(view)

        override fun setError() {
            viewRef.get()?.setImageResource(R.drawable.avatar_empty_dummy)
        }

        override fun setPrepare() {
            viewRef.get()?.setImageResource(R.drawable.avatar_empty_dummy)
        }

        override fun setData(bitmap: Bitmap) {
            viewRef.get()?.setImageBitmap(bitmap)
        }
    }

    companion object {
        /**
         * Цвет фона ближайшего родителя: сначала фон UserBackgroundView среди дочерних вью,
         * затем фон самого родителя, иначе поиск продолжается выше по иерархии
         */
        fun ViewParent?.findBackgroundColor(): Int? {
            // The search ends at null or at a parent that is not a ViewGroup, returning null.
            this ?: return null
            if (this !is ViewGroup) {
                return null
            }

            // Looks among the parent's children, which include this view's siblings, for a
            // UserBackgroundView with a ColorDrawable background.
            children.firstOrNull { it is UserBackgroundView }?.background.rgb?.also {
                return it
            }

            background.rgb?.also {
                return it
            }

            // ColorStateListDrawable exists from API 29, hence the version check; its default
            // color is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                background.colorStateList?.also { cStates ->
                    return cStates.defaultColor
                }
            }

            // Example: if the direct parent has no usable background and no such child, but the
            // grandparent has a ColorDrawable background, this second call returns that color.
            return parent.findBackgroundColor()
        }

        private val Drawable?.rgb: Int? get() = (this as? ColorDrawable)?.color
        private val Drawable?.colorStateList: ColorStateList? @RequiresApi(Build.VERSION_CODES.Q) get() = (this as? ColorStateListDrawable)?.colorStateList
    }
}
