/*
 * Checks the menu's services with Robolectric shadows and the real BillingDataSource. Share and
 * rate intents come from the activity's record of started activities, the rating dialog is the
 * latest dialog shown, and ad requests come from the game screen's AdView. Purchases are fed
 * straight to the data source's listener method as hand-built Purchase objects, and the main
 * looper is idled so posted LiveData values land before the assertions.
 */
package org.calbetec.dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation.ConsentStatus;

import org.calbetec.dots.billing.BillingDataSource;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import kotlinx.coroutines.GlobalScope;

/**
 * The menu's jobs: share, rate, remove ads, banner and consent.
 */
public class MenuTest extends DotsTest {
    /**
     * The store page prefix with this package name; share and rate must both send it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=org.calbetec.dots";

    private static ActivityChoiceGame menu() {
        return Robolectric.buildActivity(ActivityChoiceGame.class).setup().get();
    }

    @Test
    public void shareSendsTheStoreAddress() {
        ActivityChoiceGame menu = menu();
        menu.findViewById(R.id.id_share).performClick();
        Intent chooser = nextStarted(menu);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksForARatingUntilRated() {
        ActivityChoiceGame menu = menu();
        menu.onBackPressed();
        // The first back shows the rating dialog and leaves the menu open.
        assertFalse(menu.isFinishing());
        // Rating opens the store page and stops the asking, so the next back finishes at once.
        ratingDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent store = nextStarted(menu);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        menu.onBackPressed();
        assertTrue(menu.isFinishing());

        // Puts the flag back so a new menu asks again; this time exit in the dialog finishes it.
        settings().setRate(1);
        ActivityChoiceGame other = menu();
        other.onBackPressed();
        ratingDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertTrue(other.isFinishing());
    }

    @Test
    public void removeAdsIsOfferedOnlyByTheStoreAndAPurchaseBlocksAds() {
        ActivityChoiceGame menu = menu();
        // The store sends no SKU details here, so remove ads stays hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.no_ads).getVisibility());
        LiveData<Boolean> purchased = dataSource().isPurchased(DotsBilling.SKU_NO_ADS);
        assertFalse(purchased.getValue());

        // A purchased no-ads item reaches the listener; after idling, the flag is true and
        // Settings blocks ads.
        dataSource().onPurchasesUpdated(result(BillingResponseCode.OK), List.of(purchase(0)));
        idle(100);
        assertTrue(purchased.getValue());
        assertTrue(settings().getAdsBlock());

        settings().setUMPStatus(ConsentStatus.UNKNOWN);
        ActivityChoiceGame blocked = menu();
        assertEquals(View.GONE, blocked.findViewById(R.id.btnShowConsent).getVisibility());
        assertEquals(ConsentStatus.UNKNOWN, settings().getUMPStatus());
        // With ads blocked, the consent button is hidden, the status stays UNKNOWN and the game's
        // banner gets no request.
        assertNull(adRequest(startGame(EDifficulty.EASY)));
    }

    @Test
    public void bannerIsNonPersonalisedUntilConsentIsObtained() {
        for (int status : new int[] {ConsentStatus.UNKNOWN, ConsentStatus.REQUIRED}) {
            settings().setUMPStatus(status);
            Bundle extras = adRequest(startGame(EDifficulty.EASY)).getNetworkExtrasBundle(AdMobAdapter.class);
            // Both UNKNOWN and REQUIRED put the AdMob non-personalised extra on the request;
            // OBTAINED sends no AdMob extras at all.
            assertEquals("1", extras.getString("npa"));
        }
        settings().setUMPStatus(ConsentStatus.OBTAINED);
        assertNull(adRequest(startGame(EDifficulty.EASY)).getNetworkExtrasBundle(AdMobAdapter.class));
    }

    @Test
    public void consentFormIsShownAtStartAndAgainOnItsButton() {
        ActivityChoiceGame menu = menu();
        assertEquals(ConsentStatus.OBTAINED, settings().getUMPStatus());
        View consent = menu.findViewById(R.id.btnShowConsent);
        // After the menu starts, the status reads OBTAINED and the consent button shows.
        assertEquals(View.VISIBLE, consent.getVisibility());

        consent.performClick();
        // After the click, no consent form counts as showing and the status is unchanged.
        assertFalse(menu.getShowingConsent());
        assertEquals(ConsentStatus.OBTAINED, settings().getUMPStatus());
        assertEquals(View.VISIBLE, consent.getVisibility());
    }

    @Test
    public void onlyAnAcceptedPurchaseCountsAndEndsTheOffer() {
        BillingDataSource source = dataSource();
        LiveData<Boolean> purchased = source.isPurchased(DotsBilling.SKU_NO_ADS);
        LiveData<Boolean> canPurchase = source.canPurchase(DotsBilling.SKU_NO_ADS);
        // The mediator updates only while it is observed, so an empty observer keeps it active.
        canPurchase.observeForever(value -> { });
        idle(100);
        // With no SKU details, nothing can be purchased.
        assertFalse(canPurchase.getValue());

        source.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), List.of(purchase(0)));
        // A cancelled result is ignored even for a purchased item, and a pending purchase in an OK
        // result is skipped.
        source.onPurchasesUpdated(result(BillingResponseCode.OK), List.of(purchase(4)));
        idle(100);
        assertFalse(purchased.getValue());

        source.onPurchasesUpdated(result(BillingResponseCode.OK), List.of(purchase(0)));
        idle(100);
        assertTrue(purchased.getValue());
        // Owning the item also keeps the offer closed.
        assertFalse(canPurchase.getValue());
    }

    private static AlertDialog ratingDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static AdRequest adRequest(Activity game) {
        return ((AdView) game.findViewById(R.id.adView)).getAdRequest();
    }

    private static BillingDataSource dataSource() {
        // Any arguments work, since getInstance returns the instance the application already
        // built.
        return BillingDataSource.getInstance(RuntimeEnvironment.getApplication(), GlobalScope.INSTANCE,
                DotsBilling.Companion.getSKUS_IN_APP(), null, null);
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** A purchase of the no-ads item as the store reports it: state 0 purchased, 4 pending. */
    private static Purchase purchase(int state) {
        try {
            // Purchase parses this JSON; a malformed string fails the test as an AssertionError.
            // Being unacknowledged, it makes processPurchases send an acknowledgement.
            return new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"org.calbetec.dots\","
                    + "\"productId\":\"" + DotsBilling.SKU_NO_ADS + "\",\"purchaseTime\":1,"
                    + "\"purchaseState\":" + state + ",\"purchaseToken\":\"token\","
                    + "\"acknowledged\":false}", "signature");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }
}
