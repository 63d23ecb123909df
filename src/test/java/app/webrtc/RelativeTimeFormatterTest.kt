/*
 * Checks that RelativeTimeFormatter builds "minutes ago" text with the Russian plural form of the
 * number, shows the "now" text for 30 seconds, and that AgePluralFormatter picks an age label by
 * the same kind of rule. Expected strings come from the app's resources.
 */
package app.webrtc

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RelativeTimeFormatterTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    private fun minutesAgo(minutes: Int): String {
        val formatter = RelativeTimeFormatter(context)
        // The extra second puts the elapsed time just past the whole-minute count, so it is not on
        // a minute boundary.
        formatter.startTime = DateTime.now().minusMinutes(minutes).minusSeconds(1)
        return formatter.formatTime()
    }

    @Test
    fun minutesTakeTheRussianPluralFormOfTheirLastDigit() {
        // The resource suffixes do not follow the forms: _2 is the word for 1, _3 for 3 and _1 for
        // 5.
        val one = context.getString(mint.dating.R.string.relative_time_minutes_2)
        val few = context.getString(mint.dating.R.string.relative_time_minutes_3)
        val many = context.getString(mint.dating.R.string.relative_time_minutes_1)
        val format = context.getString(mint.dating.R.string.dateTimeMinutesAgo)
        // 11 and 12 take the "many" form although they end in 1 and 2, while 21 and 24 take "one"
        // and "few"; this covers the teens exception.
        for ((minutes, word) in listOf(1 to one, 3 to few, 5 to many, 11 to many, 12 to many, 21 to one, 24 to few, 30 to many)) {
            // The minute count is the failure message, and the format takes the number first, then
            // the word.
            assertEquals("$minutes", String.format(format, minutes, word), minutesAgo(minutes))
        }
        val recent = RelativeTimeFormatter(context)
        recent.startTime = DateTime.now().minusSeconds(30)
        assertEquals(context.getString(mint.dating.R.string.dateTimeNow), recent.formatTime())
    }

    @Test
    fun agesTakeTheRussianPluralFormOfTheirLastDigit() {
        val formatter = AgePluralFormatter(context)
        // 18 uses the before-20 variant; from 21 the last digit chooses it: 1 gives one_after, 2
        // gives many_after, and 5 and 0 give more_after.
        val expected = mapOf(
            18 to mint.dating.R.string.age_plural_variant_more_before_20,
            21 to mint.dating.R.string.age_plural_variant_one_after_20,
            22 to mint.dating.R.string.age_plural_variant_many_after_20,
            25 to mint.dating.R.string.age_plural_variant_more_after_20,
            30 to mint.dating.R.string.age_plural_variant_more_after_20,
        )
        for ((age, res) in expected) {
            assertEquals("$age", context.getString(res), formatter.getValueLabel(age))
        }
    }
}
