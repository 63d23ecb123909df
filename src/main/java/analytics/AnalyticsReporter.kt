/*
 * Sends payment states and log messages to a YandexMetrica reporter, adding the same global keys
 * to each report. The constructor activates the reporter and fixes globalParams once. The
 * companion then serves as the CallHistoryDaoListener and the Logger and reaches the reporter
 * through instance. That field must be assigned before report or log runs, or lateinit throws.
 */
package analytics

import android.content.Context
import app.http.Logger
import com.yandex.metrica.IReporter
import com.yandex.metrica.ReporterConfig
import com.yandex.metrica.YandexMetrica
import app.faq.CallHistoryDaoListener
import events.CloudsCardPaymentState
import payment2.EventTracker
import java.util.LinkedHashMap

internal class AnalyticsReporter constructor(context: Context) {

    val reporter: IReporter

    val globalParams: Map<String, Any>

    init {
        val apiKey: String = "YOUR_METRICA_API_KEY"
        val metricaApiKey = apiKey
        val reporterConfig = ReporterConfig.newConfigBuilder(metricaApiKey).build()
        YandexMetrica.activateReporter(context, reporterConfig)

        reporter = YandexMetrica.getReporter(context, metricaApiKey)

        val additionalParams = EventTracker.params
        val hostApp = context.applicationInfo.packageName
        // When tracker params exist, they are copied first and the three fixed keys are put after
        // them. This way is_debug, pay_version and host_app override tracker entries with the same
        // names.
        globalParams = if (additionalParams.isEmpty()) {
            listOf(
                Pair("is_debug", false),
                Pair("pay_version", "0.2.2"),
                Pair("host_app", hostApp)
            ).toMap()
        } else {
            LinkedHashMap<String, Any>(additionalParams).also { last: MutableMap<String, Any> ->
                last.putAll(
                    listOf(
                        Pair("is_debug", false),
                        Pair("pay_version", "0.2.2"),
                        Pair("host_app", hostApp)
                    )
                )
            }
        }
    }

    companion object : CallHistoryDaoListener, Logger {
        lateinit var instance: AnalyticsReporter

        override fun report(event: CloudsCardPaymentState) {
            instance.reporter.reportEvent(
                event.name,
                event.params + instance.globalParams
            )
        }

        /**
         * Every logged message becomes a generic_error event, with the text under the message key.
         */
        override fun log(message: String) {
            instance.reporter.reportEvent(
                "generic_error",
                mapOf("message" to message) + instance.globalParams
            )
        }
    }
}
