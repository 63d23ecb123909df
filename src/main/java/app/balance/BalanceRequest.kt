package app.balance

/**
 * Ends one history fetch of [position]: the position is no longer in flight and, on success,
 * counts as fetched now and tells whether the history is empty. A reload asked for meanwhile runs
 * next; otherwise the fetch goes on with the next position up to [positionEnd].
 */
internal class BalanceRequest(
    private val owner: BalanceHistoryViewModel,
    private val position: Int,
    private val requestedName: String,
    private val positionEnd: Int,
    private val reloadAll: Boolean,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        owner.requestedPositions.remove(position)
        owner.loadingLiveData.value = false
        if (success) {
            owner.fetchedPositions.add(position)
            owner.timeTracker.recordTime(requestedName)
            // The page shows its empty state once a fetch has answered with no history at all.
            owner.emptyLiveData.value = owner.historyLiveData.value.isNullOrEmpty()
        }
        when {
            owner.pendingRefresh -> owner.reload()
            success && position != positionEnd -> owner.fetchAtPosition(position + 1, positionEnd, reloadAll)
        }
    }
}
