// Stand-in for Google's User Messaging Platform consent service, which no registry here serves and
// which cannot be reached: a form is always available, and the status is REQUIRED until the form has
// been shown. The form has no screen of its own: show records OBTAINED (in the app's private
// preferences) and calls the dismissed listener.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class UserMessagingPlatform {
    private static final String PREFERENCES = "ump_stand_in";
    private static final String KEY_OBTAINED = "obtained";

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener onSuccess,
                    OnConsentInfoUpdateFailureListener onFailure) {
                onSuccess.onConsentInfoUpdateSuccess();
            }

            @Override
            public int getConsentStatus() {
                return preferences(context).getBoolean(KEY_OBTAINED, false)
                        ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
            }

            @Override
            public boolean isConsentFormAvailable() {
                return true;
            }
        };
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        onSuccess.onConsentFormLoadSuccess((Activity activity,
                ConsentForm.OnConsentFormDismissedListener onDismissed) -> {
            preferences(context).edit().putBoolean(KEY_OBTAINED, true).apply();
            onDismissed.onConsentFormDismissed(null);
        });
    }
}
