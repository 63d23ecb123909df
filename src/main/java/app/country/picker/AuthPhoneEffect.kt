/*
 * Calls onPhoneChanged with phone after composition whenever phone or maskedPhone changes and the
 * two differ; equal values report nothing.
 */
package app.country.picker

import androidx.compose.runtime.LaunchedEffect

@androidx.compose.runtime.Composable
public fun AuthPhoneEffect(
    phone: kotlin.String,
    maskedPhone: kotlin.String,
    onPhoneChanged: kotlin.Function1<kotlin.String, kotlin.Unit>
) {
    LaunchedEffect(phone, maskedPhone) {
        if ((phone != maskedPhone)) {
            onPhoneChanged.invoke(phone)
        }
    }
}
