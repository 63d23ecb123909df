/*
 * Checks that SafeJsonObjectExtended reads ISO dates and date-times from JSON strings and keeps
 * the offset given. It gives null for other formats, for JSON null and for absent keys.
 */
package ru.dalmenix.search2.client.commands

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.quanotro.utils.safejson.SafeJsonObject
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SafeJsonObjectExtendedTest {

    @Test
    fun readsIsoDatesAndKeepsTheOffset() {
        val json = SafeJsonObjectExtended(SafeJsonObject(
            """{"at":"2024-05-01T10:15:30.000+03:00","day":"2024-05-01","stamp":"2024-05-01T23:30:00Z","bad":"01.05.2024","none":null}"""
        ))
        val at = json.dateTime("at")
        assertEquals(DateTime(2024, 5, 1, 10, 15, 30, DateTimeZone.forOffsetHours(3)), at)
        assertEquals(DateTimeZone.forOffsetHours(3), at.zone)
        assertEquals(LocalDate(2024, 5, 1), json.date("day"))
        // A full date-time string also yields a date, and the test expects May 1 for 23:30 UTC,
        // which is the day as written in the string.
        assertEquals(LocalDate(2024, 5, 1), json.date("stamp"))
        assertNull(json.dateTime("bad"))
        assertNull(json.dateTime("none"))
        assertNull(json.date("missing"))
    }
}
