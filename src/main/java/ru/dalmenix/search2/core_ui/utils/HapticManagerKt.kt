/*
 * Provides a HapticManager remembered across recompositions, keyed on the application context, so
 * a new instance is made only when that context changes.
 */
@file:JvmName("HapticManagerKt")

package ru.dalmenix.search2.core_ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberHapticManager(): HapticManager {
    val context = LocalContext.current.applicationContext

    return remember(context) {
        HapticManager(context)
    }
}
