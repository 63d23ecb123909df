/*
 * Resets the repository's state on both logout and login, so no data survives an account change.
 */
package ru.dalmenix.search2.repositories

class RepositoryListener(
    private val owner: FenbefenRepository
) : AuthListener {
    override fun onLogout() {
        FenbefenRepository.clearState(owner)
    }

    override fun onLogin(login: String?) {
        FenbefenRepository.clearState(owner)
    }
}
