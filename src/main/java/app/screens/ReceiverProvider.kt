/*
 * Returns the fragment it was built with each time it is invoked.
 */
package app.screens

import ru.dalmenix.search2.activities.support.SupportFragment

class ReceiverProvider(
    val fragment: SupportFragment
) : Function0<SupportFragment> {
    override fun invoke(): SupportFragment {
        return fragment
    }
}
