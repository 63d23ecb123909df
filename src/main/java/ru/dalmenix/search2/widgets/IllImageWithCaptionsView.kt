/*
 * Shows an illustration above two caption lines, filled either from XML attributes at inflation or
 * through the public setters. The init block inflates the layout into this view, then reads the
 * styled attributes and passes each value through the same setters callers use. The binding is
 * resolved lazily on first read, so it must not be touched before the inflate call. Captions go
 * through HtmlLinkifier, and a caption whose text is null or blank is hidden.
 */
package ru.dalmenix.search2.widgets

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import app.binding.IllustrationBinding
import app.links.DeepLinkRouter
import app.linkify.HtmlLinkifier
import app.listeners2.StringCallback
import mint.dating.R

class IllImageWithCaptionsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The delegate object is created here, but binding happens only on the first read, which comes
     * after the layout is inflated in init.
     */
    private val binding by IllustrationBindingLazy()

    /**
     * The caption listener lambdas read this property at click time, so it may be set before or
     * after the captions are filled.
     */
    var linkClickListener: HtmlLinkifier.LinkClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_ill_image_with_captions, this)
        orientation = VERTICAL

        // Without attributes nothing is applied here, so the illustration and captions keep
        // whatever the layout defines.
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.IllImageWithCaptionsView)
            // A missing type attribute gives DEFAULT_TYPE (0).
            val type = a.getInt(R.styleable.IllImageWithCaptionsView_illImageWithCaptionsViewType, DEFAULT_TYPE)
            val illSrc = a.getDrawable(R.styleable.IllImageWithCaptionsView_illImageWithCaptionsViewIllSrc)
            val caption1 = a.getString(R.styleable.IllImageWithCaptionsView_illImageWithCaptionsViewCaption1)
            val caption2 = a.getString(R.styleable.IllImageWithCaptionsView_illImageWithCaptionsViewCaption2)
            // All values are read out before recycle, because the TypedArray must not be used
            // after it is recycled.
            a.recycle()

            setIllImageType(type)
            setIllImageSrc(illSrc)
            setCaption1(caption1)
            setCaption2(caption2)
        }
    }

    fun setCaption1(text: String?) {
        with(binding.caption1) {
            this.text = text
            // Inside an Activity, a DeepLinkRouter replaces the lambda as listener and also
            // supplies link colors, and only then is the text linkified; elsewhere only the lambda
            // listener is set.
            HtmlLinkifier(this).also {
                it.listener = HtmlLinkifier.LinkClickListener { url -> linkClickListener?.onLinkClicked(url) }
                if (this@IllImageWithCaptionsView.context is Activity) {
                    val router = DeepLinkRouter(this@IllImageWithCaptionsView.context as Activity)
                    it.listener = router
                    it.colorProvider = router
                    it.linkify(it.text)
                }
            }
        }
        // Null, empty or whitespace-only text hides the caption as GONE; for example, " " hides
        // it.
        binding.caption1.isVisible = !(text.isNullOrBlank())
    }
    fun setCaption2(text: String?) {
        with(binding.caption2) {
            this.text = text
            app.linkify.HtmlLinkifier(this).also {
                it.listener = HtmlLinkifier.LinkClickListener { url -> linkClickListener?.onLinkClicked(url) }
                if (this@IllImageWithCaptionsView.context is Activity) {
                    val router = DeepLinkRouter(this@IllImageWithCaptionsView.context as Activity)
                    it.listener = router
                    it.colorProvider = router
                    it.linkify(it.text)
                }
            }
        }
        binding.caption2.isVisible = !(text.isNullOrBlank())
    }

    fun setIllImageRes(@DrawableRes res: Int) {
        binding.illustration.setImageResource(res)
    }

    fun setIllImageSrc(drawable: Drawable?) {
        binding.illustration.setImageDrawable(drawable)
    }

    fun setIllImageType(type: Int) {
       binding.illustration.setType(type)
    }

    fun setOnLinkClickedListener(onLinkClickedListener: (String) -> Unit) {
        linkClickListener = StringCallback(onLinkClickedListener)
    }

    fun setOnLinkClickedListener(onLinkClickedListener: HtmlLinkifier.LinkClickListener?) {
        linkClickListener = onLinkClickedListener
    }

    /**
     * Unlike setCaption2(String?), this overload does no linkifying and always shows the caption,
     * even for an empty spannable.
     */
    fun setCaption2(spannable: Spannable) {
        binding.caption2.text = spannable
        binding.caption2.visibility = View.VISIBLE

    }

    // Binds the view lazily through the binding's static bind method, looked up reflectively
    private inner class IllustrationBindingLazy : Lazy<IllustrationBinding> {
        /**
         * Holds the binding after the first reflective bind call, so later reads skip the
         * reflection.
         */
        private var cached: IllustrationBinding? = null
        override val value: IllustrationBinding
            get() {
                val current = cached
                return if (current == null) {
                    // A null receiver works because bind is static, and the whole view is passed
                    // as the root.
                    val bound = IllustrationBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, this@IllImageWithCaptionsView) as IllustrationBinding
                    cached = bound
                    bound
                } else {
                    current
                }
            }

        override fun isInitialized(): Boolean {
            return cached !== null
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
