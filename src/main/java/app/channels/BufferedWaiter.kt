/*
 * Holds one Waiter and names it in its string form.
 */
package app.channels

import kotlinx.coroutines.Waiter

internal class BufferedWaiter(
  @JvmField val continuation: Waiter,
) {
  override fun toString(): String = "WaiterEB($continuation)"
}
