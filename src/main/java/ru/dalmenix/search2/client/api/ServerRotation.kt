package ru.dalmenix.search2.client.api

import android.content.Context

import java.util.Locale

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import ru.dalmenix.search2.data.enums.Country

private const val TB18_SERVER_URL = "https://api.tb18.ru/"

private const val TAB33_SERVER_URL = "https://api.tab33.com/"
private val RESERVED_SERVER_URLS = listOf(TB18_SERVER_URL, TAB33_SERVER_URL)

/**
 * Ukraine gets only the tab33 server, Russia gets every other one, and other countries get all of
 * them.
 */
private fun reservedServerUrls(country: Country) =
    when (country) {
        Country.Ukraine -> RESERVED_SERVER_URLS.filter { it == TAB33_SERVER_URL }
        Country.Russia -> RESERVED_SERVER_URLS.filterNot { it == TAB33_SERVER_URL }
        else -> RESERVED_SERVER_URLS
    }

/**
 * This machine as the app sees it: the loopback names and addresses, and the emulator's alias of
 * its host machine.
 */
private fun isLocalHost(host: String) =
    host == "localhost" || host.startsWith("127.") || host == "::1" || host == "[::1]" || host == "10.0.2.2"

private const val SWITCH_SERVER_ATTEMPTS = 2
private const val BAN_SERVER_COUNTER = 10
private const val BAN_SERVER_MINUTES = 20

/**
 * Picks the server that API and image calls go to: the main url first, then the reserved mirrors
 * that fit the user's country. setServerError moves on to the next server once a call has failed
 * SWITCH_SERVER_ATTEMPTS times in a row, and a server with BAN_SERVER_COUNTER errors is skipped
 * for BAN_SERVER_MINUTES. A url is routed by swapping its domain (the last two labels of the host,
 * e.g. tb18.ru) for the current server's, so subdomains and paths stay. A main url on this machine
 * has no mirrors, so its calls never move to the hosts above. OkHttp threads call it, so every
 * method is synchronized.
 */
class ServerRotation internal constructor(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val mainServerUrl: String,
    private val countrySource: ServerRotationCountry
) {
    private val useReservedServers = mainServerUrl.toHttpUrlOrNull()?.host?.let { !isLocalHost(it) } ?: true

    private val errorCounters = HashMap<String, Int>()
    private val bannedUntil = HashMap<String, Long>()
    private var currentServer: String? = null

    private fun servers(): List<String> =
        if (useReservedServers) {
            (listOf(mainServerUrl) + reservedServerUrls(countrySource.country)).distinct()
        } else {
            listOf(mainServerUrl)
        }

    private fun isBanned(server: String, now: Long): Boolean {
        val until = bannedUntil[server] ?: return false
        if (until <= now) {
            bannedUntil.remove(server)
            errorCounters.remove(server)
            return false
        }
        return true
    }

    /**
     * The server calls go to now; the main url when every server is banned.
     */
    val currentServerUrl: String?
        @Synchronized get() {
            val now = System.currentTimeMillis()
            val servers = servers()
            val current = currentServer
            if (current != null && current in servers && !isBanned(current, now)) {
                return current
            }
            val next = servers.firstOrNull { !isBanned(it, now) } ?: mainServerUrl
            currentServer = next
            return next
        }

    /**
     * attempts is how many calls on server have failed so far in the current request.
     */
    @Synchronized
    fun setServerError(server: String, attempts: Int) {
        val errors = (errorCounters[server] ?: 0) + 1
        errorCounters[server] = errors
        val now = System.currentTimeMillis()
        if (errors >= BAN_SERVER_COUNTER) {
            bannedUntil[server] = now + BAN_SERVER_MINUTES * 60_000L
        }
        if (attempts >= SWITCH_SERVER_ATTEMPTS && server == currentServer) {
            val servers = servers()
            val index = servers.indexOf(server)
            currentServer = (1..servers.size)
                .map { servers[(index + it) % servers.size] }
                .firstOrNull { it != server && !isBanned(it, now) }
                ?: server
        }
    }

    /**
     * True when host is one of the servers' domains or a subdomain of one.
     */
    @Synchronized
    fun containsDomainOf(host: String): Boolean = domainOf(host) != null

    /**
     * The url on server: scheme, port and domain come from server; a url outside the rotation
     * domains is returned as it is.
     */
    @Synchronized
    fun routeUrl(url: HttpUrl, server: String): HttpUrl {
        val target = server.toHttpUrlOrNull() ?: return url
        val domain = domainOf(url.host) ?: return url
        val targetDomain = registrableDomain(target.host)
        val host = if (isIpAddress(domain) || isIpAddress(targetDomain)) target.host else url.host.removeSuffix(domain) + targetDomain
        return url.newBuilder()
            .scheme(target.scheme)
            .host(host)
            .port(target.port)
            .build()
    }

    private fun domainOf(host: String): String? {
        val lowerHost = host.lowercase(Locale.ROOT)
        return servers()
            .mapNotNull { it.toHttpUrlOrNull()?.host?.let(::registrableDomain) }
            .firstOrNull { lowerHost == it || lowerHost.endsWith(".$it") }
    }

    private fun registrableDomain(host: String): String =
        if (isIpAddress(host)) host.lowercase(Locale.ROOT)
        else host.lowercase(Locale.ROOT).split('.').takeLast(2).joinToString(".")

    private fun isIpAddress(host: String): Boolean =
        ':' in host || host.all { it.isDigit() || it == '.' }
}
