package app.country.picker

/**
 * Функция, которая принимает номер и оставляет в нём только цифры.
 * А в случае если введен символ плюс, передаёт строку в отдельный обработчик.
 */
class PhoneDigitsHandler(
    val onSelectCountry: ((String) -> Unit)?,
    val count: Int,
    val onCommitPhone: (String) -> Unit,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val text = p1 as String
        val trimmed = text.trim()
        // When the plus check passes and onSelectCountry is set, the raw, untrimmed text goes
        // there. Otherwise the plus is dropped like any other non-digit.
        if (trimmed.startsWith("+", false) && onSelectCountry != null) {
            onSelectCountry.invoke(text)
        } else {
            val result = StringBuilder()
            val length = text.length
            for (i in 0 until length) {
                val ch = text[i]
                // isDigit also accepts non-ASCII digits, such as Arabic-Indic ones.
                if (Character.isDigit(ch)) {
                    result.append(ch)
                }
            }
            val digits = result.toString()
            val phone = digits.take(count)
            onCommitPhone.invoke(phone)
        }
        return Unit
    }

}
