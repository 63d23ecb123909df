/*
 * Renders a card-binding button whose look and interactivity follow state, disabled and title. The
 * layout is inflated before the binding initializer runs. The last init block then sets defaults,
 * tints the progress spinner and installs BindCardClickListener with this button before the first
 * refreshViews. Property setters do not redraw, so refreshViews must be called after changing
 * state, disabled or title. LOADING and DONE show fixed string resources instead of title.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindcard.BindCardClickListener
import androidx.viewbinding.ViewBindings
import contracts.BindCardButtonApi
import databinding.YandexpayBindCardButtonBinding
import mint.dating.R
import utils.gone
import utils.visible

/**
 * Presents button to perform Card Binding process.
 */
@Suppress("DEPRECATION")
public class BindCardButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BindCardButtonApi, ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.yandexpay_bind_card_button, this)
    }

    /**
     * Declared after the inflating init block, since the lookups need the inflated children.
     */
    private val binding: YandexpayBindCardButtonBinding = bindButtonViews()

    /**
     * Current state of the button, rendered by [refreshViews]:
     * [BindCardButtonApi.State.LOADING], [BindCardButtonApi.State.NORMAL], [BindCardButtonApi.State.DONE],
     * [BindCardButtonApi.State.ERROR].
     */
    override var state: BindCardButtonApi.State = BindCardButtonApi.State.NORMAL

    /**
     * Blocks interaction in the [BindCardButtonApi.State.NORMAL] state and shows it as disabled.
     */
    override var disabled = false

    /**
     * Action run when the button is clicked.
     */
    override var onClick: () -> Unit = {}

    /**
     * Text shown in the [BindCardButtonApi.State.NORMAL] and [BindCardButtonApi.State.ERROR] states.
     */
    override var title = ""

    init {
        isFocusable = true
        isClickable = true
        // This background and the initial clickable flags are replaced by the NORMAL branch of
        // refreshViews at the end of init. The ripple foreground set next stays in every state.
        background = resources.getDrawable(
            R.drawable.yandexpay_bind_card_button_background,
            context.theme,
        )
        foreground = resources.getDrawable(
            R.drawable.yandexpay_bind_card_button_ripple,
            context.theme,
        )
        // SRC_IN recolors the spinner's drawable to the same color used for the loading title.
        binding.yandexpayProgressBar.indeterminateDrawable.setColorFilter(
            resources.getColor(R.color.yandexpay_card_binding_progress_indication, context.theme),
            PorterDuff.Mode.SRC_IN,
        )
        setOnClickListener(BindCardClickListener(this))

        refreshViews()
    }

    override fun refreshViews() {
        with(binding) {
            when (state) {
                // Blocks clicks but leaves isEnabled at whatever the last refresh set. The title
                // shows the progress string, not title.
                BindCardButtonApi.State.LOADING -> {
                    isFocusable = false
                    isClickable = false
                    background = resources.getDrawable(
                        R.drawable.yandexpay_bind_card_button_progress_background,
                        context.theme,
                    )
                    yandexpayBindCardButtonTitle.apply {
                        setText(R.string.card_binding_progress)
                        setTextColor(
                            this@BindCardButton.resources.getColor(
                                R.color.yandexpay_card_binding_progress_indication,
                                context.theme,
                            ),
                        )
                        // Clears any end icon left by an earlier ERROR or DONE refresh, since the
                        // same TextView is reused across states.
                        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    // The spinner is shown only in LOADING; every other branch hides it first.
                    yandexpayProgressBar.visible()
                    yandexpayBindCardButtonTitle.visible()
                }

                // Only this branch honors disabled. For example, disabled = true gives a button
                // that is not clickable and not enabled, with the disabled background and title
                // color.
                BindCardButtonApi.State.NORMAL -> {
                    yandexpayProgressBar.gone()

                    isFocusable = !disabled
                    isClickable = !disabled
                    isEnabled = !disabled

                    background = resources.getDrawable(
                        if (disabled) R.drawable.yandexpay_bind_card_button_disabled_background
                        else R.drawable.yandexpay_bind_card_button_background,
                        context.theme,
                    )
                    yandexpayBindCardButtonTitle.apply {
                        setTextColor(
                            this@BindCardButton.resources.getColor(
                                if (disabled) R.color.yandexpay_card_binding_disabled
                                else R.color.yandexpay_card_binding_button_title,
                                context.theme,
                            ),
                        )
                        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        text = this@BindCardButton.title
                    }
                    yandexpayBindCardButtonTitle.visible()
                }

                BindCardButtonApi.State.ERROR -> {
                    yandexpayProgressBar.gone()
                    isFocusable = false
                    isClickable = false
                    // The button is not clickable, yet isEnabled is forced true, so the error look
                    // is drawn as enabled even after a disabled NORMAL state.
                    isEnabled = true
                    background = resources.getDrawable(R.drawable.yandexpay_bind_card_button_error_background, context.theme)
                    yandexpayBindCardButtonTitle.apply {
                        setTextColor(
                            this@BindCardButton.resources.getColor(
                                R.color.yandexpay_card_binding_error_title,
                                context.theme,
                            ),
                        )
                        // The relative order is start, top, end, bottom, so the cross icon sits
                        // after the text.
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.yandexpay_ic_error_cross,
                            0,
                        )
                        text = this@BindCardButton.title
                    }
                    yandexpayBindCardButtonTitle.visible()
                }

                // Like LOADING, it blocks clicks without touching isEnabled and shows the success
                // string instead of title.
                BindCardButtonApi.State.DONE -> {
                    yandexpayProgressBar.gone()
                    isFocusable = false
                    isClickable = false
                    background = resources.getDrawable(R.drawable.yandexpay_bind_card_button_done_background, context.theme)
                    yandexpayBindCardButtonTitle.apply {
                        setText(R.string.card_binding_success)
                        setTextColor(
                            this@BindCardButton.resources.getColor(
                                R.color.yandexpay_card_binding_done,
                                context.theme,
                            ),
                        )
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.yandexpay_ic_done_checkmark,
                            0,
                        )
                    }
                    yandexpayBindCardButtonTitle.visible()
                }
            }
        }
    }

    /**
     * Finds the child views of the inflated layout and returns their binding.
     */
    private fun bindButtonViews(): YandexpayBindCardButtonBinding {
        // missingId names the child not found. For example, it reports yandexpay_progress_bar when
        // only the title exists.
        var missingId = R.id.yandexpay_bind_card_button_title
        val titleView = ViewBindings.findChildViewById<android.view.View>(this, R.id.yandexpay_bind_card_button_title) as TextView?
        if (titleView != null) {
            missingId = R.id.yandexpay_progress_bar
            val progressBar = ViewBindings.findChildViewById<android.view.View>(this, R.id.yandexpay_progress_bar) as ProgressBar?
            if (progressBar != null) {
                return YandexpayBindCardButtonBinding(this, titleView, progressBar)
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
