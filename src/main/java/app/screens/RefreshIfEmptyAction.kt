package app.screens

import ru.dalmenix.search2.activities.support.SupportFragment

class RefreshIfEmptyAction(
    private val receiver: SupportFragment
) : Function0<Unit> {
    override fun invoke() {
        // Closes the fragment only when handleBack did not consume the back press.
        if (!receiver.handleBack()) {
            receiver.close()
        }
    }
}
