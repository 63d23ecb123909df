/*
 * Holds the three states of a photo block appeal, and maps each state to a short or full string
 * resource for display.
 */
package ru.dalmenix.search2.data.enums

import androidx.annotation.StringRes
import mint.dating.R

/**
 * Решение в отношении обращения
 */
enum class PhotoBlockAppealDecision {
    WAIT,
    CONFIRMED,
    BLOCKED
    ;

    @StringRes
    fun getDescriptionShortRes() = when(this){
        WAIT -> R.string.photo_block_appeal_decision_wait_short
        CONFIRMED -> R.string.photo_block_appeal_decision_confirmed_short
        BLOCKED -> R.string.photo_block_appeal_decision_blocked_short
    }

    @StringRes
    fun getDescriptionFullRes() = when(this){
        WAIT -> R.string.photo_block_appeal_decision_wait
        CONFIRMED -> R.string.photo_block_appeal_decision_confirmed
        BLOCKED -> R.string.photo_block_appeal_decision_blocked
    }
}
