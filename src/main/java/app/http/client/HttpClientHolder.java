/*
 * Holds one OkHttpClient, built once when the class loads and shared by all callers: every request
 * passes through RequestInterceptor, redirects are followed, connect, read and write time out
 * after one minute, and pings go out every 20 seconds.
 */
package app.http.client;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {

    public static OkHttpClient client;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(new RequestInterceptor())
                .pingInterval(20000L, TimeUnit.MILLISECONDS);
        TimeUnit timeUnit = TimeUnit.MINUTES;
        client = builder.connectTimeout(1L, timeUnit).readTimeout(1L, timeUnit).writeTimeout(1L, timeUnit).followRedirects(true).build();
    }
}
