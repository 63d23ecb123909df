package app.delegates

import kotlin.reflect.KProperty

/**
 * Implements the core logic of a property delegate for a read/write property that calls callback functions when the property is changed.
 *
 * @param V the type of property value.
 * @param value the initial value of the property.
 */
public abstract class ObservableProperty<V>(value: V) : ReadWriteProperty<Any?, V> {
    private var value = value

    /**
     * The callback which is called before a change to the property value is attempted.
     * The value of the property has not been changed yet, when this callback is invoked.
     * If the callback returns `true` the value of the property is being set to the new value,
     * and if the callback returns `false` the new value is discarded and the property remains its old value.
     */
    public open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * The callback which is called after the change of the property is made. The value of the property has already been changed when this callback is invoked.
     */
    public open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}

    public override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    public override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // Captured before the veto check, so both callbacks receive the same old value.
        val oldValue = this.value
        // A false result keeps the old value and skips afterChange entirely.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        // Stored before afterChange runs, so that callback already reads the new value.
        this.value = value
        afterChange(property, oldValue, value)
    }

    public override fun toString(): String = "ObservableProperty(value=$value)"
}
