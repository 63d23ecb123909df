/*
 * Inflates its layout into itself at construction and binds to the first child by reflection on
 * first use. Setting gender picks the description text, the avatar takes a bitmap or a drawable
 * resource, and a callback handles button clicks.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import mint.dating.R
import resources.StringResources
import ru.dalmenix.search.databinding.WidgetVelsaVikDummyBinding
import ru.dalmenix.structures.enums.Gender

class VelsaVikDummyWidget(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    // Bound lazily to the first child, which is the inflated layout root
    private val binding: WidgetVelsaVikDummyBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Calls the binding class's static bind on child 0, so the inflate in init must have run
        // first.
        WidgetVelsaVikDummyBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, getChildAt(0)) as WidgetVelsaVikDummyBinding
    }

    var gender: Gender = Gender.Unknown
        set(value) {
            field = value
            updateDescription()
        }

    var avatarBitmap: Bitmap? = null
        set(value) {
            field = value
            binding.avatarImageView.setBitmap(value)
        }

    init {
        inflateInternal()
    }

    private fun inflateInternal() {
        // Attaching to this makes the layout root child 0, which the binding expects.
        LayoutInflater.from(context).inflate(R.layout.widget_profile_day_dummy, this)
    }

    private fun updateDescription() {
        // Unknown and other genders leave the current text unchanged.
        when (gender) {
            Gender.Male -> binding.description2TextView.setText(StringResources.velsaVikDescriptionMale)
            Gender.Female -> binding.description2TextView.setText(StringResources.velsaVikDescriptionFemale)
            else -> {}
        }
    }

    fun setAvatarResource(resId: Int) {
        binding.avatarImageView.setDrawableResource(resId)
    }

    fun setOnServiceClicked(func: () -> Unit) {
        // Each call replaces the previous listener.
        binding.velsaVikButton.setOnClickListener { func() }
    }
}
