package app.feed.post

import org.junit.Assert.assertEquals
import org.junit.Test

/** Feed counters: thousands with one truncated decimal, above 100000 whole thousands. */
class CountFormatterTest {
    private val formatter = CountFormatter()

    @Test
    fun shortensCounts() {
        assertEquals("999", formatter.formatCount(999))
        assertEquals("1.2к", formatter.formatCount(1234))
        assertEquals("1.9к", formatter.formatCount(1999))
        assertEquals("123к", formatter.formatCount(123456))
    }
}
