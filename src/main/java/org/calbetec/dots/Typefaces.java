/*
 * Caches typefaces loaded from the app's assets by path, so each asset is read only once. The lock
 * makes the check and the load a single step, and a failed load returns null without storing
 * anything, so a later call tries again.
 */
package org.calbetec.dots;

import android.content.Context;
import android.graphics.Typeface;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class Typefaces {
    private static final ConcurrentMap<String, Typeface> cache = new ConcurrentHashMap<>();

    public static Typeface get(final Context context, final String assetPath) {
        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                try {
                    cache.put(assetPath, Typeface.createFromAsset(context.getAssets(), assetPath));
                } catch (final Exception e) {
                    return null;
                }
            }
            return cache.get(assetPath);
        }
    }
}
