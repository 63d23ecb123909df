package app.screens

import ru.dalmenix.search2.activities.support.SupportFragment

class RefreshIfEmptyAction(
    private val receiver: SupportFragment
) : Function0<Unit> {
    override fun invoke() {
        // Closes the fragment only when onBackPressed did not consume the back press.
        if (!receiver.onBackPressed()) {
            receiver.finish()
        }
    }
}
