/*
 * Returns the repository's prices by calling getPrices with false.
 */
package ru.dalmenix.search2.repositories

private suspend fun GetPricesContinuation(repository: PricingRepository) = repository.getPrices(false)
