/*
 * Lets a Fragment or Activity set or clear FLAG_SECURE on its window, which keeps the window's
 * contents out of screenshots and non-secure displays; other implementers and detached fragments
 * change nothing.
 */
package app.ads

import android.app.Activity
import android.view.WindowManager
import androidx.fragment.app.Fragment

interface SecureFlagHelper {
    fun enableSecureFlag() {
        val window = when (this) {
            is Fragment -> this.activity
            is Activity -> this
            else -> null
        }?.window
        window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    fun disableSecureFlag() {
        val window = when (this) {
            is Fragment -> this.activity
            is Activity -> this
            else -> null
        }?.window
        window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
