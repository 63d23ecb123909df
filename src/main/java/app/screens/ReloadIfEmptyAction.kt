package app.screens

import ru.dalmenix.search2.activities.support.SupportFragment

class ReloadIfEmptyAction(private val receiver: SupportFragment) : Function0<Unit> {
    override fun invoke() {
        // Falls back to closing when onBackPressed reports it handled nothing.
        if (!receiver.onBackPressed()) {
            receiver.finish()
        }
    }
}
