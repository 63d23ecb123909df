package ru.dalmenix.search2.client.commands.behavior

import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone

import kotlin.experimental.xor

import org.json.JSONArray
import org.json.JSONObject

object BehaviorProofFields {
    private const val BASE64_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
    private const val WIRE_ALPHABET = ""

    fun build(
        challengeId: String,
        screenJson: String,
        sensorsJson: String,
        log: String?,
        nowMs: Long,
    ): Map<String, String> {
        require(challengeId.isNotEmpty()) { "challengeId must not be empty" }

        val fields = mutableMapOf(
            "screen" to obfuscate(challengeId, orderedJson(challengeId, "screen", JSONObject(screenJson))),
            "sensors" to obfuscate(challengeId, orderedJson(challengeId, "sensors", JSONObject(sensorsJson))),
        )
        log?.let { fields["log"] = obfuscate(challengeId, JSONObject.quote(timestampedLog(challengeId, it, nowMs))) }
        return fields
    }

    private fun orderedJson(
        challengeId: String,
        entityName: String,
        values: JSONObject,
    ): String {
        val keyPrefix = (challengeId + "" + entityName + "").toByteArray()
        val keys = values.keys().asSequence().toList()
        val bytesByKey = keys.associateWith { it.encodeToByteArray() }
        val sortKeyByName = keys.associateWith { sha256(keyPrefix + bytesByKey.getValue(it)) }
        // Порядок ключей: сначала по хешу, затем по байтам имени
        val orderedKeys = keys.sortedWith { left, right ->
            val byHash = compareBytes(sortKeyByName.getValue(left), sortKeyByName.getValue(right))
            if (byHash != 0) byHash else compareBytes(bytesByKey.getValue(left), bytesByKey.getValue(right))
        }
        return orderedKeys.joinToString(separator = ",", prefix = "{", postfix = "}") { key ->
            "${JSONObject.quote(key)}:${values.get(key).toJsonFragment()}"
        }
    }

    private fun Any?.toJsonFragment(): String = when (this) {
        null, JSONObject.NULL -> "null"
        is String -> JSONObject.quote(this)
        is Number -> JSONObject.numberToString(this)
        is Boolean -> toString()
        is JSONObject, is JSONArray -> toString()
        else -> throw IllegalArgumentException("Unsupported JSON value: ${this::class.java}")
    }

    private fun obfuscate(challengeId: String, json: String): String {
        val keyBytes = challengeId.encodeToByteArray()
        val jsonBytes = json.encodeToByteArray()
        val encryptedBytes = jsonBytes.mapIndexed { index, byte ->
            byte xor keyBytes[index % keyBytes.size]
        }.toByteArray()
        return Base64.getEncoder().encodeToString(encryptedBytes)
            .map { WIRE_ALPHABET["".indexOf(it)] }.joinToString("")
    }

    private fun sha256(bytes: ByteArray): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(bytes)

    private fun logCodes(challengeId: String, count: Int): List<Int> {
        val challengeBytes = (challengeId + "").encodeToByteArray()
        val codeBytes = (0 until count).map { index ->
            sha256(challengeBytes + index.toString().encodeToByteArray())
        }
        return (0 until count).sortedWith { leftIndex, rightIndex ->
            val byLogicalOrder = compareBytes(codeBytes[leftIndex], codeBytes[rightIndex])
            if (byLogicalOrder != 0) byLogicalOrder else leftIndex - rightIndex
        }
    }

    private fun timestampedLog(challengeId: String, log: String, nowMs: Long): String {
        if (log.isEmpty()) return log
        val endsWithNewLine = log.endsWith("\n")
        val lines = log.removeSuffix("\n").split("\n")
        val codes = logCodes(challengeId, lines.size)
        val timestamps = LongArray(lines.size)

        if (lines.size <= 1000) {
            timestamps[lines.lastIndex] = (nowMs - codes.last()) / 1000 * 1000
            val random: Random = SecureRandom()
            for (index in timestamps.lastIndex - 1 downTo 0) {
                timestamps[index] = timestamps[index + 1] - (random.nextInt(46) + 5L) * 1000L
            }
        } else {
            val interval = powerOfTen(lines.size.minus(1).toString().length)
            val baseTimestamp = (nowMs - codes.last()) / interval * interval
            lines.indices.forEach { index ->
                timestamps[index] = baseTimestamp - (lines.lastIndex - index) * interval
            }
        }

        val timestampFormatter = SimpleDateFormat("", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        return lines
            .indices
            .joinToString("\n") { index ->
                val timestamp = timestamps[index] + codes[index]
                "[${timestampFormatter.format(Date(timestamp))}]${lines[index]}"
            }
            .let { if (endsWithNewLine) it + "" else it }
    }

    private fun powerOfTen(exponent: Int): Long {
        var result = 1L
        for (index in 0 until exponent) {
            result *= 10L
        }
        return result
    }

    private fun compareBytes(left: ByteArray, right: ByteArray): Int {
        val minSize = minOf(left.size, right.size)
        for (index in 0 until minSize) {
            val byLogicalOrder = (left[index].toInt() and 0xFF) - (right[index].toInt() and 0xFF)
            if (byLogicalOrder != 0) return byLogicalOrder
        }
        return left.size - right.size
    }

}
