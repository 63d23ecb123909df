/*
 * Keeps a persisted ledger of coin refill attempts for the current user: begin records or reuses
 * an attempt, accepted and complete change its state, and isAccepted and pending query it. Each
 * public call reloads the whole list through load, edits it in place and writes it back through
 * save, under the instance lock.
 */
package ru.dalmenix.search2.utils

import java.util.UUID

class RefillAttemptLedger(
    private val load: () -> RefillAttempts,
    private val save: (RefillAttempts) -> Unit,
    private val user: () -> Long,
    private val report: (Int, String, Boolean) -> Unit
) {

    @Synchronized
    fun begin(
        source: String?,
        session: String,
        method: String,
        coins: Int,
        reference: String
    ): String? {
        // Any other method gets no attempt, and nothing is loaded or saved.
        if (method !in listOf("card", "mobile")) {
            return null
        }
        val attempts = load()
        // A new mobile attempt replaces the user's earlier mobile attempts
        if (method == "mobile") {
            // This runs before the source and coins checks, so the superseding is saved even when
            // no attempt is created.
            attempts.attempts
                .filter { it.user == user() && it.method == method }
                .forEach { it.superseded = true }
            save(attempts)
        }
        if (source != "profile_day" || coins <= 0) {
            return null
        }
        // An empty reference never reuses an attempt, so each such call adds a fresh one.
        if (reference.isNotEmpty()) {
            attempts.attempts.firstOrNull {
                it.user == user() && it.method == method && it.reference == reference && !it.reported && !it.superseded
            }?.let { return it.id }
        }
        val attempt = RefillAttempt(
            id = UUID.randomUUID().toString(),
            user = user(),
            source = source,
            session = session,
            method = method,
            coins = coins,
            reference = reference
        )
        attempts.attempts += attempt
        save(attempts)
        return attempt.id
    }

    @Synchronized
    fun accepted(id: String?) = update(id) { it.accepted = true }

    @Synchronized
    fun complete(id: String?, success: Boolean) {
        val attempts = load()
        val attempt =
            attempts.attempts.firstOrNull {
                it.id == id && it.user == user() && !it.reported && !it.superseded
            } ?: return
        // The attempt is marked and saved before report runs, so a second complete for the same id
        // finds nothing and does not report again.
        attempt.reported = true
        save(attempts)
        report(attempt.coins, attempt.method, success)
    }

    @Synchronized
    fun isAccepted(id: String?) = load().attempts.any {
        it.id == id && it.user == user() && it.accepted && !it.reported && !it.superseded
    }

    @Synchronized
    fun pending(session: String?, method: String) = load().attempts
        .asReversed()
        .firstOrNull { it.user == user() && it.session == session && it.method == method && !it.reported && !it.superseded }
        ?.id

    private fun update(id: String?, change: (RefillAttempt) -> Unit) {
        val attempts = load()
        attempts.attempts.firstOrNull {
            it.id == id && it.user == user() && !it.reported && !it.superseded
        }?.also(change) ?: return
        save(attempts)
    }
}
