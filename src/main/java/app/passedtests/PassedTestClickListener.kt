/*
 * Reads the holder's currently bound test when the click happens, so a recycled holder reports its
 * latest testId.
 */
package app.passedtests

import android.view.View

class PassedTestClickListener(private val callback: (id: Long?) -> Unit,
                              private val holder: PassedTestViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        callback(holder.passedTest.testId)
    }
}
