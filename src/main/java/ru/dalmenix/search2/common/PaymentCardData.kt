package ru.dalmenix.search2.common

import org.joda.time.LocalDate

/**
 * Only the first six and last four card digits are held.
 */
data class PaymentCardData(
        val id: Long,
        val type: PaymentCardType,
        val firstSix: String,
        val lastFour: String,
        val expDate: LocalDate,
        /** The card the owner pays with unless another is chosen. */
        val isDefault: Boolean = false,
)
