/*
 * Picks the drawable for a registration step and draws it as a decorative image.
 */
package app.registration.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel2.FieldName
import mint.dating.R

@Composable
internal fun RegistrationStepIcon(step: FieldName) {
    // Each FieldName maps to exactly one drawable, and with no else branch a new step needs an
    // icon here before the code compiles.
    val icon = when (step) {
        FieldName.NAME -> R.drawable.reg_step_name
        FieldName.GENDER -> R.drawable.reg_step_gender
        FieldName.BIRTHDAY -> R.drawable.reg_step_birthday
        FieldName.GEO -> R.drawable.reg_step_geo
        FieldName.PASSWORD -> R.drawable.reg_step_password
        FieldName.NUMBERS -> R.drawable.reg_step_numbers
    }
    // A null contentDescription makes accessibility services skip the image.
    Image(painter = painterResource(icon), contentDescription = null)
}
