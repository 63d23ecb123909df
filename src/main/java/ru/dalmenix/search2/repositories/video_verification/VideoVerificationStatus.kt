/*
 * Describes one video verification result: a required status plus an optional gesture, rejection
 * reason, message, remaining attempts and appeal time.
 */
package ru.dalmenix.search2.repositories.video_verification

import org.joda.time.DateTime

/**
 * Being a data class, two statuses with equal fields compare equal, so re-emitting an identical
 * value into a state flow is ignored.
 */
data class VideoVerificationStatus(
    val status: Status,
    val gesture: Gesture?,
    val reason: Reason?,
    val message: String?,
    val attemptsLeft: Int?,
    val appealedAt: DateTime?
) {
    /**
     * Constant order fixes ordinal() and compareTo, so reordering changes any comparison or stored
     * ordinal.
     */
    enum class Status {
        WaitingForUpload,
        Pending,
        MarkedForModeration,
        MarkedForSemiModeration,
        NotSemiVerified,
        NotVerified,
        SemiVerified,
        Verified
    }

    enum class Reason {
        InternalError,
        GestureNotFound,
        ModeratorGestureNotFound,
        ModeratorVideoQuality,
        ModeratorVideoDoesNotMatchProfile,
        ResetApiCall,
        ManualModeration
    }

    enum class Gesture {
        Call,
        First,
        Four,
        One,
        Two,
        Stop
    }
}
