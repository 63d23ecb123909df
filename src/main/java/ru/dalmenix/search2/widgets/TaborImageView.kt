/*
 * Frame that stacks a rounded image under a hidden loading animation, filled either directly
 * through the set methods or asynchronously through a DataProvider target. A ViewTarget from
 * getTarget routes prepare, error and data callbacks to prepareDrawable, defaultDrawable and
 * setBitmap. When quad is set the frame measures itself as a square of the larger offered side.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView.ScaleType

import com.makeramen.roundedimageview.RoundedImageView


import java.lang.ref.WeakReference

import mint.dating.R

import org.quanotro.data_provider.DataProvider

open class TaborImageView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet) : FrameLayout(ctx, attrs) {

    /**
     * Holds the view weakly so a pending load does not keep it alive; once the view is collected,
     * every callback does nothing.
     */
    class ViewTarget(view: TaborImageView): DataProvider.Target<Any> {

        private val targetView = WeakReference(view)

        /**
         * Shows prepareDrawable only when nothing is displayed yet or alwaysPrepare is set, so a
         * reload otherwise keeps the old image.
         */
        override fun setPrepare() {
            targetView.get()?.let { view ->
                if (view.imageView.drawable == null || view.alwaysPrepare) {
                    view.setDrawable(view.prepareDrawable)
                }
            }
        }

        override fun setError() {
            targetView.get()?.let { view ->
                view.setDrawable(view.defaultDrawable)
            }
        }

        override fun setData(data: Any?) {
            // A non-null payload that is not a Bitmap throws ClassCastException here; null clears
            // the image.
            val bitmap = data as Bitmap?
            targetView.get()?.let { view ->
                view.setBitmap(bitmap)
            }
        }
    }

    var alwaysPrepare = false

    /**
     * Each call makes a new target bound to this view.
     */
    fun getTarget(): ViewTarget{
                return ViewTarget(this)
            }

    var quad = false

    private var prepareDrawable: Drawable? = null

    private var defaultDrawable: Drawable? = null

    /**
     * Scale for non-square images; setBitmap and setDrawable may switch the image to FIT_XY, so
     * this value can differ from the one in effect.
     */
    var scaleType: ScaleType = ScaleType.CENTER_CROP
    set(value) {
        field = value
        this.imageView.scaleType = value
    }

    private val progressView: LoadingAniWidget

    /**
     * Reads scaleType, which is declared above and so is already initialised.
     */
    private val imageView: RoundedImageView = RoundedImageView(ctx).apply {
        scaleType = this@TaborImageView.scaleType
        cornerRadius = ctx.resources.getDimension(R.dimen.widgetAvatarCornersRadiusSmall)
    }

    /**
     * progressView is added after imageView so the animation draws on top of the image.
     */
    init {
        progressView = LoadingAniWidget(ctx).apply {
            val loadingAnimation =
                context.getDrawable(R.drawable.loading) as AnimationDrawable
            setImageDrawable(loadingAnimation)
            post { loadingAnimation.start() }
        }
        progressView.visibility = GONE
        addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(progressView)
        setupAttrs(attrs)
    }

    private fun setupAttrs(attrs: AttributeSet) {
        val styles = context.obtainStyledAttributes(attrs, R.styleable.TaborImageView)
        // The XML image goes straight to imageView, bypassing the square-image scale rule in
        // setDrawable.
        imageView.setImageDrawable(styles.getDrawable(R.styleable.TaborImageView_taborImageViewImage))
        styles.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (quad){
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            // Picks the larger side: 200 by 150 becomes 200 by 200, and children are measured at
            // exactly that size.
            val rightSize = if (widthSize > heightSize){
                widthSize
            } else if (heightSize > widthSize) {
                heightSize
            } else {
                widthSize
            }
            setMeasuredDimension(rightSize, rightSize)
            measureChildren(
                MeasureSpec.makeMeasureSpec(rightSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(rightSize, MeasureSpec.EXACTLY)
            )
        } else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    //region TaborImageView Api
    fun setCornerRadius(radius: Float){
        imageView.cornerRadius = radius
    }

    fun setDrawableResource(resId: Int) {
        try {
            // Resource lookup failures are printed and leave the current image unchanged.
            setDrawable(resources.getDrawable(resId))
        } catch (exception: Exception){
            exception.printStackTrace()
        }
    }

    /**
     * Shown by ViewTarget.setError; if never set, an error clears the image.
     */
    fun setDefaultDrawableResource(resId: Int) {
        defaultDrawable = context.getDrawable(resId)
    }

    fun setPrepareDrawableResource(resId: Int) {
        prepareDrawable = context.getDrawable(resId)
    }

    fun setBitmap(bitmap: Bitmap?) {
        // Square bitmaps are stretched with FIT_XY; others use scaleType.
        if (bitmap == null) {
            imageView.setImageDrawable(null)
        } else {
            if (bitmap.width == bitmap.height){
                imageView.scaleType = ScaleType.FIT_XY
            } else {
                imageView.scaleType = scaleType
            }
            imageView.setImageBitmap(bitmap)
        }
    }

    fun setDrawable(drawable: Drawable?) {
        if (drawable == null){
            imageView.setImageDrawable(null)
        } else {
            // A drawable with no intrinsic size reports -1 for both sides, so it counts as square
            // and gets FIT_XY.
            if (drawable.intrinsicWidth == drawable.intrinsicHeight){
                imageView.scaleType = ScaleType.FIT_XY
            } else {
                imageView.scaleType = scaleType
            }
            imageView.setImageDrawable(drawable)
        }
    }

    fun setAdjustViewBounds(adjustViewBounds: Boolean) {
        imageView.adjustViewBounds = adjustViewBounds
    }

    fun setProgressVisible(visible: Boolean) {
        progressView.visibility = if (visible) View.VISIBLE else View.GONE
    }
    //endregion

}
