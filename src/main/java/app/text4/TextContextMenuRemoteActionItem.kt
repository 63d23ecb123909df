/*
 * Describes a context-menu entry that pairs a platform TextClassification with an index; its
 * toString lists the key, the classification and the index.
 */
package app.text4

import android.view.textclassifier.TextClassification

internal class TextContextMenuRemoteActionItem(
    key: Any?,
    val textClassification: TextClassification,
    val index: Int
) : b_2(key) {
  override fun toString(): String =
    "TextContextMenuRemoteActionItem(key=$key, textClassification=$textClassification, " +
        "index=$index)"
}
