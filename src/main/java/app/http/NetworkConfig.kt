/*
 * Network settings holding an SSL context creator and an interceptor list, with value equality
 * over both.
 */
package app.http

import okhttp3.Interceptor

// Конфиг сети
class NetworkConfig(val sslContextCreator: SslContextCreator, val interceptors: List<Interceptor>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkConfig) return false
        return sslContextCreator == other.sslContextCreator &&
                interceptors == other.interceptors
    }

    override fun hashCode(): Int {
        var result = sslContextCreator.hashCode()
        result = 31 * result + interceptors.hashCode()
        // Multiplying by 961, which is 31 squared, still leaves the hash depending only on the two
        // fields, so equal configs hash equally.
        return result * 961
    }

    override fun toString(): String {
        return "NetworkConfig(" +
                "isConsoleLoggingEnabled=false, " +
                "sslContextCreator=$sslContextCreator, " +
                "interceptors=$interceptors, " +
                "stethoProxy=null, dns=null" +
                ")"
    }
}
