/*
 * A frame that slides its content panel up from below to show it and down to hide it, driven by
 * the visible flag. Its own layout is inflated once as its only direct child. After that, every
 * addView puts children into popContentLayout, so children declared in XML land inside the panel.
 * A dimmed background layer takes its alpha from the avatarViewOpacity attribute.
 */
package app.listeners2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import app.binding.WidgetPopBinding
import mint.dating.R

open class PopLayout(
   context: Context,
   attrs: AttributeSet?
) : FrameLayout(context, attrs) {

   var visible: Boolean = false
      /**
       * The JVM setter name avoids a clash with setVisible below; assigning the same value again
       * starts no animation.
       */
      @JvmName("setVisibleState") set(value) {
         if (field != value) {
            field = value
            animateVisibility()
         }
      }

   /** The same as setting [visible], for callers that call it as a method. */
   fun setVisible(visible: Boolean) {
      this.visible = visible
   }

   var animationsEnabled: Boolean = true

   private val binding =
      WidgetPopBinding.inflate(LayoutInflater.from(context), this, false).apply {
         addView(root)
         // Outside the layout editor, the whole layout starts hidden until visible turns true.
         if(!isInEditMode) visibility = View.GONE
      }

   /**
    * Slides in from 1000px below over 300ms. The zero-distance second translation stretches the
    * set to 1000ms, so its listener fires about 700ms after the slide ends.
    */
   private val upAnimation = AnimationSet(false).also { animationSet ->
      animationSet.addAnimation(TranslateAnimation(0f, 0f, 1000f, 0f).also { translateAnimation ->
         translateAnimation.duration = 300
      })
      animationSet.addAnimation(TranslateAnimation(0f, 0f, 0f, 0f).also { translateAnimation ->
         translateAnimation.duration = 1000
      })
      animationSet.setAnimationListener(ShowAnimationListener(this))
   }

   private val downAnimation =
      TranslateAnimation(0f, 0f, 0f, 1000f).also { translateAnimation ->
         translateAnimation.duration = 300
         translateAnimation.setAnimationListener(HideAnimationListener(this))
      }

   private var opacity: Float = 0.2f
      set(value) {
         field = value
         binding.popContentBackgroundLayout.alpha = opacity
      }

   init {
      if (attrs != null) {
         context.obtainStyledAttributes(attrs, R.styleable.AvatarView).apply {
            // Defaults to 0.2.
            opacity = this.getFloat(R.styleable.AvatarView_avatarViewOpacity, 0.2f)
            recycle()
         }
      } else {
         opacity = 0.2f
      }
   }

   fun animateVisibility() {
      if (animationsEnabled) {
         // While an animation is still attached to this view, the call changes nothing, so a
         // change of visible made then starts no new slide.
         if (animation == null) {
            // The view must be visible for either slide to be seen, the downward one included.
            visibility = View.VISIBLE
            if (visible) startAnimation(upAnimation) else startAnimation(downAnimation)
         }
      } else {
         visibility = if (visible) View.VISIBLE else View.GONE
      }
   }

   /**
    * Declared after binding, so it is still false while binding's initializer calls addView(root),
    * and that call reaches FrameLayout itself; the init below then turns on redirection into the
    * panel.
    */
   private var hasBinding = false

   init {
      hasBinding = true
   }

   final override fun addView(child: View?) {
      if (!hasBinding) {
         super.addView(child)
      } else {
         binding.popContentLayout.addView(child)
      }
   }

   final override fun addView(child: View?, index: Int) {
      if (!hasBinding) {
         super.addView(child, index)
      } else {
         binding.popContentLayout.addView(child, index)
      }
   }

   final override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
      if (!hasBinding) {
         super.addView(child, params)
      } else {
         binding.popContentLayout.addView(child, params)
      }
   }

   final override fun addView(child: View?, width: Int, height: Int) {
      if (!hasBinding) {
         super.addView(child, width, height)
      } else {
         binding.popContentLayout.addView(child, width, height)
      }
   }

   final override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
      if (!hasBinding) {
         super.addView(child, index, params)
      } else {
         binding.popContentLayout.addView(child, index, params)
      }
   }
}
