/*
 * Rejects edits to the phone field that would make the text longer than the selected country's
 * lengthMax. It also rejects edits whose resulting text contains a dash, space, dot or comma.
 */
package app.listeners2

import android.text.InputFilter
import android.text.Spanned
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.widgets.CountryData
import ru.dalmenix.search2.widgets.PhoneInputView

/**
 * Фильтр для ввода номера телефона
 */
internal class PhoneNumberInputFilter(
    private val phoneInput: PhoneInputView
) : InputFilter {
    override fun filter(
        source: CharSequence?, start: Int, end: Int, dest: Spanned?,
        dstart: Int, dend: Int
    ): CharSequence? {
        val textBefore = if (dest!!.isNotEmpty()) dest.subSequence(0, dstart).toString() else ""
        val textAfter =
            if (dend < dest.length) dest.subSequence(dend, dest.length).toString() else ""
        // The text is rebuilt as it would look after the edit: dest before dstart, then source,
        // then dest from dend. For example, dest "123" with dstart 1, dend 2 and source "9" gives
        // "193".
        val text = textBefore + source + textAfter
        val country = phoneInput.binding.flagWidget.country
        // Неизвестная страна - используется формат России
        val phoneFormat = CountryData.phoneFormats[country]
            ?: CountryData.phoneFormats[Country.Russia]!!
        if (text.length > phoneFormat.lengthMax) {
            // Returning "" drops the incoming edit, while returning null keeps it as typed.
            return ""
        }
        for (index in 0 until 4) {
            if ("- .,"[index] in text) {
                return ""
            }
        }
        return null
    }
}
