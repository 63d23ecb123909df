package ru.dalmenix.search2.client.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.dalmenix.search2.data.enums.Country

@RunWith(RobolectricTestRunner::class)
class LocalServerRotationTest {

    @Test
    fun aServerOnThisMachineIsNeverLeftForTheMirrors() {
        val local = "http://127.0.0.1:8080/"
        ServerRotationCountry.country = Country.Unknown
        val rotation = ServerRotation(RuntimeEnvironment.getApplication(), local, ServerRotationCountry)
        // The second argument runs from 1 to 12, past the counts at which ServerRotationTest
        // expects a remote server to be left.
        repeat(12) { rotation.setServerError(local, it + 1) }
        assertEquals(local, rotation.currentServerUrl)
        assertFalse(rotation.containsDomainOf("api.tab33.com"))
    }
}
