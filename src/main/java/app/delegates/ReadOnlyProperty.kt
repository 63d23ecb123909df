package app.delegates

import kotlin.reflect.KProperty

/**
 * Because T is "in", a delegate typed for Any? can serve any owning class.
 */
public interface ReadOnlyProperty<in T, out V> {
    /**
     * Returns the value of the property for the given object.
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @return the property value.
     */
    public operator fun getValue(thisRef: T, property: KProperty<*>): V
}
