/*
 * Calls the progress widget's setVisible with true only for a true value; null and false give
 * false.
 */
package app.usertest.result

import androidx.lifecycle.Observer

class TestResultVisibilityObserver internal constructor(private val fragment: UserTestResultFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.binding.value.progressWidget.setVisible((value as Boolean?) == true)
    }
}
