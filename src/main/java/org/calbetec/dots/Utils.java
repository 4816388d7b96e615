package org.calbetec.dots;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public class Utils {
    /**
     * The app's page in the store, followed by the package name.
     */
    static final String STORE_ADDRESS = "https://play.google.com/store/apps/details?id=";

    /**
     * Level colours, in the order the levels reach them.
     */
    private static final int[] LEVEL_COLORS = {
            R.color.level_1, R.color.level_2, R.color.level_3,
            R.color.level_4, R.color.level_5, R.color.level_6
    };

    public static Point getDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getMaxNumColor() {
        return LEVEL_COLORS.length;
    }

    /**
     * Colour of palette entry n. The last level reaches n = getMaxNumColor(), which keeps the last
     * colour.
     */
    public static int getNumColor(Context context, int n) {
        return ContextCompat.getColor(context, LEVEL_COLORS[Math.min(n, LEVEL_COLORS.length - 1)]);
    }

    /**
     * Scales each channel of color by factor, keeping its alpha: towards black, or with lighter
     * towards white (factor 1 keeps the colour either way).
     */
    public static int convertColor(int color, float factor, boolean lighter) {
        int[] channels = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < channels.length; i++) {
            channels[i] = lighter
                    ? Math.round(255 - (255 - channels[i]) * factor)
                    : Math.round(channels[i] * factor);
        }
        return Color.argb(Color.alpha(color), channels[0], channels[1], channels[2]);
    }

    public static float dip2px(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Offers the app's store address to any app that can send text.
     */
    public static void onShare(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, STORE_ADDRESS + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
