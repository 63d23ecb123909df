/*
 * RecyclerView adapter that shows the TestData items held in its public tests list. Every holder
 * it creates shares one hide-icon drawable and the launch listener. Binding hands the test at each
 * position to its holder.
 */
package app.passedtests

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tests2.TestLaunchAction
import mint.dating.R
import ru.dalmenix.search2.data.tests.TestData

class PassedTestAdapter(
        context: Context,
        private val listener: TestLaunchAction,
) : RecyclerView.Adapter<PassedTestViewHolder>() {

    /**
     * Loaded once for all holders, with its bounds set to its intrinsic size so a span can draw it
     * at full size.
     */
    private val hideIcon = context.getDrawable(R.drawable.icn_xs_hide_grey)!!.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    /**
     * Callers fill this list directly, and the adapter itself never signals changes.
     */
    val tests: ArrayList<TestData> = ArrayList()

    override fun getItemCount(): Int {
        return tests.size
    }

    override fun onBindViewHolder(holder: PassedTestViewHolder, position: Int) {
        holder.bindTest(tests[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassedTestViewHolder {
        return PassedTestViewHolder(parent, hideIcon, listener)
    }
}
