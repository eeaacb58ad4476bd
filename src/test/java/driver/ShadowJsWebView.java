package driver;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Robolectric's WebView runs no JavaScript; this shadow stands in for the device's JavaScript engine for pages
 * that load scripts (Rhino): a page set with loadDataWithBaseURL whose data has &lt;script src&gt; tags runs those
 * scripts (files under the base URL); a later loadUrl("javascript:...") runs in that page, and its alert() reaches
 * the WebChromeClient's onJsAlert. Such a page, and every page opened with loadUrl or loadData, reports its load as
 * a device's does: onPageStarted, onProgressChanged 100, onPageFinished. Pages set with loadDataWithBaseURL without
 * scripts report nothing, as Robolectric's do: they have no height here, so a terms page would count as read at once.
 */
@Implements(WebView.class)
public class ShadowJsWebView extends ShadowWebView {
    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*\\ssrc=['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE);

    @RealObject
    WebView realView;
    private ScriptableObject scope;
    private String pageUrl;

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        scope = null;
        if (data == null || baseUrl == null || !baseUrl.startsWith("file:")) {
            return;
        }
        Matcher m = SCRIPT.matcher(data);
        if (!m.find()) {
            return;
        }
        pageUrl = baseUrl;
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            scope = cx.initStandardObjects();
            DisplayMetrics dm = realView.getResources().getDisplayMetrics();
            NativeObject navigator = new NativeObject();
            navigator.put("userAgent", navigator, realView.getSettings().getUserAgentString());
            navigator.put("platform", navigator, "Linux armv8l");
            navigator.put("language", navigator, Locale.getDefault().toLanguageTag());
            ScriptableObject.putProperty(scope, "navigator", navigator);
            NativeObject screen = new NativeObject();
            screen.put("width", screen, dm.widthPixels);
            screen.put("height", screen, dm.heightPixels);
            screen.put("colorDepth", screen, 24);
            ScriptableObject.putProperty(scope, "screen", screen);
            ScriptableObject.putProperty(scope, "alert", new BaseFunction() {
                @Override
                public Object call(Context c, Scriptable s, Scriptable thisObj, Object[] args) {
                    alert(args.length > 0 ? Context.toString(args[0]) : "");
                    return Context.getUndefinedValue();
                }
            });
            do {
                File file = new File(URI.create(baseUrl).resolve(m.group(1)));
                if (file.isFile()) {
                    cx.evaluateString(scope, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), file.getName(), 1, null);
                }
            } while (m.find());
        } catch (Exception e) {
            scope = null;
            return;
        } finally {
            Context.exit();
        }
        loaded(pageUrl);
    }

    @Implementation
    @Override
    protected void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        loaded("data:" + mimeType + "," + data);
    }

    /** loadUrl(url) comes here too. */
    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        if (url != null && !url.startsWith("javascript:")) {
            loaded(url);
        } else if (scope != null && url != null) {
            Context cx = Context.enter();
            try {
                cx.setOptimizationLevel(-1);
                cx.evaluateString(scope, url.substring("javascript:".length()), "javascript", 1, null);
            } catch (RuntimeException e) {
                // a script error stops the script, as in a browser
            } finally {
                Context.exit();
            }
        }
    }

    /** The page's load in a device's order, posted so it comes after the call that opened the page (and its scripts). */
    private void loaded(String url) {
        new Handler(Looper.getMainLooper()).post(() -> {
            WebViewClient client = getWebViewClient();
            WebChromeClient chrome = getWebChromeClient();
            if (client != null) {
                client.onPageStarted(realView, url, null);
            }
            if (chrome != null) {
                chrome.onProgressChanged(realView, 100);
            }
            if (client != null) {
                client.onPageFinished(realView, url);
            }
        });
    }

    private void alert(String message) {
        WebChromeClient client = realView.getWebChromeClient();
        if (client != null) {
            client.onJsAlert(realView, pageUrl, message, newJsResult());
        }
    }

    private static JsResult newJsResult() {
        try {
            Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
            Object proxy = java.lang.reflect.Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[] {receiver},
                (p, method, args) -> null);
            java.lang.reflect.Constructor<JsResult> c = JsResult.class.getDeclaredConstructor(receiver);
            c.setAccessible(true);
            return c.newInstance(proxy);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
