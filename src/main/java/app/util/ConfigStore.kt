/*
 * Keeps three nullable provider references, null until assigned from outside, offers helpers that
 * always throw the exception type they name with the given message, and returns a value read
 * through hc_2 from get.
 */
package app.util

import app.graphics.layer.AvatarImage
import app.graphics.layer.StateProvider
import com.google.android.gms.internal.measurement.hc_2
import components.Component
import java.util.NoSuchElementException
import session.SessionProvider

object ConfigStore : ValueSupplier, Component {
    @JvmField var configProvider: AvatarImage? = null
    @JvmField var stateProvider: StateProvider? = null
    @JvmField var sessionProvider: SessionProvider? = null

    fun throwIllegalArgument(message: String) { throw IllegalArgumentException(message) }
    fun throwIndexOutOfBounds(message: String) { throw IndexOutOfBoundsException(message) }
    fun throwNoSuchElement(message: String) { throw NoSuchElementException(message) }

    override fun get(): Any? {
        val flags = Defaults.flags
        return hc_2.c.get().j()
    }
}
