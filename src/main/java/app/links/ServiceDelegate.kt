package app.links

import ru.dalmenix.search2.utils.utils.ServiceLocator

class ServiceDelegate<T : Any>(val clazz: Class<T>) {
    var _value: T? = null

    fun getValue(property: ln.k_2): T {
        // Fetched on first call and cached; a null lookup throws at !!.
        if (_value == null) {
            _value = ServiceLocator.getService(clazz)
        }
        return _value!!
    }
}
