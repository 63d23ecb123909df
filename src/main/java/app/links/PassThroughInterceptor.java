/*
 * Forwards each request unchanged and returns its response; MainApplication installs it as a
 * network interceptor.
 */
package app.links;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class PassThroughInterceptor implements Interceptor
{
    @Override
    public Response intercept(final Chain chain) throws IOException
    {
        return chain.proceed(chain.request());
    }
}
