/*
 * Pairs a badge's kind, which picks its icon, with its shown text.
 */
package app.badge

data class BadgeModel( val type: BadgeType, val text: String)
