/*
 * Bundles three one-argument callbacks, selected by kind. Kind 0 opens a GIFT-kind
 * ChangePhoneDialog for a non-null server id, and kind 1 wraps a RegMethod in an event and passes
 * it on. Any other kind renders a map entry as key=value text.
 */
package app.balance

import app.dialog.ChangePhoneDialog
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2
import ru.dalmenix.search2.data.enums.RegMethod

// kind 0: opens the gift dialog; 1: reports the chosen reg method; otherwise: formats a map entry.
class RegMethodHandler(val kind: Int, val target: Any?) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val fragment = target as BillingFragment
                // A null id opens nothing. The dialog goes to the fragment's child manager with no
                // tag.
                val serverId = value as Int?
                if (serverId != null) {
                    ChangePhoneDialog.newInstance(
                        ChangePhoneDialog.Kind.GIFT,
                        serverId,
                        null
                    ).show(fragment.childFragmentManager, null)
                }
                Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onEvent = target as (Any?) -> Any?
                val method = value as RegMethod
                onEvent(RestorePasswordEvent2.RegMethodSelected(method))
                Unit
            }
            else -> {
                val map = target as sm.d_2
                val entry = value as Map.Entry<*, *>
                val builder = StringBuilder()
                val entryKey = entry.key
                // A key or value that is the map itself prints as (this Map) instead of the map's
                // own text, so a map holding itself is never formatted inside its own entries. For
                // example, key a with value 1 gives a=1.
                val keyPart = builder.append(if (entryKey === map) "(this Map)" else entryKey.toString()).append('=')
                val entryValue = entry.value
                keyPart.append(if (entryValue !== map) entryValue.toString() else "(this Map)").toString()
            }
        }
    }
}
