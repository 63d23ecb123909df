/*
 * Runs the supplied avatar callback on every click of the view.
 */
package app.ui.callbacks

import android.view.View

public class HeaderAvatarClickListener(private val onAvatarClick: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        onAvatarClick.invoke()
    }
}
