package app.viewmodel.error

/**
 * The periods of the best-feed chips, in the order of GetFeedsCommand.SearchPeriod: half a day,
 * a day, a week and a month.
 */
enum class SearchPeriodType {
    HALF_DAY,
    DAY,
    WEEK,
    MONTH
}
