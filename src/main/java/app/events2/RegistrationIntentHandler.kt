/*
 * Checks whether an intent opened from a registration reminder matches the stored registration
 * attempt. IntentChecker finds the reminder from the intent's extras, may report the opened
 * metric, then compares attempt ids, with both services fetched from ServiceLocator on each call.
 */
package app.events2

import android.content.Intent
import authorization.AuthorizationScreenVariant
import ru.dalmenix.search2.repositories.RegistrationAttempt
import ru.dalmenix.search2.repositories.RegistrationRepository
import ru.dalmenix.search2.utils.MetricaRepository
import org.quanotro.utils.ServiceLocator

class RegistrationIntentHandler(val user: RegistrationAttempt, val actions: RegistrationVariant) : MarkerType {

    object IntentChecker {

        // True when the intent carries no registration data at all, or when it
        // belongs to the registration attempt that is currently stored.
        fun handleRegistrationIntent(intent: Intent, sendMetrics: Boolean): Boolean {
            // Tests Push15m, Push60m and Push24h in that order and takes the first whose key is
            // present; only presence is tested, not the extra's value.
            val variant = RegistrationVariant.entries.firstOrNull { intent.hasExtra(it.key) }

            if (variant == null) {
                // An intent with no reminder key but with an attempt id or a screen variant falls
                // through to false.
                if (!intent.hasExtra("registration_attempt_id") && !intent.hasExtra("registration_authorization_variant")) {
                    return true
                }
            } else {
                if (sendMetrics) {
                    val authorizationVariant = intent.getStringExtra("registration_authorization_variant")
                    variant.metricsAction.invoke(
                        ServiceLocator.getService(MetricaRepository::class.java),
                        AuthorizationScreenVariant.fromString(authorizationVariant)
                    )
                }
                val registrationAttemptId = intent.getStringExtra("registration_attempt_id")
                if (registrationAttemptId != null) {
                    val registrationAttempt = ServiceLocator.getService(RegistrationRepository::class.java).getRegistrationAttempt()
                    // Example: extra "a1" with stored attempt id "a1" gives true; no stored
                    // attempt gives false.
                    return registrationAttempt != null && registrationAttempt.id == registrationAttemptId
                }
            }
            // Reached for a reminder intent without an attempt id, or a non-reminder intent
            // carrying registration extras.
            return false
        }
    }
}
