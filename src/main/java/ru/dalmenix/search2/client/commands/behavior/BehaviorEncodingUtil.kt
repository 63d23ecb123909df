package ru.dalmenix.search2.client.commands.behavior

import android.util.Base64

import app.behavior.BehaviorEvent

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * Кодирование значения: XOR с challengeId, Base64 и замена алфавита.
 */
internal object BehaviorEncodingUtil {
    private const val SOURCE_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
    private const val TARGET_ALPHABET = ""

    fun encode(challengeId: String, value: Any): String {
        val valueString = jsonStringify(value)

        // Выполняем операцию XOR с ключом
        val xorString = xor(valueString, challengeId.ifEmpty { "" })

        // Base64 кодирование
        val base64String = Base64.encodeToString(xorString.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

        // Заменяем символы в алфавите
        return mapAlphabet(base64String)
    }

    // Реализация операции XOR
    private fun xor(input: String, key: String): String {
        val result = CharArray(input.length)
        for (i in input.indices) {
            result[i] = (input[i].code xor key[i % key.length].code).toChar()
        }
        return String(result)
    }

    // Замена символов из SOURCE_ALPHABET на TARGET_ALPHABET
    private fun mapAlphabet(base64: String): String {
        val sb = StringBuilder(base64.length)
        for (c in base64) {
            val index = SOURCE_ALPHABET.indexOf(c)
            if (index >= 0) {
                sb.append(TARGET_ALPHABET[index])
            }
        }
        return sb.toString()
    }

    private fun jsonStringify(value: Any): String {
        when(value) {
            is List<*> ->{
                val json = JsonArray()

                val events = value.filterIsInstance<BehaviorEvent>()
                for (event in events) {
                    val item = JsonObject()

                    item.add("", event.e?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)
                    val targetId = event.t
                    if (targetId == null) {
                        item.add("", JsonNull.INSTANCE)
                    } else {
                        item.addProperty("", targetId)
                    }
                    event.x?.let { item.addProperty("", it) }
                    event.y?.let { item.addProperty("", it) }
                    item.addProperty("", event.d)

                    json.add(item)
                }

                return json.toString()
            }
            is String -> {
                return JsonPrimitive(value).toString()
            }
            else -> {
                val nValue = JsonPrimitive(value.toString())
                return nValue.toString()
            }
        }
    }
}
