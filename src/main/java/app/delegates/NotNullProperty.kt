package app.delegates

import kotlin.reflect.KProperty

/**
 * Not null property that can be initialized lazily. Raises exception if value is not initialized and get method is called.
 * T should be a reference type.
 *
 * @property value backed field that hold value of T
 * */
public class NotNullProperty<T : Any> : ReadWriteProperty<Any?, T> {

    /**
     * Stores value for property. Property after setting not null value cannot be changed to null.
     * */
    private var value: T? = null

    /**
     * Obtains value of property if it was initialized. Otherwise, raises the exception.
     * */
    public override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Read once into a local, so the null check and the returned value use the same read.
        val initializedValue = value
        // Reading before any set throws IllegalStateException naming the property.
        return checkNotNull(
            value = initializedValue,
            lazyMessage = { "Property ${property.name} should be initialized before get." }
        )
    }

    /**
     * Sets value to be saved by property.
     * */
    public override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // T is non-null, so once set, the value can be replaced but never cleared back to null.
        this.value = value
    }

    /**
     * Returns string representing NotNullProperty properly.
     * If property is initialized returns NotNullProperty(value=value), otherwise NotNullProperty(value not initialized yet).
     * */
    public override fun toString(): String = buildString {
        append("NotNullProperty(")
        if (value != null) {
            append("value=$value")
        } else {
            append("value not initialized yet")
        }
        append(')')
    }
}
