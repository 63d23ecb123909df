/*
 * Wraps the attempt list that the ledger loads and saves as one unit.
 */
package ru.dalmenix.search2.utils

import ru.dalmenix.search2.utils.utils.GsonStored

@GsonStored
data class RefillAttempts(
    val attempts: MutableList<RefillAttempt> = mutableListOf()
)
