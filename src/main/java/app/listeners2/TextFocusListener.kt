/*
 * Handles focus changes according to kind. With 0, the layout is treated as a TextInputWidget: its
 * focused drawable is updated, and on gaining focus a non-empty error is cleared if
 * resetErrorStateOnFocus is set. The event is then passed on to the widget's focusChangeListener.
 * With any other kind, the layout is treated as a CvnInput, and onFinishEditing runs when focus is
 * lost.
 */
package app.listeners2

import android.view.View
import android.widget.LinearLayout
import com.yandex.pay.core.ui.views.CvnInput
import ru.dalmenix.search2.widgets.TextInputWidget

class TextFocusListener(private val layout: LinearLayout, private val kind: Int): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when(kind){
            0->layout.let { i ->
                i as TextInputWidget
                i.setFocusedDrawable(hasFocus)
                if (hasFocus && i.getError().isNotEmpty() && i.resetErrorStateOnFocus) {
                    i.setError("")
                }

                i.focusChangeListener?.onFocusChange(v, hasFocus)
            }
            else->layout.let {(it as CvnInput).apply {  if (!hasFocus) onFinishEditing?.invoke() }  }

        }
    }
}
