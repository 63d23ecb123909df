/*
 * Contract that rememberSystemBarsInsets reads two bar heights from.
 */
package ru.dalmenix.search2.core_ui.utils

interface SystemBarsDataProvider {
    val statusBarHeight: Int
    val navBarHeight: Int
    fun imeHeight(): Int
}
