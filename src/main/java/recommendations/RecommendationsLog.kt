package recommendations

/**
 * Log tag of the reminder alarms of RecommendationsHandler.
 */
object RecommendationsLog {
    const val TAG = "Recommendations"
}

const val TAG = RecommendationsLog.TAG
