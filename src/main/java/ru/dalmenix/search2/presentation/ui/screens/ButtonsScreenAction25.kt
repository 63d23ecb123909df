/*
 * Supplies one shared no-op callback; the private constructor allows only INSTANCE.
 */
package ru.dalmenix.search2.presentation.ui.screens

internal class ButtonsScreenAction25 private constructor(): () -> Unit {
    override fun invoke() {}

    companion object {
        val INSTANCE = ButtonsScreenAction25()
    }
}
