package ru.dalmenix.search2.presentation.ui.screens

import kotlin.jvm.internal.Ref

/**
 * Each call replaces text.element, so only the most recent text is kept.
 */
internal class DialogsScreenTextChange(private val text: Ref.ObjectRef<String>): (String) -> Unit {

    override fun invoke(value: String) { text.element = value }
}
