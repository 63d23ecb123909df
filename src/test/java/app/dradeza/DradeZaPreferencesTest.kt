/*
 * Checks that DradeZaPreferences keeps its flags per user id in SharedDataService. A second
 * instance over the same service reads user 7's tab flag back, user 8 stays unset, and the
 * separate month flag stays false.
 */
package app.dradeza

import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalmenix.search2.utils.utils.SharedDataService

@RunWith(RobolectricTestRunner::class)
class DradeZaPreferencesTest {

    @Test
    fun rewardsDialogFlagsAreKeptPerUserAndSurviveANewInstance() {
        // Flags are stored through a SharedDataService built over the application with a plain
        // Gson.
        val service = SharedDataService(RuntimeEnvironment.getApplication(), Gson())
        DradeZaPreferences(service).setDradeZaTabShown(7L)

        val reread = DradeZaPreferences(service)
        assertTrue(reread.isDradeZaTabShown(7L))
        assertFalse(reread.isDradeZaTabShown(8L))
        assertFalse(reread.isDradeZaMonthShown(7L))
    }
}
