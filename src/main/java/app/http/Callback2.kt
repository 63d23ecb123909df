/*
 * Receiver for one asynchronous outcome: a value or a MessageException.
 */
package app.http

interface Callback2<V> {

    fun onSuccess(value: V)

    fun onError(error: MessageException)

}
