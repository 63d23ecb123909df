package app.vip2

/**
 * The currency as the price labels show it: the rouble's code and its short form "р." become the
 * rouble sign; other currencies stay as they are. "299 RUB" gives "299 ₽".
 */
fun String.replaceCurrencySymbols(): String =
    replace("RUB", "\u20bd").replace("\u0440.", "\u20bd")
