/*
 * View holder for a passed-test row. Public tests show their plain title with a top spacer. Other
 * tests show the title followed by an eye-icon span. After each bind, a one-shot layout listener
 * checks whether the title's last line holds only the padding around the icon. If it does, the
 * title is rebuilt with its last whitespace turned into a line break, so the final word wraps
 * together with the icon.
 */
package app.passedtests

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.search.filter.StringConcatenator
import app.tests.CenteredDrawableSpan
import mint.dating.R
import ru.dalmenix.search2.data.tests.TestData

class PassedTestViewHolder(
        group: ViewGroup,
        private val eyeIcon: Drawable,
        callback: (id: Long?) -> Unit
) : RecyclerView.ViewHolder(
        LayoutInflater.from(group.context)
                .inflate(R.layout.item_passed_test, group, false)
) {
    private val titleView = itemView.findViewById<TextView>(R.id.tvTitle)
    private val spaceTopView = itemView.findViewById<View>(R.id.vSpaceTop)
    /**
     * Set by bindTest; the click listener reads it on every click.
     */
    lateinit var passedTest: TestData

    init {
        itemView.setOnClickListener(PassedTestClickListener(callback, this))
    }

    fun bindTest(test: TestData) {
        this.passedTest = test

        // A null isPublic counts as not public.
        val isPublic = test.isPublic == true

        if (isPublic) {
            spaceTopView.visibility = View.VISIBLE
            titleView.text = test.title
        } else {
            spaceTopView.visibility = View.GONE
            showTitleWithIcon(test.title)
        }

        // The listener removes itself on its first call, so it runs once per bind; the
        // requestLayout below triggers that layout pass.
        titleView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                titleView.removeOnLayoutChangeListener(this)
                val title = titleView
                val lineStart = title.layout.getLineStart(title.lineCount - 1)
                val lineEnd = title.layout.getLineEnd(title.lineCount - 1)
                // A blank last line means only the padding was wrapped; break the title at its last whitespace instead
                if (title.text.subSequence(lineStart, lineEnd).isBlank()) {
                    var end = -1
                    val titleTrimmed = test.title.trim()
                    // Scans from the end for the last whitespace; for "Big Five test", end is 8,
                    // giving "Big Five\ntest".
                    for (i in titleTrimmed.length - 1 downTo 0) {
                        if (titleTrimmed[i].isWhitespace()) {
                            end = i
                            break
                        }
                    }
                    // A title without whitespace, such as a single word, keeps its wrapped layout
                    // unchanged.
                    if (end >= 0) {
                        showTitleWithIcon(titleTrimmed.substring(0, end) + "\n" + titleTrimmed.substring(end + 1))
                    }
                }
            }
        })
        titleView.requestLayout()
    }

    fun showTitleWithIcon(title: String) {
        val text = StringConcatenator.concat(title,  "     ")
        val result = SpannableString(text)
        // The icon replaces the two characters before the last one of the combined text; for a
        // length of 9 it spans indexes 6 and 7, and the final character stays plain.
        val start: Int = result.length - 3
        val end = result.length - 1
        result.setSpan(
                CenteredDrawableSpan(eyeIcon),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        titleView.text = result
    }
}
