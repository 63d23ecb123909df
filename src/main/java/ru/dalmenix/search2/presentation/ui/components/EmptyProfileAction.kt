/*
 * Shared no-op lambda of type () -> Unit; invoking it does nothing.
 */
package ru.dalmenix.search2.presentation.ui.components

val EmptyProfileAction = {}
