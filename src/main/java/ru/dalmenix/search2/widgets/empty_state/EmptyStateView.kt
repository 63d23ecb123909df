/*
 * Wraps a Compose empty-state item in a classic View so it can sit in XML layouts. Title,
 * subtitle, image and up to two buttons are read once from styled attributes into one
 * EmptyStateViewData kept in Compose state, which Content draws through ListItemFromData inside
 * the app theme. Each setter replaces that state with a modified copy, and the assignment triggers
 * a redraw. Click listeners and trailing content live in plain fields that are read at click or
 * draw time.
 */
package ru.dalmenix.search2.widgets.empty_state

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import app.location.ui.ButtonVariant
import app.listitem.ButtonOptions
import app.listitem.ListItemFromData
import app.listitem.EmptyStateViewData
import ru.dalmenix.search2.R
import app.theme.ApplyAppTheme
class EmptyStateView(
    context: Context,
    attrs: AttributeSet?
) : AbstractComposeView(context, attrs) {

    /**
     * Read inside the click lambdas at click time, so a listener set after the first composition
     * still works; while null, a click does nothing.
     */
    private var topClickListener: (() -> Unit)? = null
    private var bottomClickListener: (() -> Unit)? = null
    private var content: @Composable (() -> Unit)? = null

    /**
     * Replaced as a whole by every setter; assigning a new value is what schedules recomposition.
     */
    private val state = mutableStateOf(EmptyStateViewData())

    // region Attrs
    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.EmptyStateView,
            DEFAULT_STYLE,
            0,
        )
        try {
            // The integer attribute is an enum index: an absent attribute reads as index 0, and an
            // index past the end of ButtonVariant, such as 7 when there are fewer entries, falls
            // back to PRIMARY.
            val buttonTopStyle = ButtonVariant.values().getOrNull(
                typedArray.getInt(R.styleable.EmptyStateView_esv_topButtonStyle, DEFAULT_STYLE)
            ) ?: ButtonVariant.PRIMARY
            // A button exists only when its text attribute is set; otherwise it stays null and its
            // style is unused.
            val buttonTop = typedArray.getString(R.styleable.EmptyStateView_esv_topButtonText)
                ?.let { t -> ButtonOptions(t, buttonTopStyle) }

            val buttonBottomStyle = ButtonVariant.values().getOrNull(
                typedArray.getInt(R.styleable.EmptyStateView_esv_bottomButtonStyle, DEFAULT_STYLE)
            ) ?: ButtonVariant.PRIMARY
            val buttonBottom = typedArray.getString(R.styleable.EmptyStateView_esv_bottomButtonText)
                ?.let { t -> ButtonOptions(t, buttonBottomStyle) }

            // A missing resource reads as -1 and becomes null, so imageId is set only when the
            // attribute names a resource.
            val imageId = typedArray.getResourceId(R.styleable.EmptyStateView_esv_imageId, -1)
                .takeIf { it != -1 }

            state.value = EmptyStateViewData(
                title = typedArray.getString(R.styleable.EmptyStateView_esv_title),
                subtitle = typedArray.getString(R.styleable.EmptyStateView_esv_subtitle),
                imageId = imageId,
                buttonTopState = buttonTop,
                buttonBottomState = buttonBottom
            )
        } finally {
            // Recycled in finally so the typed array is released even if reading an attribute
            // throws.
            typedArray.recycle()
        }
    }

    @Composable
    override fun Content() {
        ApplyAppTheme {
            ListItemFromData(
                state.value,
                onFirstButtonClick = { topClickListener?.invoke() },
                onSecondButtonClick = { bottomClickListener?.invoke() },
                trailingContent = content
            )
        }
    }
    // endregion

    // region private fun
    private fun setEnabledButtonBottom(isEnabled: Boolean) {
        // When the button is absent, ?.copy yields null and the state keeps no button, so these
        // setters never create a button that the attributes did not define.
        state.value = state.value.let {
            val buttonBottom = it.buttonBottomState?.copy(enabled = isEnabled)
            it.copy(buttonBottomState = buttonBottom)
        }
    }

    private fun setEnabledButtonTop(isEnabled: Boolean) {
        state.value = state.value.let {
            val buttonTop = it.buttonTopState?.copy(enabled = isEnabled)
            it.copy(buttonTopState = buttonTop)
        }
    }
    // endregion

    // region Publics fun
    fun setButtonBottomText(text: String) {
        state.value = state.value.let {
            val button = it.buttonBottomState?.copy(text = text)
            it.copy(buttonBottomState = button)
        }
    }

    fun setButtonTopText(text: String) {
        state.value = state.value.let {
            val button = it.buttonTopState?.copy(text = text)
            it.copy(buttonTopState = button)
        }
    }

    /**
     * Kept in a plain field, not in state, so it is used the next time Content composes rather
     * than causing a redraw by itself.
     */
    fun setContent(content: @Composable () -> Unit) {
        this.content = content
    }

    /**
     * Each half assigns the state separately, so one call produces two state updates.
     */
    fun setEnabledButtons(enabled: Boolean) {
        setEnabledButtonTop(enabled)
        setEnabledButtonBottom(enabled)
    }

    fun setImage(@DrawableRes imageId: Int) {
        state.value = state.value.copy(imageId = imageId)
    }

    fun setOnClickListenerButtonBottom(onClick: () -> Unit) {
        bottomClickListener = onClick
    }

    fun setOnClickListenerButtonTop(onClick: () -> Unit) {
        topClickListener = onClick
    }

    fun setSubtitle(subtitle: String) {
        state.value = state.value.copy(subtitle = subtitle)
    }

    fun setTitle(title: String) {
        state.value = state.value.copy(title = title)
    }

    fun setVisibleButtonBottom(isVisible: Boolean) {
        state.value = state.value.let {
            val button = it.buttonBottomState?.copy(visible = isVisible)
            it.copy(buttonBottomState = button)
        }
    }

    fun setVisibleButtonTop(isVisible: Boolean) {
        state.value = state.value.let {
            val button = it.buttonTopState?.copy(visible = isVisible)
            it.copy(buttonTopState = button)
        }
    }
    // endregion

    private companion object {
        const val DEFAULT_STYLE = 0
    }
}
