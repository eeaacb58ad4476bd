// Stand-in for the Adobe Target callback of a content request (content and response data, or an error),
// which reaches this code under this name; Adobe's SDK is not served by any registry.
package target;

import com.adobe.marketing.mobile.AdobeError;

import java.util.Map;

public interface AlertBannerLambda {
    void call(String content, Map<String, Object> data);

    void fail(AdobeError error);
}
