/*
 * Checks how UploadingFile derives a block-reason code and whether to offer an appeal. It combines
 * the photo's status, block reason and appeal decision with its own error and errorCode. The photo
 * helper builds a PhotoData with only those fields set.
 */
package photo.upload

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.dalmenix.search2.data.enums.PhotoBlockAppealDecision
import ru.dalmenix.search2.data.enums.PhotoBlockReason
import ru.dalmenix.search2.data.enums.PhotoStatus
import ru.dalmenix.structures.PhotoData

class UploadingFileTest {

    /**
     * reason and decision default to null, so a photo has neither unless a case passes them.
     */
    private fun photo(status: PhotoStatus, reason: PhotoBlockReason? = null, decision: PhotoBlockAppealDecision? = null) =
        PhotoData().apply {
            photoInfo.status = status
            photoInfo.blockReason = reason
            photoInfo.blockAppealDecision = decision
        }

    @Test
    fun blockReasonCodeComesFromTheReasonElseFromTheError() {
        // A block reason takes precedence over errorCode: QUALITY gives 107 although errorCode is
        // 5.
        assertEquals(107L, UploadingFile("a", photoData = photo(PhotoStatus.Blocked, PhotoBlockReason.QUALITY), errorCode = 5L).getBlockReasonCode())
        // A blocked photo with no reason and no errorCode gets 118.
        assertEquals(118L, UploadingFile("b", photoData = photo(PhotoStatus.Blocked)).getBlockReasonCode())
        // With no reason, a given errorCode is returned as it is.
        assertEquals(5L, UploadingFile("c", photoData = photo(PhotoStatus.Blocked), errorCode = 5L).getBlockReasonCode())
        // A photo that is not blocked has no code.
        assertEquals(null, UploadingFile("d", photoData = photo(PhotoStatus.Confirmed)).getBlockReasonCode())
    }

    @Test
    fun appealIsOfferedForErrorsAndForBlockedPhotosNotYetDecided() {
        // Any error string offers an appeal, even without photo data.
        assertTrue(UploadingFile("a", error = "x").needsAppeal())
        assertTrue(UploadingFile("b", photoData = photo(PhotoStatus.Blocked)).needsAppeal())
        // A Confirmed photo whose appeal decision is BLOCKED still offers an appeal.
        assertTrue(UploadingFile("c", photoData = photo(PhotoStatus.Confirmed, decision = PhotoBlockAppealDecision.BLOCKED)).needsAppeal())
        assertFalse(UploadingFile("d", photoData = photo(PhotoStatus.Confirmed)).needsAppeal())
        // A blocked photo whose appeal was decided CONFIRMED does not offer one.
        assertFalse(UploadingFile("e", photoData = photo(PhotoStatus.Blocked, decision = PhotoBlockAppealDecision.CONFIRMED)).needsAppeal())
    }
}
