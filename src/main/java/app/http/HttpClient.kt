/*
 * Builds the HTTP stack. It keeps the base URL in a UrlProvider and the serializer for
 * RequestBuilder. It builds an OkHttpClient whose dispatcher runs calls on a dedicated
 * single-thread executor wrapped as a BackgroundExecutor.
 */
package app.http

import java.net.URL
import java.util.concurrent.Executors
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import app.core2.DaemonThreadFactory

class HttpClient(
    url: URL,
    config: NetworkConfig?,
    jsonSerializer: JsonSerializer,
) {
    val urlProvider: UrlProvider
    val jsonSerializer: JsonSerializer
    val client: OkHttpClient
    val executor: ExecutorWrapper.SharedWrapper

    init {
        urlProvider = UrlProvider(url)
        this.jsonSerializer = jsonSerializer
        val okHttpClientBuilder = OkHttpClient.Builder()

        // With a null config no interceptors are added; only the interceptor list is read from the
        // config here.
        if (config != null) {
            config.interceptors.forEach(okHttpClientBuilder::addInterceptor)
        }

        val threadName = "com.yandex.infra." + "NetworkRequestExecutor"
        val threadFactory = DaemonThreadFactory(threadName)
        val executorService = Executors.newSingleThreadExecutor(threadFactory)
        val backgroundExecutor = DelegatingExecutorService.BackgroundExecutor(executorService)
        val wrapper = ExecutorWrapper.SingleWrapper(backgroundExecutor)
        val dispatcher = Dispatcher(wrapper)
        // Together with the single-thread executor, maxRequests = 1 lets OkHttp run at most one
        // asynchronous call at a time; other calls wait in the dispatcher queue.
        dispatcher.maxRequests = 1
        okHttpClientBuilder.dispatcher(dispatcher)
        client = okHttpClientBuilder.build()
        executor = ExecutorWrapper.SharedWrapper(mainExecutor)
    }
}
