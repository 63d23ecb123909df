/*
 * Forwards a radio button's check change to the widget's checkListener unless suppressCallback was
 * set.
 */
package app.listeners2

import android.widget.CompoundButton
import ru.dalmenix.search2.widgets.RadioWidget

class RadioCheckListener(private val radioWidget: RadioWidget) : CompoundButton.OnCheckedChangeListener {

   override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
      val suppressCallback = radioWidget.suppressCallback
      // The flag is cleared on every change, so one suppression skips only the next callback.
      radioWidget.suppressCallback = false
      if (!suppressCallback) {
         radioWidget.checkListener.onChecked(isChecked)
      }
   }
}
