/*
 * Delivers each AnalyticsEvent to an IReporter. It merges the event's data with the current
 * session id and with merchant and SDK fields that are fixed at construction.
 */
package analytics

import android.content.Context
import app.checkout.OrderDetails
import com.yandex.metrica.IReporter

internal class MetricaEventSink constructor(
    context: Context,
    merchant: OrderDetails,
    val reporter: IReporter,
    val sessionHolder: SessionHolder
) : EventSink {

    val defaultParams: Map<String, String> =
        mapOf(
            Pair("is_debug", false.toString()),
            Pair("pay_version", "0.2.2"),
            Pair("host_app", context.applicationInfo.packageName),
        )

    val merchantParams: Map<String, String> =
        mapOf(
            Pair("merchant_id", merchant.merchantId),
            Pair("merchant_name", merchant.comment),
            Pair("merchant_url", merchant.orderId),
        )

    override fun send(event: AnalyticsEvent) {
        // Later plus calls win on duplicate keys: event params override the SDK and merchant keys,
        // which override session_id. description, added last, replaces any event param of that
        // name. Each send reads sessionHolder.sessionId again.
        val map = mutableMapOf("session_id" to sessionHolder.sessionId)
            // Параметры мерчанта
            .plus(merchantParams)
            // Дефолтные параметры SDK
            .plus(defaultParams)
            // Параметры события
            .plus(event.params)

        // Описание события добавляется отдельным ключом
        val parametersWithDescription = map
            .plus(
                mapOf(
                    Pair("description", event.description)
                )
            )

        reporter.reportEvent(event.name, parametersWithDescription)
    }
}
