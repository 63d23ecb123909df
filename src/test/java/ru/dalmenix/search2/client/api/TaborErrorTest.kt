/*
 * Checks how TaborError reads error bodies: a plain list of messages with codes, a list of objects
 * keyed by field, and a success body with no errors at all.
 */
package ru.dalmenix.search2.client.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaborErrorTest {

    private fun response(body: String) = TaborHttpResponse(200, body.toByteArray())

    @Test
    fun readsPlainAndTitledErrorBodiesAndTreatsOthersAsSuccess() {
        assertTrue(TaborError.hasError(response("""{"errors":["Wrong password"],"code_errors":[102]}"""), 102))
        assertFalse(TaborError.hasError(response("""{"errors":["Wrong password"],"code_errors":[102]}"""), 1))

        // Here each error is an object keyed by a field name, and firstErrorText is expected to be
        // the first message under that key.
        val titled = response("""{"errors":[{"login":["Too short"]}],"code_errors":[104]}""")
        assertTrue(TaborError.hasError(titled, 104))
        assertEquals("Too short", TaborError.makeErrorWithResponse(ru.dalmenix.client.api.TaborHttpRequest(), titled).firstErrorText)

        assertFalse(TaborError.hasErrors(response("""{"user_id":1,"token":"t1"}""")))
    }
}
