/*
 * Shows one card row: it inflates its layout, checks that six required child views are present,
 * keeps them in a binding, and draws everything from its public properties in render. Only the
 * onClick setter has a side effect. After changing image, loading, accessoryType, title or
 * subtitle, the caller has to call render before anything on screen changes. When loading is set,
 * render shows only the shimmer placeholder. Otherwise the accessory type picks which accessory
 * icon is visible, and whether the subtitle is empty decides how many lines the title may use.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.payment.threeds.hide
import app.payment.threeds.show
import com.facebook.shimmer.ShimmerFrameLayout
import androidx.viewbinding.ViewBindings
import mint.dating.R
import pk.CardItem
import pk.CardItem.AccessoryType
import pk.CardItem.AccessoryType.Arrow
import pk.CardItem.AccessoryType.Check
import pk.CardItem.AccessoryType.None
import vj.CardItemBinding

internal class CardItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_CODE), CardItem {

    /**
     * Assigned once in init before the first render; every later render reads the child views
     * through it.
     */
    private val binding: CardItemBinding

    override var image: Int? = null
    override var loading: Boolean = false
    override var accessoryType: AccessoryType = None
    override var title: String = ""
    override var subtitle: String = ""
    /**
     * The initializer writes the backing field directly, so the empty lambda is never registered
     * as a listener; clicks do nothing until onClick is assigned.
     */
    override var onClick: () -> Unit = {}
        set(value) {
            field = value
            // Each assignment replaces the previous listener with one that calls the newly
            // captured lambda.
            setOnClickListener { value() }
        }

    init {
        // Passing this as the root attaches the layout's children directly to this view, which is
        // why the lookups below search this.
        LayoutInflater.from(context).inflate(R.layout.yandexpay_card_item, this)

        // Every child view is required; a missing one is reported by its resource name
        val accessoryImageCenter =
            ViewBindings.findChildViewById<android.view.View>(this, R.id.yandexpay_card_item_accessory_image_center) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        resources.getResourceName(R.id.yandexpay_card_item_accessory_image_center)
                )
        val accessoryImageTop =
            ViewBindings.findChildViewById<android.view.View>(this, R.id.yandexpay_card_item_accessory_image_top) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        resources.getResourceName(R.id.yandexpay_card_item_accessory_image_top)
                )
        val imageView = ViewBindings.findChildViewById<android.view.View>(this, R.id.yandexpay_card_item_image) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    resources.getResourceName(R.id.yandexpay_card_item_image)
            )
        val subtitleView = ViewBindings.findChildViewById<android.view.View>(this, R.id.yandexpay_card_subtitle) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    resources.getResourceName(R.id.yandexpay_card_subtitle)
            )
        val titleView = ViewBindings.findChildViewById<android.view.View>(this, R.id.yandexpay_card_title) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    resources.getResourceName(R.id.yandexpay_card_title)
            )
        val shimmer = ViewBindings.findChildViewById<android.view.View>(this, R.id.yandexpay_shimmer) as ShimmerFrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    resources.getResourceName(R.id.yandexpay_shimmer)
            )

        // The argument order has to match the binding constructor's parameter order, because every
        // child is passed by position.
        binding = CardItemBinding(
            this,
            accessoryImageCenter,
            accessoryImageTop,
            imageView,
            subtitleView,
            titleView,
            shimmer
        )

        val border = resources.getDrawable(R.drawable.yandexpay_card_border, context.theme)
        // The ripple is set as the foreground, so touch feedback is drawn over the children rather
        // than under them.
        foreground = resources.getDrawable(R.drawable.yandexpay_card_ripple, context.theme)
        isClickable = true
        isFocusable = true
        background = border
        binding.shimmer.background = border

        // The first render uses the defaults: not loading, no accessory, empty subtitle so the
        // title can use two lines, and a null image so no drawable is set.
        render()
    }

    override fun render() {
        // This returns early, so the accessory, texts and image are not updated here; they keep
        // their last values until a render runs with loading false.
        if (loading) {
            binding.title.hide()
            binding.subtitle.hide()
            binding.image.hide()
            binding.accessoryImageCenter.hide()
            binding.accessoryImageTop.hide()
            binding.shimmer.show()
            return
        }

        val shimmer = binding.shimmer
        val imageView = binding.image
        val subtitleView = binding.subtitle
        val accessoryImageTop = binding.accessoryImageTop
        val accessoryImageCenter = binding.accessoryImageCenter
        val titleView = binding.title

        shimmer.hide()
        titleView.show()
        imageView.show()

        // Arrow shows the centred icon and Check shows the top-aligned one. Each branch hides the
        // other icon, so at most one is ever visible.
        when (accessoryType) {
            Arrow -> {
                accessoryImageTop.hide()
                accessoryImageCenter.show()
                accessoryImageCenter.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.yandexpay_ic_arrow,
                        context.theme
                    )
                )
            }
            Check -> {
                accessoryImageCenter.hide()
                accessoryImageTop.show()
                accessoryImageTop.setImageDrawable(
                    resources.getDrawable(
                        2131232193,
                        context.theme
                    )
                )
            }
            None -> {
                accessoryImageTop.hide()
                accessoryImageCenter.hide()
            }
        }

        titleView.text = title
        // For example, with subtitle "" the subtitle is hidden and the title may wrap to 2 lines;
        // with "Visa" the subtitle is shown and the title is kept to 1 line.
        if (subtitle.isEmpty()) {
            subtitleView.hide()
            titleView.maxLines = 2
        } else {
            subtitleView.show()
            subtitleView.text = subtitle
            titleView.maxLines = 1
        }
        // When image is null, let yields null and the image view is cleared instead of keeping an
        // old drawable.
        imageView.setImageDrawable(image?.let { resources.getDrawable(it, context.theme) })
    }

    private companion object {
        /**
         * Passed as defStyleAttr; a value of 0 means no default style attribute is looked up.
         */
        private const val DEFAULT_CODE = 0
    }
}
