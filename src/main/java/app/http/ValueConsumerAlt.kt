/*
 * Passes each non-null value on to the wrapped callback's onSuccess.
 */
package app.http

class ValueConsumerAlt<V>(
    private val receiver: Callback2<V & Any>,
) : (V & Any) -> Unit {

    override fun invoke(value: V & Any) {
        receiver.onSuccess(value)
    }
}
