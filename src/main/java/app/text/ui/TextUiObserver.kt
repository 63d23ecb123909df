package app.text.ui

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

/**
 * Shows each non-blank text as a toast over the fragment. duration is Toast.LENGTH_SHORT (0) or
 * Toast.LENGTH_LONG (1). Nothing is shown once the fragment is detached.
 */
class TextUiObserver(private val duration: Int, private val fragment: Fragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        val context = fragment.context ?: return
        if (!value.isNullOrBlank()) {
            Toast.makeText(context, value, duration).show()
        }
    }
}
