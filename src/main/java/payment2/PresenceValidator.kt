/*
 * Rule returning CallbackAdapter.VALID when ProtoUtils.parseInteger yields null for the
 * TextWrapper text, else null.
 */
package payment2

import forms.AppFlavor
import ru.dalmenix.search2.repositories.ProtoUtils

class PresenceValidator : Rule<AppFlavor?>() {
    override fun validate(input: AppFlavor?): CallbackAdapter? {
        val isPresent =
            ProtoUtils.parseInteger(TextWrapper::class.java.cast(input).text) == null
        return if (isPresent) CallbackAdapter.VALID else null
    }
}
