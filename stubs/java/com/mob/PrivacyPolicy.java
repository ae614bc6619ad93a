// Plain stand-in for the SMS service's privacy policy: there is no policy text to fetch.
package com.mob;

public class PrivacyPolicy {

    public interface OnPolicyListener {
        void onComplete(PrivacyPolicy data);

        void onFailure(Throwable t);
    }
}
