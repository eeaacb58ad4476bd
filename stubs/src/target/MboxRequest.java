// Stand-in for Adobe Target's content request (an mbox name, its parameters and its callback), which reaches
// this code under this name; Adobe's SDK is not served by any registry.
package target;

public final class MboxRequest {
    private final String mboxName;
    private final TargetParameters targetParameters;
    private final AlertBannerLambda callback;

    public MboxRequest(String mboxName, TargetParameters targetParameters, AlertBannerLambda callback) {
        this.mboxName = mboxName;
        this.targetParameters = targetParameters;
        this.callback = callback;
    }

    public String getMboxName() {
        return mboxName;
    }

    public TargetParameters getTargetParameters() {
        return targetParameters;
    }

    public AlertBannerLambda getCallback() {
        return callback;
    }
}
