/*
 * Sends Unit to tapChannel each time B0 gets a nonzero vertical component in available; always
 * returns 0L.
 */
package app.chat.ui

class FlingTapConsumer(
    val tapChannel: cq.e1_2<Unit>,
) : a3.a_2 {

    override fun B0(source: Int, available: Long, consumed: Long): Long {
        // Vertical component of the packed offset
        if (Float.fromBits((available and 0xFFFFFFFFL).toInt()) != 0f) {
            tapChannel.a(Unit)
        }
        return 0L
    }
}
