/*
 * Lists the four kinds of info block, with no extra data.
 */
package ru.dalmenix.search2.activities.chat.ui.mols

enum class InfoBlockType {
    START,
    BLOCKED,
    IGNORED,
    IGNORING
}
