package features.friends

/**
 * The names the friends screen shares with its callers and with MetricaRepository.
 */
interface FriendsContract {

    /**
     * The three tabs of the friends screen, in the order they are shown.
     */
    enum class FriendTab {
        Friends,
        Requests,
        Ignore,
    }

    /**
     * Operations on a whole list at once.
     */
    enum class BulkOperation {
        AcceptAllIncoming,
        RejectAllIncoming,
        CancelAllOutgoing,
        ClearIgnoreList,
    }

    /**
     * Operations on one profile of a list.
     */
    enum class IgnoredProfile {
        AcceptIncomingRequest,
        RejectIncomingRequest,
        CancelOutgoingRequest,
        RemoveFromIgnore,
        RemoveFriend,
    }
}
