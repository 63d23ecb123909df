/*
 * Calls setFocusedDrawable with whether the widget's edit text has focus at the moment the
 * runnable runs.
 */
package app.listeners2

import ru.dalmenix.search2.widgets.TextInputWidget

class FocusedDrawableRunnable(private val widget: TextInputWidget) : Runnable {
        override fun run() {
                widget.apply {
                        setFocusedDrawable(binding.editText.isFocused)
                }

        }
}
