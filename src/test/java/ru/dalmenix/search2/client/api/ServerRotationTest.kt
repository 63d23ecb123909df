/*
 * Exercises ServerRotation with a remote main server. After errors it moves to a mirror, and it
 * routes URLs of the main server's domain onto the mirror's domain while keeping the first label,
 * the path and the query. photoCacheKey gives one key for a photo on any host of the rotation.
 */
package ru.dalmenix.search2.client.api

import org.robolectric.RuntimeEnvironment
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalmenix.search2.client.image_loader.photoCacheKey
import ru.dalmenix.search2.data.enums.Country

@RunWith(RobolectricTestRunner::class)
class ServerRotationTest {

    private val main = "https://api.example.org/"

    private fun rotation(country: Country): ServerRotation {
        ServerRotationCountry.country = country
        return ServerRotation(RuntimeEnvironment.getApplication(), main, ServerRotationCountry)
    }

    @Test
    fun switchesAfterTwoFailuresAndRoutesByDomain() {
        val rotation = rotation(Country.Ukraine)
        assertEquals(main, rotation.currentServerUrl)
        // One error leaves the main server current; the second call, which passes 2, moves the
        // rotation to a mirror.
        rotation.setServerError(main, 1)
        assertEquals(main, rotation.currentServerUrl)
        rotation.setServerError(main, 2)
        val mirror = rotation.currentServerUrl!!
        assertTrue(mirror != main)
        assertTrue(rotation.containsDomainOf("photos.example.org"))
        assertFalse(rotation.containsDomainOf("example.com"))
        val routed = rotation.routeUrl("https://photos.example.org/v1/users?id=1".toHttpUrl(), mirror)
        // Only the part after the first dot is compared, so the routed host takes the mirror's
        // domain while keeping its own first label, photos.
        assertEquals(mirror.toHttpUrl().host.substringAfter('.'), routed.host.substringAfter('.'))
        assertEquals("photos", routed.host.substringBefore('.'))
        assertEquals("/v1/users", routed.encodedPath)
        assertEquals("1", routed.queryParameter("id"))
    }

    @Test
    fun aServerWithTenErrorsIsSkipped() {
        val rotation = rotation(Country.Russia)
        repeat(10) { rotation.setServerError(main, 1) }
        assertTrue(rotation.currentServerUrl != main)
    }

    @Test
    fun photosShareOneCacheKeyOnEveryRotationServer() {
        val rotation = rotation(Country.Unknown)
        val mirrorHost = rotation.routeUrl("https://p2.example.org/x".toHttpUrl(), "https://api.tab33.com/").host
        // On a host of the rotation's domains the key is the path and query, and the routed mirror
        // host counts as one of them; on a foreign host the key is the whole URL.
        assertEquals("/photos/1.jpg?s=2", photoCacheKey("https://p2.example.org/photos/1.jpg?s=2", rotation))
        assertEquals("/photos/1.jpg?s=2", photoCacheKey("https://$mirrorHost/photos/1.jpg?s=2", rotation))
        assertEquals("https://cdn.other.net/a.jpg", photoCacheKey("https://cdn.other.net/a.jpg", rotation))
    }
}
