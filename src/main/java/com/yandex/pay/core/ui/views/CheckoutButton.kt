/*
 * Draws the checkout button for each state of its model. Init inflates the layout, checks that the
 * required children exist, tints the progress spinner and installs a single click listener. After
 * that, render switches on state: NORMAL shows the price content, enabled or disabled by disabled;
 * PROGRESS and ERROR show a status line; IDLE and NONE both fall back to resetToIdle, which shows
 * the shimmer placeholder. The price text is written on every render, whatever the state. Clicks
 * go through onClickInternal, which reads onClick only when a click happens.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.payment.threeds.hide
import app.payment.threeds.show
import com.facebook.shimmer.ShimmerFrameLayout
import androidx.viewbinding.ViewBindings
import mint.dating.R
import pk.CheckoutButtonModel
import pk.CheckoutButtonModel.ButtonState
import vj.CheckoutButtonBinding

internal class CheckoutButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_CODE), CheckoutButtonModel {

    private val binding: CheckoutButtonBinding

    /**
     * This defaults to true, so the first NORMAL render shows a disabled button with the disabled
     * background until the caller sets false and renders again.
     */
    override var disabled: Boolean = true
    override var value: String = ""
    /**
     * It is read at click time by onClickInternal, so a newly assigned lambda takes effect on the
     * next click without registering the listener again.
     */
    override var onClick: () -> Unit = {}
    override var state: CheckoutButtonModel.ButtonState = CheckoutButtonModel.ButtonState.NORMAL

    init {
        LayoutInflater.from(context).inflate(R.layout.yandexpay_checkout_button, this)

        // Every child view is required; a missing one is reported by its resource name
        val buttonContainer = ViewBindings.findChildViewById<android.view.View>(this, R.id.yandexpay_button_container) as Group?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    resources.getResourceName(R.id.yandexpay_button_container)
            )
        val price = ViewBindings.findChildViewById<android.view.View>(this, R.id.yandexpay_checkout_button_price) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    resources.getResourceName(R.id.yandexpay_checkout_button_price)
            )
        // The title view is only checked for presence; it is not passed into the binding.
        ViewBindings.findChildViewById<android.view.View>(this, R.id.yandexpay_checkout_button_title) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    resources.getResourceName(R.id.yandexpay_checkout_button_title)
            )
        val progressGroup =
            ViewBindings.findChildViewById<android.view.View>(this, R.id.yandexpay_checkout_progress_indication_group) as Group?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        resources.getResourceName(R.id.yandexpay_checkout_progress_indication_group)
                )
        val progressBar = ViewBindings.findChildViewById<android.view.View>(this, R.id.yandexpay_progress_bar) as ProgressBar?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    resources.getResourceName(R.id.yandexpay_progress_bar)
            )
        val progressIndicationTitle =
            ViewBindings.findChildViewById<android.view.View>(this, R.id.yandexpay_progress_indication_title) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        resources.getResourceName(R.id.yandexpay_progress_indication_title)
                )
        val shimmer = ViewBindings.findChildViewById<android.view.View>(this, R.id.yandexpay_shimmer) as ShimmerFrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    resources.getResourceName(R.id.yandexpay_shimmer)
            )

        binding = CheckoutButtonBinding(
            this,
            buttonContainer,
            price,
            progressGroup,
            progressBar,
            progressIndicationTitle,
            shimmer
        )

        // SRC_IN keeps the spinner drawable's shape and alpha but replaces its colour with the
        // progress-indication colour.
        binding.progressBar.indeterminateDrawable.setColorFilter(
            resources.getColor(R.color.yandexpay_checkout_progress_indication, context.theme),
            PorterDuff.Mode.SRC_IN,
        )

        val idleBackground =
            resources.getDrawable(R.drawable.yandexpay_checkout_button_background, context.theme)

        background = idleBackground
        foreground =
            resources.getDrawable(R.drawable.yandexpay_checkout_button_ripple, context.theme)
        isClickable = true
        isFocusable = true
        binding.shimmer.background = idleBackground

        // The method reference fits View.OnClickListener and is registered only once here.
        setOnClickListener(::onClickInternal)

        // The first render uses NORMAL state with disabled true: the shimmer and progress group
        // are hidden, the content is shown, and the view is disabled with the disabled background.
        render()
    }

    override fun render() {
        when (state) {
            // The button is disabled while payment runs. The compound drawables are cleared so an
            // error icon left over from an earlier ERROR render does not remain next to the
            // in-progress text.
            ButtonState.PROGRESS -> {
                val shimmer = binding.shimmer
                val textView = binding.progressIndicationTitle
                shimmer.hide()
                binding.buttonContainer.hide()
                binding.progressGroup.show()
                isEnabled = false

                binding.root.background = resources.getDrawable(
                    R.drawable.yandexpay_checkout_button_progress_background,
                    context.theme
                )
                textView.setTextColor(
                    resources.getColor(
                        R.color.yandexpay_checkout_progress_indication,
                        context.theme
                    )
                )
                textView.setText(R.string.payment_in_progress)
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            // The progress group is hidden but the status title is shown on its own, with error
            // colour, error text and an icon.
            ButtonState.ERROR -> {
                val shimmer = binding.shimmer
                val textView = binding.progressIndicationTitle
                shimmer.hide()
                binding.buttonContainer.hide()
                binding.progressGroup.hide()
                textView.show()
                isEnabled = false

                binding.root.background = resources.getDrawable(
                    R.drawable.yandexpay_checkout_button_error_background,
                    context.theme
                )
                textView.setTextColor(resources.getColor(R.color.yandexpay_error, context.theme))
                textView.setText(R.string.payment_error)
                // The relative arguments are start, top, end and bottom, so the icon sits at the
                // end side of the text.
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    2131232197,
                    0
                )
            }
            // IDLE and NONE take the same path through resetToIdle.
            ButtonState.IDLE -> {
                resetToIdle()
            }
            ButtonState.NORMAL -> {
                binding.shimmer.hide()
                binding.progressGroup.hide()
                binding.buttonContainer.show()
                // A disabled view does not fire its click listener, so onClick cannot run in this
                // state while disabled is true.
                this.isEnabled = !disabled

                // The background follows disabled alone; the ripple foreground is left unchanged.
                val background = when {
                    disabled -> R.drawable.yandexpay_checkout_button_disabled_background
                    else -> R.drawable.yandexpay_checkout_button_background
                }
                binding.root.background = resources.getDrawable(background, context.theme)
            }
            ButtonState.NONE -> {
                resetToIdle()
            }
        }
        // This runs after every branch, so the price text is refreshed even in states where the
        // price is hidden.
        binding.price.text = value
    }

    /**
     * This does not change state or price. If it is called directly, the next render redraws the
     * view according to state.
     */
    fun resetToIdle() {
        binding.progressGroup.hide()
        binding.buttonContainer.hide()
        binding.shimmer.show()
        isEnabled = false
        binding.root.background = resources.getDrawable(
            R.drawable.yandexpay_checkout_button_progress_background,
            context.theme
        )
        // It clears an icon left over from an ERROR render, so it will not show up when the status
        // title appears again.
        binding.progressIndicationTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    }

    /**
     * The clicked view is ignored; only the current onClick lambda is invoked.
     */
    private fun onClickInternal(v: View?) {
        onClick.invoke()
    }

    private companion object {
        const val DEFAULT_CODE = 0
    }
}
