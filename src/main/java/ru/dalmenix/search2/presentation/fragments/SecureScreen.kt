/*
 * Sets or clears FLAG_SECURE on the window of a Fragment or Activity. Any other implementer, and a
 * fragment with no activity, is left untouched.
 */
package ru.dalmenix.search2.presentation.fragments

import android.app.Activity
import android.view.WindowManager
import androidx.fragment.app.Fragment

interface SecureScreen {
    fun lockScreen() {
        when (this) {
            is Fragment -> activity
            is Activity -> this
            else -> null
        }?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    fun unlockScreen() {
        when (this) {
            is Fragment -> activity
            is Activity -> this
            else -> null
        }?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
