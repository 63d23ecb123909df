/*
 * Kind 0 only casts its argument to s3.w2_2. Any other kind calls onInvalidated on the argument.
 */
package app.sheet

class KindFunction1(
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (p1 as s3.w2_2)
            }

            else -> {
                (p1 as y6.h0_2.c_2).onInvalidated()
            }
        }
    }
}
