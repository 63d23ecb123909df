/*
 * Renders text written with bracket tags such as "[b=arg]text[/b]" in a text view. A
 * character-by-character state machine in the companion splits a string into plain runs and tagged
 * runs and passes each one to a callback. parse feeds those runs into a Compose AnnotatedString
 * builder through StyledSpanAppender. setText feeds them into a SpannableStringBuilder through
 * StyledTextAppender, along with a lambda that forwards to the listener set by setOnClickText.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.text.AnnotatedString
import app.listeners2.StyledSpanAppender
import app.listeners2.StyledTextAppender

class BBTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {
    /**
     * The companion is named BbCodeParser, but its functions can also be called as
     * BBTextView.parse and BBTextView.parseTags.
     */
    companion object BbCodeParser {
        @Suppress("SpellCheckingInspection")
        fun parse(context: Context, text: String): AnnotatedString {
            val builder = AnnotatedString.Builder()
            parseTags(text, StyledSpanAppender(builder, context))
            return builder.toAnnotatedString()
        }

        // Splits "text[tag=argument]content[/tag]" input: plain text goes to callback(text, null, null),
        // each tag block goes to callback(content, tag, argument).
        @Suppress("SpellCheckingInspection")
        fun parseTags(text: String, callback: (String, String?, String?) -> Unit) {
            // The states are: 0 plain text, 1 tag name, 2 argument after '=', 3 tagged content,
            // and 4 inside a closing tag, which is skipped up to its ']'.
            var state = 0
            var content = ""
            var tag = ""
            var argument = ""
            // contentOffset marks the start of the piece being collected, and it moves just past
            // each delimiter that is consumed.
            var contentOffset = 0;
            var currentOffset = 0;
            while (currentOffset < text.length) {
                val nChar = text[currentOffset]
                val newOffset = currentOffset + 1
                when (state) {
                    0 -> {
                        when (nChar) {
                            '[' -> {
                                // The plain run before '[' is reported even when it is empty; for
                                // example, text that starts with '[' first reports ("", null,
                                // null).
                                content = text.substring(contentOffset, currentOffset)
                                callback(content, null, null)
                                contentOffset = newOffset
                                state = 1
                            }
                        }
                    }
                    1 -> {
                        when (nChar) {
                            '=' -> {
                                tag = text.substring(contentOffset, currentOffset)
                                state = 2
                                contentOffset = newOffset
                            }
                            ']' -> {
                                tag = text.substring(contentOffset, currentOffset)
                                contentOffset = newOffset
                                state = 3
                            }
                        }
                    }
                    2 -> {
                        when (nChar) {
                            ']' -> {
                                argument = text.substring(contentOffset, currentOffset)
                                contentOffset = newOffset
                                state = 3
                            }
                        }
                    }
                    3 -> {
                        when (nChar) {
                            '[' -> {
                                // Content ends at the next '['. The closing tag's name is never
                                // compared with the opening one.
                                content = text.substring(contentOffset, currentOffset)
                                state = 4
                                contentOffset = newOffset
                            }
                        }
                    }
                    4 -> {
                        when (nChar) {
                            ']' -> {
                                // For "a[b=c]d[/b]e" the callback gets ("a", null, null) at index
                                // 1, then ("d", "b", "c") at index 10, and finally ("e", null,
                                // null) from the tail check.
                                callback(content, tag, argument)
                                contentOffset = newOffset
                                state = 0
                            }
                        }
                    }
                }
                currentOffset++
            }
            // Whatever remains is reported as plain text, even when input ends inside a tag; for
            // example "x[b]y" ends in state 3 and "y" arrives as ("y", null, null). Input that
            // ends right on a closing ']' leaves no tail.
            if(contentOffset != text.length) {
                val content = text.substring(contentOffset)
                callback(content, null, null)
            }
        }
    }


    /**
     * Read only when a click fires, through the lambda built in setText.
     */
    private var onClickListener: View.OnClickListener? = null

    fun setOnClickText(onClick: View.OnClickListener?) {
        onClickListener = onClick
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // The lambda reads onClickListener when it runs, so a listener set after the text still
        // takes effect.
        val onClick: () -> Unit = { onClickListener?.onClick(this) }
        val builder = SpannableStringBuilder()
        parseTags(text?.toString() ?: "", StyledTextAppender(builder, context, onClick))
        // The comparisons run on strings, so a new text equal to the shown one leaves the view
        // alone only when parsing produced exactly the input.
        val currentText = getText()
        // Text that is already shown is not replaced when parsing changed nothing, which is the
        // case when there are no tags, and the view already shows that same text.
        if (currentText != null && currentText.isNotEmpty() && builder.toString() == text.toString() && currentText.toString() == builder.toString()) return
        // The view receives the built spannable rather than the raw text.
        super.setText(builder, type)
    }

}
