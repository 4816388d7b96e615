/*
 * Wraps the UMP consent flow for one activity, mirrors the resulting status into
 * Settings.umpStatus and calls the listener when a pass ends. checkConsent refreshes the consent
 * info. If a form is available, loadForm loads it and shows it again each time it is dismissed
 * while status stays REQUIRED; otherwise the status is recorded through changeConsentStatus.
 * showConsent loads and shows the form on demand, then goes through loadForm after it closes.
 */
package org.calbetec.dots

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class ConsentUserMessaging(val activity: Activity) {
    interface Listener {
        fun onStatusChanged()
    }

    var listener: Listener? = null
    private var consentInformation: ConsentInformation
    private val settings: Settings
    private var consentForm: ConsentForm? = null
    fun checkConsent() {
        val params = ConsentRequestParameters.Builder()
        consentInformation.requestConsentInfoUpdate(
            activity,
            params.build(),
            {
                // Without a form, or on an update error, the status goes through
                // changeConsentStatus instead of being written directly.
                if (consentInformation.isConsentFormAvailable){
                    loadForm()
                }
                else {
                    changeConsentStatus(consentInformation.consentStatus)
                    listener?.onStatusChanged()
                }
            },
            { formError ->
                changeConsentStatus(consentInformation.consentStatus)
                listener?.onStatusChanged()
            }
        )
    }

    fun showConsent() {
        if (consentInformation.isConsentFormAvailable) {
            UserMessagingPlatform.loadConsentForm(activity, {
                consentForm = it
                consentForm!!.show(activity) { formError ->
                    loadForm()
                }
            }
            ) { formError ->
                listener?.onStatusChanged()
            }
        }
        else listener?.onStatusChanged()
    }

    private fun loadForm() {
        UserMessagingPlatform.loadConsentForm(activity, { consentForm ->
            this.consentForm = consentForm
            if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                // Each dismissal calls loadForm again, so the form keeps coming back until the
                // status is no longer REQUIRED.
                consentForm.show(activity) {
                    loadForm()
                }
            }
            else
            {
                settings.umpStatus = consentInformation.consentStatus
                listener?.onStatusChanged()
            }
        }, {
            settings.umpStatus = consentInformation.consentStatus;
            listener?.onStatusChanged()
        })
    }

    /**
     * A stored NOT_REQUIRED is kept unless the new status is OBTAINED, REQUIRED or NOT_REQUIRED.
     * For example, a stored NOT_REQUIRED with a new UNKNOWN is left alone, while a stored OBTAINED
     * with a new UNKNOWN is overwritten.
     */
    private fun changeConsentStatus(newStatus: Int) {
        if ((newStatus == ConsentInformation.ConsentStatus.OBTAINED
            || newStatus == ConsentInformation.ConsentStatus.REQUIRED
            || newStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED)
            || settings.umpStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED
        )  {
            settings.umpStatus = newStatus
        }
    }

    init {
        consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        settings = Settings.getInstance(activity)
    }
}
