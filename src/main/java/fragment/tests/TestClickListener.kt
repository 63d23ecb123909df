/*
 * Click listener that reads the test id from its holder at click time, so a holder that has been
 * rebound reports the test it shows now.
 */
package fragment.tests

import android.view.View

internal class TestClickListener(val onTestClick: (Long) -> Unit, val holder: TestsAdapter.TestViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        onTestClick(holder.newTest.testId)
    }
}
