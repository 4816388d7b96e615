/*
 * Hosts one game session: a single DataModel is created and handed to the info and game fragments,
 * and every screen change swaps one of three fragment instances into R.id.container through
 * AnimUtils. The IGame callbacks drive the flow: a won or lost level returns to the info screen,
 * onInfoShown moves on to the game, and game over opens ActivityGameOver and finishes this
 * activity. The pause, resume and restart overloads taking a View have the signature of XML click
 * handlers. A banner ad is loaded unless ads are blocked, and it is requested as non-personalised
 * while consent status is UNKNOWN or REQUIRED.
 */
package org.calbetec.dots

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation

class ActivityFragment : AppCompatActivity(), IGame {
    private var dataModel: DataModel? = null
    /**
     * The fragments are created once per activity and reused, so each swap shows the same instance
     * holding the same DataModel.
     */
    private val fragmentGame = FragmentGame()
    private val fragmentPause = FragmentPause()
    private val fragmentInfo = FragmentInfo()
    private var adView : AdView? = null
    private var settings: Settings? = null
    private var transaction: FragmentTransaction? =null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        settings = Settings.getInstance(applicationContext)
        dataModel = DataModel(this)
        dataModel?.initGame()
        fragmentInfo.setData(dataModel!!, this)
        fragmentGame.setData(dataModel!!, this)
        // The info fragment is shown first, in place of any fragments restored from saved state;
        // the game fragment replaces it through onInfoShown.
        transaction = supportFragmentManager.beginTransaction()
        transaction?.replace(R.id.container, fragmentInfo)
        transaction?.commit()
        adView = findViewById(R.id.adView)

        val settings = Settings.getInstance(this)
        if (!settings.adsBlock) {
            val adBuilder = AdRequest.Builder()
            if (this.settings?.umpStatus == ConsentInformation.ConsentStatus.UNKNOWN || this.settings?.umpStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                val extras = Bundle()
                // The npa extra set to 1 asks AdMob for non-personalised ads while consent has not
                // been obtained.
                extras.putString("npa", "1")
                adBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }
            val adRequest = adBuilder.build()
            adView?.loadAd(adRequest)
        }
    }

    override fun onWinLevel() {
        AnimUtils.Animation(this, R.id.container, fragmentInfo,
            AnimUtils.ANIMATIONS.STACK
        )
    }

    override fun onLoseLevel() {
        AnimUtils.Animation(this, R.id.container, fragmentInfo,
            AnimUtils.ANIMATIONS.SLIDE_HORIZONTAL
        )

    }

    override fun onGameOver() {
        val intent = Intent(this, ActivityGameOver::class.java)
        // CLEAR_TOP with NEW_TASK, together with finish(), keeps this game screen from being
        // returned to from the game-over screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    fun onPause(view: View?) {
        AnimUtils.Animation(this, R.id.container, fragmentPause,
            AnimUtils.ANIMATIONS.STACK
        )
    }

    fun onResume(view: View?) {
        AnimUtils.Animation(this, R.id.container, fragmentGame,
            AnimUtils.ANIMATIONS.STACK
        )
    }

    fun onRestart(view: View?) {
        // Restart resets the shared DataModel before the game fragment is shown again, so it opens
        // on a fresh game.
        dataModel?.initGame()
        AnimUtils.Animation(this, R.id.container, fragmentGame,
            AnimUtils.ANIMATIONS.STACK
        )
    }

    override fun onInfoShown() {
        AnimUtils.Animation(this, R.id.container, fragmentGame,
            AnimUtils.ANIMATIONS.STACK
        )
    }

    override fun onBackPressed() {
        // Back while paused returns to the game fragment instead of leaving the activity.
        if (fragmentPause.isVisible)
        {
            AnimUtils.Animation(this, R.id.container, fragmentGame,
                AnimUtils.ANIMATIONS.STACK
            )
        }
        else super.onBackPressed()
    }
}
