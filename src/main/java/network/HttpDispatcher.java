package network;

import android.util.Pair;

import com.evdedex.infra.network.ServerHosts;
import com.evdedex.infra.network.http.request.HttpRequest;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.body.HttpRequestBody;
import logging.Logger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the messaging SDK's HTTP requests with OkHttp, off the calling thread, and hands the
 * response (or the failure) to the request's own handleResponse / handleError. The request's
 * parameters are its certificate pins for an https host.
 */
public final class HttpDispatcher {
    private static final String TAG = "HttpDispatcher";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpDispatcher() {
    }

    public static void send(final HttpRequest request) {
        final Request okRequest;
        OkHttpClient client;
        try {
            String url = ServerHosts.url(request.url);
            Request.Builder builder = new Request.Builder().url(url);
            for (Object header : request.headers) {
                Pair<String, String> pair = (Pair<String, String>) header;
                builder.addHeader(pair.first, pair.second);
            }
            HttpRequestBody body = request.getResult();
            RequestBody okBody = null;
            if (body != null) {
                Object content = body.get();
                MediaType type = MediaType.parse(body.getContentType());
                okBody = content instanceof byte[]
                        ? RequestBody.create((byte[]) content, type)
                        : RequestBody.create(String.valueOf(content), type);
            }
            switch (request.method) {
                case POST:
                    builder.post(okBody != null ? okBody : RequestBody.create(new byte[0], null));
                    break;
                case PUT:
                    builder.put(okBody != null ? okBody : RequestBody.create(new byte[0], null));
                    break;
                case HEAD:
                    builder.head();
                    break;
                default:
                    builder.get();
            }
            okRequest = builder.build();
            OkHttpClient.Builder clientBuilder = CLIENT.newBuilder()
                    .callTimeout(request.timeoutMillis, TimeUnit.MILLISECONDS);
            List<String> pins = request.parameters;
            HttpUrl httpUrl = okRequest.url();
            if (httpUrl.isHttps() && pins != null && !pins.isEmpty()) {
                CertificatePinner.Builder pinner = new CertificatePinner.Builder();
                for (String pin : pins) {
                    pinner.add(httpUrl.host(), pin);
                }
                clientBuilder.certificatePinner(pinner.build());
            }
            client = clientBuilder.build();
        } catch (RuntimeException e) {
            Logger.warn(TAG, "Could not build request for " + request.url + ": " + e);
            request.handleError(e);
            return;
        }
        Logger.debug(TAG, request.method + " " + okRequest.url());
        client.newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                request.handleError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    request.handleResponse(response);
                } finally {
                    response.close();
                }
            }
        });
    }
}
