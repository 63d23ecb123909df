/*
 * Reads the status and navigation bar heights from the hosting Activity when that Activity
 * implements SystemBarsDataProvider, and returns (0, 0) otherwise.
 */
@file:JvmName("RememberSystemBarsInsetsKt")

package ru.dalmenix.search2.core_ui.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

fun Context.findActivity(): Activity? {
    // Unwraps ContextWrapper base contexts until it finds an Activity. It returns null when it
    // reaches a context that is neither an Activity nor a wrapper.
    return this as? Activity ?: (this as? ContextWrapper)?.baseContext?.findActivity()
}

@Composable
fun rememberSystemBarsInsets(): Pair<Int, Int> {
    val context = LocalContext.current

    // Because the result is remembered per context, the heights are read once and are not
    // refreshed while the context stays the same.
    return remember(context) {
        val activity = context.findActivity()
        if (activity is SystemBarsDataProvider) {
            activity.statusBarHeight to activity.navBarHeight
        } else {
            0 to 0
        }
    }
}
