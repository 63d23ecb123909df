/*
 * Pairs an AuthActivitiesViewModel with a Long id, both read-only.
 */
package app.profile.dialog

class AuthActivityRef(
        val viewModel: AuthActivitiesViewModel,
        val id: Long
)
