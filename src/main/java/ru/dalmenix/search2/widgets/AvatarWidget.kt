/*
 * Shows a square avatar image with rounded corners inside a FrameLayout that inflates its own
 * layout. The picture is either one set by the caller as a bitmap or drawable, or a placeholder
 * chosen from the gender and size tables in the companion. The size property maps an index to a
 * dimension resource, which becomes both the width and the height of the image view. Styled XML
 * attributes set gender and size during init. Both values go into a Bundle on save and come back
 * through their setters on restore.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import mint.dating.R
import ru.dalmenix.search.databinding.WidgetAvatarBinding
import ru.dalmenix.structures.enums.Gender
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.makeramen.roundedimageview.RoundedDrawable

class AvatarWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Binds to the first child, which exists only after init inflates the layout, so nothing may
     * touch binding before that inflate.
     */
    private val binding by lazy { WidgetAvatarBinding.bind(getChildAt(0)) }

    /**
     * Set only by setImageBitmap and setImageDrawable; once it is non-null, gender changes no
     * longer replace the shown picture.
     */
    private var imageDrawable: Drawable? = null

    var gender: Gender = Gender.Unknown
        set(value) {
            field = value
            // The gender is still stored here, so it is saved and restored even while a
            // caller-supplied picture is shown.
            if (imageDrawable != null) return
            val resourceId = when (field) {
                Gender.Unknown -> maleAvatars[size]
                Gender.Male -> maleAvatars[size]
                Gender.Female -> femaleAvatars[size]
            } ?: R.drawable.no_avatar_male
            val bitmap = BitmapFactory.decodeResource(resources, resourceId)
            val drawable = RoundedBitmapDrawableFactory.create(resources, bitmap).apply {
                cornerRadius = resources.getDimension(R.dimen.widgetAvatarCornersRadius)
            }
            binding.imageView.setImageDrawable(drawable)
        }

    /**
     * Index 0 to 3 into avatarSizes, ordered from the large to the extra-small dimension.
     */
    var size: Int = 1
        set(value) {
            // Setting the current value does nothing, so size 1 never applies its dimension and
            // the image view keeps the size from the inflated layout.
            if (field == value) return
            // Any index outside 0..3, for example 4, throws.
            if (value < 0 || value >= 4) throw IllegalArgumentException()
            field = value
            // The !! cannot fail here because the check above limits value to the four keys of
            // avatarSizes.
            val sizeId = avatarSizes[value]!!
            val px = context.resources.getDimension(sizeId).toInt()
            binding.imageView.layoutParams.width = px
            binding.imageView.layoutParams.height = px
            binding.imageView.requestLayout()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_avatar, this)
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.AvatarWidget)
            // The attribute is an ordinal; an out-of-range one, for example 7, gives null from
            // getOrNull and falls back to Unknown. The gender setter has no equality check, so
            // this line always shows a placeholder.
            gender = Gender.values().getOrNull(array.getInt(R.styleable.AvatarWidget_avatarWidgetGender, 0)) ?: Gender.Unknown
            size = array.getInt(R.styleable.AvatarWidget_avatarWidgetAvatarSize, 1)
            array.recycle()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Expects the Bundle built by onSaveInstanceState; any other state makes this cast throw
        // ClassCastException.
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getParcelable("SUPER_STATE"))
        gender = try {
            // A missing name defaults to "Unknown", and an unrecognised one makes valueOf throw,
            // which the catch turns into Unknown.
            Gender.valueOf(bundle.getString("gender") ?: "Unknown")
        } catch (throwable: Exception) {
            Gender.Unknown
        }
        // Restored through the setter, so the value is range-checked and resized again.
        size = bundle.getInt("size", 1)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return Bundle().apply {
            // The parent's state is nested under its own key so that onRestoreInstanceState can
            // hand it back to the superclass.
            putParcelable("SUPER_STATE", superState)
            putString("gender", gender.name)
            putInt("size", size)
        }
    }

    fun setImageBitmap(value: Bitmap) {
        val drawable = RoundedBitmapDrawableFactory.create(resources, value).apply {
            cornerRadius = resources.getDimension(R.dimen.widgetAvatarCornersRadius)
        }
        // Storing the drawable stops the gender setter from overwriting this picture with a
        // placeholder.
        imageDrawable = drawable
        binding.imageView.setImageDrawable(drawable)
    }

    fun setImageDrawable(value: Drawable) {
        // If fromDrawable returns some other type, the drawable is still shown, but without rounded
        // corners.
        val drawable = RoundedDrawable.fromDrawable(value)
        if (drawable is RoundedDrawable) {
            val radius = resources.getDimension(R.dimen.widgetAvatarCornersRadius)
            drawable.setCornerRadius(radius, radius, radius, radius)
        }
        imageDrawable = drawable
        binding.imageView.setImageDrawable(drawable)
    }

    companion object {
        /**
         * The gender tables and the size table share the keys 0 to 3, which match the range
         * accepted by the size setter.
         */
        private val femaleAvatars = hashMapOf(
                0 to R.drawable.no_avatar_female
                ,1 to R.drawable.no_avatar_female
                ,2 to R.drawable.no_avatar_female
                ,3 to R.drawable.no_avatar_female)

        private val maleAvatars = hashMapOf(
                0 to R.drawable.no_avatar_male
                ,1 to R.drawable.no_avatar_male
                ,2 to R.drawable.no_avatar_male
                ,3 to R.drawable.no_avatar_male)

        private val avatarSizes = hashMapOf(
                0 to R.dimen.widgetAvatarSizeLarge
                ,1 to R.dimen.widgetAvatarSizeNormal
                ,2 to R.dimen.widgetAvatarSizeSmall
                ,3 to R.dimen.widgetAvatarSizeExtraSmall)
    }
}
