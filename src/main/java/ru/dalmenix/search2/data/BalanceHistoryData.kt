package ru.dalmenix.search2.data

import org.joda.time.DateTime

/**
 * One entry of the balance history as GetBalanceHistoryCommand reads it: the page and position it
 * came from, the signed cash change, the time, the text shown, the balance after it, and the shop
 * item or profile the entry links to (-1 and an empty title when there is none).
 */
data class BalanceHistoryData(
    val page: Int,
    val position: Int,
    val cash: Int,
    val putDate: DateTime,
    val logMessage: String,
    val balance: Int,
    val shopItemId: Int,
    val shopItemTitle: String,
    val profileId: Long
) {
    fun hasShopItem(): Boolean = shopItemId != -1 && shopItemTitle.isNotEmpty()

    fun hasProfileLink(): Boolean = profileId != -1L
}
