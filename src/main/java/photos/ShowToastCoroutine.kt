/*
 * Shows a short toast with the given string resource and gravity, with zero offsets, using the
 * view model's Application as context.
 */
package photos

import android.app.Application
import android.widget.Toast

internal class ShowToastCoroutine(private val viewModel: PhotosViewModel, private val messageRes: Int, private val gravity: Int) {
    fun show() {
        val context = viewModel.getApplication<Application>()
        val toast = Toast.makeText(context, context.getString(messageRes), Toast.LENGTH_SHORT)
        toast.setGravity(gravity, 0, 0)
        toast.show()
    }
}
