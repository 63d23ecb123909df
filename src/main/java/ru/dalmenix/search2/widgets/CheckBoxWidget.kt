/*
 * Wraps a Compose toggle row in a classic Android view so layouts can declare it in XML. Text, box
 * size and checked flag live in Compose state, so setText, setChecked and the attribute reads in
 * init each cause Content to recompose. A user tap goes through the remembered onCheckedChange
 * lambda, which stores the new value and then notifies the handler given to setOnClickHandler.
 * Size and checked flag are saved in a Bundle and survive view recreation; the text is not saved
 * and comes back from attributes or setText.
 */
package ru.dalmenix.search2.widgets

import mint.dating.R

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.controls.ToggleRow
import app.theme.ApplyAppTheme
class CheckBoxWidget(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs) {
    private var textState by mutableStateOf("")
    private var checkedState by mutableStateOf(false)
    /**
     * Size variant: 1 selects 17sp text with 12dp spacing; 0 or any other value gives 16sp and
     * 8dp.
     */
    private var sizeState by mutableIntStateOf(0)

    /**
     * Invoked only from user taps in Content, not from setChecked.
     */
    private var clickHandler: ((checked: Boolean) -> Unit)? = null

    val isChecked: Boolean
        get() = checkedState

    init {
        if (attrs != null) {
            // Missing attributes keep the defaults.
            val styled = context.obtainStyledAttributes(attrs, R.styleable.CheckBoxWidget, 0, 0)
            textState = styled.getString(R.styleable.CheckBoxWidget_checkBoxWidgetText) ?: ""
            sizeState = styled.getInt(R.styleable.CheckBoxWidget_checkBoxWidgetBoxSize, 0)
            checkedState = styled.getBoolean(R.styleable.CheckBoxWidget_checkBoxWidgetChecked, false)
            styled.recycle()
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()

        val state = Bundle()
        state.putParcelable("SUPER_STATE", superState)
        state.putInt("size", sizeState)
        state.putBoolean("isChecked", isChecked)

        return state
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Expects the Bundle built by onSaveInstanceState; any other Parcelable type makes this
        // cast throw.
        val bundle = state as Bundle
        var superState: Parcelable? = bundle.getParcelable("SUPER_STATE")
        super.onRestoreInstanceState(superState)

        sizeState = bundle.getInt("size", 0)
        checkedState = bundle.getBoolean("isChecked", false)
    }

    fun setOnClickHandler(handler: (checked: Boolean) -> Unit) {
        clickHandler = handler
    }

    fun setText(value: String) {
        textState = value
    }

    fun setChecked(value: Boolean) {
        checkedState = value
    }

    @Composable
    override fun Content() {
        ApplyAppTheme {
            val checked = isChecked
            val text = textState
            val style = TextStyle(
                fontSize = (if (sizeState == 1) 17 else 16).sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
                letterSpacing = 0.25.sp
            )
            val space = if (sizeState == 1) 12 else 8
            // Keyed on the view, so the same lambda survives recompositions; it reads checkedState
            // and clickHandler when called, so a handler set later is still used.
            val onCheckedChange: (Boolean) -> Unit = remember(this) {
                { value: Boolean ->
                    checkedState = value
                    // Runs after checkedState is updated, so the handler already sees isChecked
                    // equal to value.
                    clickHandler?.invoke(value)
                }
            }
            ToggleRow(
                checked,
                text = text,
                style = style,
                spacing = space.dp,
                onCheckedChange = onCheckedChange,
            )
        }
    }
}
