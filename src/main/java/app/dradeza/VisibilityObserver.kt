/*
 * Mirrors the observed Boolean onto popProgressView, passing false when the value is null or
 * false.
 */
package app.dradeza

import androidx.lifecycle.Observer

internal class VisibilityObserver(
    private val fragment: DradeZaFragment,
) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        fragment.bindingLazy.value.popProgressView.setVisible(value == true)
    }
}
