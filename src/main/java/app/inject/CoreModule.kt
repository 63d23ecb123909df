/*
 * Builds the shared infrastructure for the payment feature from a Context and PayConfig: private
 * shared preferences, an analytics event sink and a network config. The preference store is
 * created at construction, which opens the preferences file at once, while the sink and the
 * network config are built lazily. A single SessionHolder, created lazily from config.options,
 * goes both to the analytics sink and to the network config's SessionInterceptor, so both see the
 * same session state.
 */
package app.inject

import android.content.Context
import android.content.SharedPreferences
import analytics.EventSink
import analytics.MetricaEventSink
import analytics.SessionHolder
import app.http.NetworkConfig
import app.http.SslContextCreator
import com.yandex.metrica.ReporterConfig
import com.yandex.metrica.YandexMetrica
import interceptor.SessionInterceptor
import pay.result.PayConfig
import prefs.PreferenceStore

internal class CoreModule(
    private val context: Context,
    private val config: PayConfig
) {
  private val lazySharedPreferences: Lazy<SharedPreferences> = lazy {
    context.getSharedPreferences("ypay_preferences", Context.MODE_PRIVATE)
  }

  private val lazyNetworkHelper: Lazy<SessionHolder> = lazy { SessionHolder(config.options) }
  private val lazyMetrica: Lazy<EventSink> = lazy(::createYPayMetrica)

  internal val lazyNetworkConfig: Lazy<NetworkConfig> = lazy(::createNetworkConfig)
  internal val preferences: PreferenceStore = PreferenceStore(lazySharedPreferences.value)

  fun getMetrica(): EventSink = lazyMetrica.value

  private fun createYPayMetrica(): EventSink {
    val options = this.config.options
    val apiKey = "<METRICA_API_KEY>"
    val cfg: ReporterConfig = ReporterConfig.newConfigBuilder(apiKey).build()
    // The reporter is activated with this config before getReporter fetches it under the same key.
    YandexMetrica.activateReporter(context, cfg)
    val reporter = YandexMetrica.getReporter(context, apiKey)
    return MetricaEventSink(
        context = context,
        logger = options,
        reporter = reporter,
        sessionHolder = lazyNetworkHelper.value
    )
  }

  private fun createNetworkConfig(): NetworkConfig {
    return NetworkConfig(
        sslContextCreator = SslContextCreator(),
        interceptors = listOf(SessionInterceptor(lazyNetworkHelper.value))
    )
  }
}
