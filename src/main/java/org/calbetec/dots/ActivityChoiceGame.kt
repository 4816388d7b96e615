/*
 * Runs the difficulty menu: each difficulty button stores its choice in Settings and opens
 * ActivityFragment. The billing repository is tied to this activity's lifecycle, and its LiveData
 * both toggles the no-ads button and sets Settings.adsBlock once the no-ads item is reported as
 * purchased. Only when adsBlock is false at creation does it initialise MobileAds and then run the
 * consent check, whose listener shows the consent button for OBTAINED or REQUIRED status. The
 * showingConsent flag stops a second consent request while one is pending, and the listener clears
 * it.
 */
package org.calbetec.dots

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import org.calbetec.dots.billing.BillingRepository
import org.calbetec.dots.databinding.ActivityChoiceDifficultyBinding

class ActivityChoiceGame : AppCompatActivity() {
    private val TAG = "ActivityChoiceGame"
    private lateinit var billingRepository: BillingRepository
    var settings: Settings? = null
    private var consentUserMessaging: ConsentUserMessaging? = null
    private var isNoAds: Boolean = false
    var showingConsent = false
    private lateinit var binding: ActivityChoiceDifficultyBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChoiceDifficultyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        settings = Settings.getInstance(this)
        binding.idEasy.setOnClickListener { startGame(EDifficulty.EASY) }
        binding.idNormal.setOnClickListener { startGame(EDifficulty.NORMAL) }
        binding.idHard.setOnClickListener { startGame(EDifficulty.HARD) }
        binding.idShare.setOnClickListener { Utils.onShare(this) }
        binding.noAds.setOnClickListener { onBuyNoAds() }
        binding.btnShowConsent.setOnClickListener { showConsentForm() }

        val appContainer = (application as MainApplication).appContainer
        billingRepository = appContainer.billingRepository
        // The repository's own lifecycle observer is attached here so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(billingRepository.getBillingLifecycleObserver())
        val canPurchase: LiveData<Boolean> =
            billingRepository.canPurchase(DotsBilling.SKU_NO_ADS)
                canPurchase.observe(this) { status: Boolean ->
                    binding.noAds.visibility = if (status) View.VISIBLE else View.GONE
                }
        val isPurchased: LiveData<Boolean> =
            billingRepository.isPurchased(DotsBilling.SKU_NO_ADS)
                // A purchase only ever turns adsBlock on; a false status leaves an earlier block
                // in place, so ads stay off once bought.
                isPurchased.observe(this) { status: Boolean ->
                if (status) {
                    settings?.adsBlock = true
                }
            }

        // LiveData delivers values only once the activity is started, so isNoAds reflects the
        // adsBlock stored earlier, not a purchase reported during this launch.
        isNoAds = settings?.adsBlock ?: false
        if (!isNoAds) {
            MobileAds.initialize(this) {
                // consentUserMessaging stays null until this initialisation callback runs, and
                // stays null for good when ads are blocked; the ?. calls elsewhere allow for that.
                consentUserMessaging = ConsentUserMessaging(this)
                consentUserMessaging!!.listener = object : ConsentUserMessaging.Listener {
                    override fun onStatusChanged() {
                        showingConsent = false
                        // The consent button appears only for OBTAINED or REQUIRED, so the user
                        // can review or make a choice; any other status hides it.
                        findViewById<View>(R.id.btnShowConsent)
                            .setVisibility(
                                if (settings?.umpStatus == ConsentInformation.ConsentStatus.OBTAINED || settings?.umpStatus == ConsentInformation.ConsentStatus.REQUIRED
                                ) View.VISIBLE else View.GONE
                            )
                    }
                }
                consentUserMessaging?.checkConsent()
            }
        } else {
            binding.noAds.visibility = View.GONE
        }

        // If the package entry is not found, the version label is simply left as it is.
        try {
            val info: PackageInfo = getPackageInfo()
            var textView: TextView = findViewById(R.id.text_version_id)
            textView.text = String.format("%s %s", getString(R.string.version), info.versionName)
        } catch (e: PackageManager.NameNotFoundException) {
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun Context.getPackageInfo(): PackageInfo {
        // From TIRAMISU on, the PackageInfoFlags overload is used; older versions fall back to the
        // int-flags call, which is deprecated from that level.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION") packageManager.getPackageInfo(packageName, 0)
        }
    }

    fun onBuyNoAds() {
        billingRepository.buySku(this, DotsBilling.SKU_NO_ADS)
    }

    private fun startGame(level: EDifficulty) {
        settings?.difficulty = level
        val intent = Intent(this, ActivityFragment::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun showConsentForm() {
        if (!showingConsent) {
            showingConsent = true
            consentUserMessaging?.showConsent()
        }
    }

    /**
     * When RateDialog.showRating returns true, the back press is used up by the rating prompt
     * instead of closing the menu.
     */
    override fun onBackPressed() {
        if (RateDialog.showRating(this))
            return
        super.onBackPressed()
    }

}
