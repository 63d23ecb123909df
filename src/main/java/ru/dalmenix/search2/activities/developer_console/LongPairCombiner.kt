/*
 * Joins two nullable ids into a Pair in argument order, keeping any nulls.
 */
package ru.dalmenix.search2.activities.developer_console

internal class LongPairCombiner : suspend (Long?, Long?) -> Pair<Long?, Long?> {
    override suspend fun invoke(
        first: Long?,
        second: Long?,
    ): Pair<Long?, Long?> = first to second
}
