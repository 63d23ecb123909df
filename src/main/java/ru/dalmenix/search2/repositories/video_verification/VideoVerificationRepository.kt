/*
 * Holds the current video verification state in a mutable state flow that starts as null, beside
 * suspend operations for fetching, uploading, deleting and appealing.
 */
package ru.dalmenix.search2.repositories.video_verification

import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

class VideoVerificationRepository(
    private val coreTaborClient: Any
) {
    /**
     * Null means no status has been assigned yet.
     */
    val status: MutableStateFlow<VideoVerificationStatus?> = MutableStateFlow(null)

    suspend fun fetchStatus() {
    }

    suspend fun verify(file: File) {
    }

    suspend fun deleteVerification() {
    }

    suspend fun appealVerification() {
    }
}
