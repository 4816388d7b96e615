package org.calbetec.dots;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the player to rate the app while Settings.getRate() is 1 (the default).
 */
public class RateDialog {

    /**
     * Returns whether the dialog was shown. Rating opens the store page and stops the asking; the
     * other button leaves the activity.
     */
    public static boolean showRating(final Activity activity) {
        final Settings settings = Settings.getInstance(activity);
        if (settings.getRate() != 1) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, (dialog, which) -> {
                    settings.setRate(0);
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(Utils.STORE_ADDRESS + activity.getPackageName())));
                })
                .setNegativeButton(R.string.exit, (dialog, which) -> activity.finish())
                .show();
        return true;
    }
}
