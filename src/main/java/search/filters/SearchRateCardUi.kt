/*
 * Carries a rate card's visibility flag, its message text and its button text.
 */
package search.filters

data class SearchRateCardUi(
    val isVisible: Boolean,
    val message: String,
    val buttonText: String,
)
