/*
 * Shows the progress widget only for true; false and null both hide it.
 */
package app.planscreen

import androidx.lifecycle.Observer
import ru.dalmenix.search2.widgets.PopProgressWidget

class ProgressVisibilityObserver(private val progressBar: PopProgressWidget) : Observer<Boolean?> {
    override fun onChanged(showLoader: Boolean?) {
        progressBar.visible = showLoader == true
    }
}
