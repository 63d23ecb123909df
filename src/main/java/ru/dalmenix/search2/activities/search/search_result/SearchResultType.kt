package ru.dalmenix.search2.activities.search.search_result

/**
 * The pages of the search results: the search as the user set it up (country and chosen cities),
 * the user's own city, people near the user, and the whole country. SearchResultsFragment passes
 * it to each page under "SEARCH_RESULT_TYPE".
 */
enum class SearchResultType {
    Search,
    City,
    Near,
    Country,
}
