package ru.dalmenix.search2.client.commands

/**
 * How far the device's clock is from the server's: local time minus server time in milliseconds
 * (positive when the device is ahead), as GET /server_time last measured it.
 */
object ServerTimeUtils {
    @JvmStatic
    var timeOffset: Long = 0
}
