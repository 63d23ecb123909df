/*
 * A Runnable that asks the select widget to refresh its selection when run.
 */
package app.listeners2

import ru.dalmenix.search2.widgets.SelectWidget

class SelectUpdateTask(private val widget: SelectWidget) : Runnable {

   override fun run() {
      widget.updateSelection()
   }
}
