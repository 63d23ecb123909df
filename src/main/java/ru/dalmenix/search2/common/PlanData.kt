/*
 * Serializable plan entry that holds a price, coin and bonus counts, and a currency.
 */
package ru.dalmenix.search2.common

import java.io.Serializable

data class PlanData(
        val index: Int,
        val price: Double,
        val coins: Int,
        val bonus: Int,
        val rub: Double,
        val currency: String
): Serializable
