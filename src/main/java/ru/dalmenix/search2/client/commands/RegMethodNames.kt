package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.search2.data.enums.RegMethod

/**
 * Wire names of the code delivery methods of the activation requests: "sms", "voice", "viber",
 * "miss", "receive_call", "telegram", "whatsapp".
 */
internal object RegMethodNames {

    fun name(method: RegMethod): String = when (method) {
        RegMethod.Miss -> "miss"
        RegMethod.Sms -> "sms"
        RegMethod.Voice -> "voice"
        RegMethod.ReceiveCall -> "receive_call"
        RegMethod.Telegram -> "telegram"
        RegMethod.WhatsApp -> "whatsapp"
        RegMethod.Viber -> "viber"
    }

    /** An unknown or missing name gives null. */
    fun parse(name: String?): RegMethod? = RegMethod.values().firstOrNull { name(it) == name }

    /** {"sms": true, "voice": false, ...}: one flag for every method. */
    fun toFlags(methods: Collection<RegMethod>): SafeJsonObject = SafeJsonObject().also { json ->
        for (method in RegMethod.values()) {
            json.setBoolean(name(method), methods.contains(method))
        }
    }

    /** The methods whose flag is true, in the enum's order. */
    fun fromFlags(json: SafeJsonObject): MutableSet<RegMethod> =
        RegMethod.values().filterTo(LinkedHashSet()) { json.getBoolean(name(it)) }
}
