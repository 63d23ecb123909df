/*
 * Property delegate that fetches a service from ServiceLocator on first read and caches it, used
 * as "val x by ServiceDelegate(X::class.java)".
 */
package app.links

import kotlin.reflect.KProperty
import org.quanotro.utils.ServiceLocator

class ServiceDelegate<T : Any>(val clazz: Class<T>) {
    var _value: T? = null

    fun getValue(property: KProperty<*>): T {
        if (_value == null) {
            _value = ServiceLocator.getService(clazz)
        }
        return _value!!
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = getValue(property)
}
