/*
 * Immutable superlike counters made of a VIP bucket, a paid bucket and a stock count, with queries
 * that pick the next action and source. Every change returns a copy. spendOne draws from VIP
 * first, then from stock. refundOne mirrors spendOne for the source it is given.
 */
package ru.dalmenix.search2.data.fenbefen

data class SuperlikeLimits(
    val stock: Int = 0,
    val vip: Bucket = Bucket(),
    val paid: Bucket = Bucket(),
) {
    data class Bucket(
        val count: Int = 0,
        val ttlSeconds: Long = 0,
    )

    /**
     * Stock only counts as free while paid.count is above zero, so stock 2 with paid 0 and vip 0
     * gives Exhausted.
     */
    val hasFree: Boolean get() = vip.count > 0 || (stock > 0 && paid.count > 0)
    val paidExhausted: Boolean get() = paid.count <= 0
    val exhausted: Boolean get() = !hasFree && paidExhausted

    fun action(): SuperlikeAction = when {
        hasFree -> SuperlikeAction.Send
        paidExhausted -> SuperlikeAction.Exhausted
        else -> SuperlikeAction.Purchase
    }

    fun buyPaid(count: Int = 1): SuperlikeLimits =
        copy(stock = stock + count)

    fun nextSource(): SuperlikeSource = when {
        vip.count > 0 -> SuperlikeSource.Vip
        stock > 0 -> SuperlikeSource.Stock
        else -> SuperlikeSource.None
    }

    /**
     * For vip 0, stock 1 and paid 3, this gives stock 0 and paid 2; paid is clamped so it never
     * drops below zero.
     */
    fun spendOne(): SuperlikeLimits = when (nextSource()) {
        SuperlikeSource.None -> this
        SuperlikeSource.Vip -> copy(vip = vip.copy(count = vip.count - 1))
        SuperlikeSource.Stock -> copy(
            stock = stock - 1,
            paid = paid.copy(count = (paid.count - 1).coerceAtLeast(0)),
        )
    }

    /**
     * After a Stock spend with paid already at 0, this raises paid to 1, so spend then refund is
     * not always an exact round trip.
     */
    fun refundOne(source: SuperlikeSource): SuperlikeLimits = when (source) {
        SuperlikeSource.None -> this
        SuperlikeSource.Vip -> copy(vip = vip.copy(count = vip.count + 1))
        SuperlikeSource.Stock -> copy(
            stock = stock + 1,
            paid = paid.copy(count = paid.count + 1),
        )
    }

}
