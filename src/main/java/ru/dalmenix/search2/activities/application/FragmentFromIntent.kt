package ru.dalmenix.search2.activities.application

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Puts the host's first screen into containerId: a new instance of the fragment class given in
 * FRAGMENT_CLASS_EXTRA, with FRAGMENT_BUNDLE_EXTRA as its arguments. Nothing when no class is given.
 */
internal fun FragmentActivity.showFragmentFromIntent(containerId: Int) {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    val fragmentClass = intent.getSerializableExtra("FRAGMENT_CLASS_EXTRA") as? Class<out Fragment> ?: return
    val fragment = fragmentClass.getDeclaredConstructor().newInstance()
    fragment.arguments = intent.getBundleExtra("FRAGMENT_BUNDLE_EXTRA") ?: Bundle()
    supportFragmentManager.beginTransaction()
        .replace(containerId, fragment)
        .commit()
}
