// Plain stand-in for the SMS service's set-up: it contacts nothing; the policy fetch reports
// failure, since there is no policy to fetch here, and a grant is only acknowledged.
package com.mob;

public class MobSDK {

    public static void getPrivacyPolicyAsync(int type, PrivacyPolicy.OnPolicyListener listener) {
        // The listener runs before this call returns. The real SDK answers only after fetching the
        // policy over the network.
        listener.onFailure(new IllegalStateException("no privacy policy service here"));
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        callback.onComplete(null);
    }
}
