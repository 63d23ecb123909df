package ru.dalmenix.search2.data.enums

/**
 * The order here sets the order of the list methodsToChoose returns.
 */
val MESSENGER_REG_METHODS = listOf(RegMethod.Telegram, RegMethod.WhatsApp, RegMethod.Viber)

fun RegMethod.isMessenger() = MESSENGER_REG_METHODS.contains(this)

/**
 * Список мессенджеров для выбора способа регистрации; null — выбор недоступен.
 */
fun Set<RegMethod>.methodsToChoose(): List<RegMethod>? {
    // A choice needs at least two methods, and all of them must be messengers.
    if (size < 2) return null
    if (!all { it.isMessenger() }) return null
    return MESSENGER_REG_METHODS.filter { contains(it) }
}
