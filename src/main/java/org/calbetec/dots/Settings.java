/*
 * Keeps app preferences in one private SharedPreferences file behind a lazily created singleton.
 * Each getter returns a fixed default when its key is absent, and setters write through small
 * helpers that call apply. The best result is kept per difficulty and read or written under the
 * currently stored difficulty. So setDifficulty must run before results are saved for that mode.
 */
package org.calbetec.dots;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.ads.consent.ConsentStatus;

public class Settings {
    /**
     * These file and key names are what is on disk; renaming one makes earlier stored values
     * unreachable.
     */
    private final String FILE_NAME          = "dots_settings";

    private final String P_SOUND            = "sound";
    private final String P_LANGUAGE         = "lang";
    private final String P_RATE             = "rate";

    private final String P_UMP_STATUS       = "ump_status";
    private final String P_CONSENT_STATUS   = "consent_status";
    private final String P_EEA              = "eea";
    private final String P_AD_COUNT         = "ad_count";
    private final String P_AD_DAY           = "ad_day";
    private final String P_ADS_BLOCK        = "ads_block";

    private final String P_BEST_EASY_RESULT    = "best_easy_result";
    private final String P_BEST_NORMAL_RESULT  = "best_normal_result";
    private final String P_BEST_HARD_RESULT    = "best_hard_result";
    private final String P_CURRENT_RESULT   = "current_result";
    private final String P_DIFFICULTY       = "current_difficulty";

    private SharedPreferences settings;
    private Context context;
    private static Settings instance = null;

    private Settings(Context ctx) {
        // Holds the application context so the singleton does not keep a shorter-lived Context,
        // such as an Activity, alive.
        context = ctx.getApplicationContext();
        settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static Settings getInstance(Context ctx) {
        // The instance is created on the first call; later calls return the same instance and
        // ignore their argument.
        if (instance == null) {
            instance = new Settings(ctx);
        }

        return instance;
    }

    public boolean getSound() {
        return settings.getBoolean(P_SOUND, true);
    }

    public void setSound(boolean sound) {
        this.setBoolean(P_SOUND, sound);
    }

    public String getLanguage() {
        return settings.getString(P_LANGUAGE, "default");
    }

    public void setLanguage(String lang) {
        this.setString(P_LANGUAGE, lang);
    }

    public boolean getEEA() {
        return settings.getBoolean(P_EEA, false);
    }

    public void setEEA(boolean value) {
        setBoolean(P_EEA, value);
    }

    public ConsentStatus getConsentStatus() {
        // The status is stored as the enum's text and turned back with valueOf. valueOf throws
        // IllegalArgumentException if the stored text is not a constant name.
        String status = settings.getString(P_CONSENT_STATUS,
                ConsentStatus.UNKNOWN.toString());
        return ConsentStatus.valueOf(status);
    }

    public void setConsentStatus(@NonNull ConsentStatus status) {
        this.setString(P_CONSENT_STATUS, status.toString());
    }

    public int getUMPStatus() {
        return settings.getInt(P_UMP_STATUS, 0);
    }

    public void setUMPStatus(int status) {
        this.setInt(P_UMP_STATUS, status);
    }

    public int getRate() {
        return settings.getInt(P_RATE, 1);
    }

    public void setRate(int rate) {
        this.setInt(P_RATE, rate);
    }

    public int getAdCount() {
        return settings.getInt(P_AD_COUNT, 0);
    }

    public void setAdCount(int count) {
        this.setInt(P_AD_COUNT, count);
    }

    public long getAdDay() {
        return settings.getLong(P_AD_DAY, 0);
    }

    public void setAdDay(long value) {
        this.setLong(P_AD_DAY, value);
    }

    public boolean getAdsBlock() {
        return settings.getBoolean(P_ADS_BLOCK, false);
    }

    public void setAdsBlock(final boolean adsBlock) {
        final SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(P_ADS_BLOCK, adsBlock);
        editor.apply();
    }

    public EDifficulty getDifficulty() {
        // The difficulty is stored as the int from toInt and mapped back by fromInt, with EASY as
        // the default.
        return EDifficulty.fromInt(settings.getInt(P_DIFFICULTY, EDifficulty.EASY.toInt()));
    }

    public void setDifficulty(@NonNull EDifficulty difficulty) {
        this.setInt(P_DIFFICULTY, difficulty.toInt());
    }

    /**
     * A single key shared by all difficulties, unlike the best result.
     */
    public int getCurrentResult(){
        return settings.getInt(P_CURRENT_RESULT, 1);
    }

    public void setCurrentResult(int value) {
        this.setInt(P_CURRENT_RESULT, value);
    }

    public int getBestResult(){
        // Each mode defaults to 1, and a difficulty outside the three listed also yields 1.
        switch (getDifficulty()) {
            case EASY:
                return settings.getInt(P_BEST_EASY_RESULT, 1);
            case NORMAL:
                return settings.getInt(P_BEST_NORMAL_RESULT, 1);
            case HARD:
                return settings.getInt(P_BEST_HARD_RESULT, 1);
            default:
                return 1;
        }
    }

    public void setBestResult(int value) {
        // Only raises the stored best. With best 12, a value of 10 is ignored and 15 is written,
        // under the key of the current difficulty.
        if (getBestResult() < value) {
            switch (getDifficulty()) {
                case EASY:
                    this.setInt(P_BEST_EASY_RESULT, value);
                    break;
                case NORMAL:
                    this.setInt(P_BEST_NORMAL_RESULT, value);
                    break;
                case HARD:
                    this.setInt(P_BEST_HARD_RESULT, value);
                    break;
            }
        }
    }

    private int getColor(final String key, final int defaultValue) {
        return settings.getInt(key, ContextCompat.getColor(context, defaultValue));
    }

    private void setString(final String key, final String value) {
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting failure.
        final SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private void setBoolean(final String key, final boolean value) {
        final SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private void setInt(final String key, final int value) {
        final SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private void setLong(final String key, final long value) {
        final SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private void setFloat(final String key, final float value) {
        final SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(key, value);
        editor.apply();
    }
}
