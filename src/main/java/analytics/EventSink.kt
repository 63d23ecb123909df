/*
 * Single-method contract for delivering an AnalyticsEvent; MetricaEventSink implements it.
 */
package analytics

internal interface EventSink {
    fun send(event: AnalyticsEvent)
}
