package app.superlike2

/**
 * The screen a sympathy card is shown on: the search (discovery) card, the list of incoming
 * likes, or the vote on one profile. MetricaRepository reports it as the superlike source.
 */
enum class SearchLayoutMode {
    SEARCH,
    INCOMING_LIKES,
    PROFILE_VOTE,
}
