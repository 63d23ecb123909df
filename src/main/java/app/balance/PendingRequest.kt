/*
 * Ties the view model to the details of one history request for its callback.
 */
package app.balance

internal class PendingRequest(val owner: BalanceHistoryViewModel, val request: BalanceRequest)
