/*
 * Immutable record pairing a label with a Long offset and length and an Int index.
 */
package app.auth.methodchoice

class LabeledSpan(val offset: Long, val length: Long, val index: Int, val label: String)
