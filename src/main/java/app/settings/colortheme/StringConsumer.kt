/*
 * Declares a String consumer that ignores every value passed to it.
 */
package app.settings.colortheme

internal val stringConsumer: (String) -> Unit = {}
