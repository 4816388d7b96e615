/*
 * Shows a level screen in the model's level color with the level number, then after a delay read
 * from resources calls the listener's onInfoShown. setData must run before the view is created for
 * the first fill to happen. onResume refreshes the color and text and schedules the callback, and
 * onPause removes it so a paused screen does not report itself as shown.
 */
package org.calbetec.dots

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

class FragmentInfo : Fragment() {
    var dataModel: DataModel? = null
    var runnable: Runnable? = null
    private var handler: Handler? = null
    private var level: TextView? = null
    private var frameLayout: FrameLayout? = null
    fun setData(data: DataModel?, listener: IGame?) {
        dataModel = data
        // With a null listener the runnable does nothing when it runs.
        runnable = Runnable {
            if (listener != null) {
                listener.onInfoShown()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_info, container, false)
        level = v.findViewById(R.id.level)
        frameLayout = v.findViewById(R.id.fragment_info)
        if (dataModel != null) {
            frameLayout?.setBackgroundColor(dataModel!!.getColorLevel())
            level?.text = dataModel!!.getCurrentLevel().toString()
        }
        return v
    }

    override fun onResume() {
        super.onResume()
        if (dataModel != null) {
            frameLayout?.setBackgroundColor(dataModel!!.getColorLevel())
            level?.text = dataModel!!.getCurrentLevel().toString()
            // A new Handler is made on each resume, bound to the calling thread's looper.
            handler = Handler()
            if (runnable != null) {
                handler!!.postDelayed(
                    runnable!!,
                    resources.getInteger(R.integer.delay_info).toLong()
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (runnable != null) {
            // Removes only a pending post on the handler from the latest resume; a callback that
            // already ran is not undone.
            handler?.removeCallbacks(runnable!!)
        }
    }
}
