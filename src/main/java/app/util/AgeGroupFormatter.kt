/*
 * Turns an AgeGroup into the profile_day_configuration_range_age string. G_UNKNOWN gives an empty
 * string, and any other group is formatted from a kn.j_2 built from its lower and upper bounds.
 * The class also implements FlagSupplier, whose zza reads its value through the gms measurement
 * package.
 */
package app.util

import mint.dating.R
import ru.dalmenix.search2.data.enums.AgeGroup

class AgeGroupFormatter : FlagSupplier {

    override fun zza(): Any? =
        (com.google.android.gms.internal.measurement.uc_2.c.b.b as com.google.android.gms.internal.measurement.vc_2)
            .k()

    companion object {
        @JvmField
        val INSTANCE = AgeGroupFormatter()

        @JvmStatic
        fun formatAgeGroupRange(ageGroup: AgeGroup, composer: p1.o_2): String {
            val knownGroup: AgeGroup? = if (ageGroup == AgeGroup.G_UNKNOWN) {
                null
            } else {
                ageGroup
            }
            val age: kn.h_2? = if (knownGroup != null) {
                kn.j_2(knownGroup.lower, knownGroup.upper, 1)
            } else {
                null
            }
            var text: String? = null
            // Each branch passes its own key to Y, and both share the single S call below, so one
            // S follows each Y on either path.
            if (age == null) {
                composer.Y(1360413621)
            } else {
                composer.Y(1360413622)
                text = f8.a1_2.d(
                    R.string.profile_day_configuration_range_age,
                    arrayOf<Any>(age.b, age.c),
                    composer,
                )
            }
            composer.S()
            return text ?: ""
        }
    }
}
