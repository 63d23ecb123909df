/*
 * Wraps either a form config or a friends state in one Function2 and fixes a kind code at
 * construction that invoke uses to route both arguments. Kind 0 renders the info section and
 * returns Unit, and any other kind passes a Long and an ignored profile to the friends state.
 */
package app.profile.edit2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.form.FormConfig
import features.friends.FriendsContract
import kotlin.Unit

// Shared two-argument function; kind selects which target is invoked
internal class DispatchingFunction2 private constructor(
    private val kind: Int,
    private val target: Any
) :
    Function2<Any?, Any?, Any?> {
    internal constructor(target: FriendsContract.FriendsState) : this(1, target)

    internal constructor(target: FormConfig, unused: Int) : this(0, target)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val config = target as FormConfig
                // The cast only checks that p2 is an Int, and a value of another type throws
                // ClassCastException before anything renders.
                p2 as Int
                renderInfoSection(
                    config, p1 as Composer, updateChangedFlags(1)
                )
                Unit
            }

            else -> {
                val state = target as FriendsContract.FriendsState
                state(
                    p1 as Long, p2 as FriendsContract.IgnoredProfile
                )
            }
        }
    }
}
