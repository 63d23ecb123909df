/*
 * A function object that writes each message to logcat at debug level under a fixed tag.
 */
package app.inject

import android.util.Log

internal object TracingLogger : (String) -> Unit {
  override fun invoke(message: String) {
    Log.d("TRACING_MIDDLEWARE", message)
  }
}
