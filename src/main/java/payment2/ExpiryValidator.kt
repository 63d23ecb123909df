/*
 * Rule that checks a card expiry against the current date taken from a Timestamp clock. It returns
 * CallbackAdapter.VALID when the check fails and null when it passes.
 */
package payment2

import forms.AppFlavor
import app.http.Timestamp
import ru.dalmenix.search2.repositories.ProtoUtils
import java.util.Calendar
import java.util.Date

class ExpiryValidator : Rule<AppFlavor?>() {
    val clock: Timestamp = Timestamp()
    override fun validate(input: AppFlavor?): CallbackAdapter? {
        val request = input as CardInputRequest
        val now: Long = clock.timeMillis
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = Date(now)
        // Years are compared as two digits, so 2031 gives 31.
        val currentYear: Int = calendar.get(Calendar.YEAR) % 100
        val monthCalendar: Calendar = Calendar.getInstance()
        monthCalendar.time = Date(now)
        val currentMonth: Int = monthCalendar.get(Calendar.MONTH) + 1
        val expiryYear: Int? = ProtoUtils.parseInteger(request.expiry) ?: 0
        val expiryMonth: Int? = ProtoUtils.parseInteger(request.number) ?: 0
        // Unparsable values become 0 and fail. Passes years from now to 50 ahead with months 1 to
        // 12; in month 5 of year 31, 31/4 fails and 31/5 passes.
        val isValid = (expiryYear!! >= currentYear && expiryYear <= currentYear + 50 &&
                expiryMonth!! <= 12 && expiryMonth >= 1 && (expiryYear != currentYear ||
                expiryMonth >= currentMonth))
        return if (isValid) null else CallbackAdapter.VALID
    }
}
