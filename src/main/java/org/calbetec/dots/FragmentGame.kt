/*
 * Runs the game board: it turns the model's visible items into Dot views, sends each dot's win and
 * lose callbacks back to the model, and plays a click sound when a dot is pressed. setData must
 * run before onResume, because the board and header are filled only when a model is set, and its
 * time listener feeds the header's timer. onResume creates the sounds, builds the board, refreshes
 * the header, resumes the model and then unblocks touches. A press on a dot blocks further touches
 * and pauses the model, and onPause releases the sounds and pauses the model.
 */
package org.calbetec.dots

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

class FragmentGame : Fragment(), View.OnTouchListener {
    /**
     * READY lets onTouch handle presses and BLOCK makes it ignore them; the game starts blocked
     * until the first onResume.
     */
    private enum class STATE_GAME { READY, BLOCK }
    private var stateGame: STATE_GAME = STATE_GAME.BLOCK
    private var dataModel: DataModel? = null
    private var sound: Sound? = null
    private var listener: IGame? = null
    private var header: Header? = null
    private var gameBoard: RelativeLayout? = null
    /**
     * The dot built from the item marked correct; if several items are correct the last one is
     * kept, and it stays null if none is.
     */
    private var currentDot: Dot? = null
    private var currentContext: Context? = null
    /**
     * Ids returned by Sound.load, or 0 when no Sound exists.
     */
    private var soundCorrectAnswer: Int = 0
    private var soundIncorrectAnswer: Int = 0

    fun setData(data: DataModel?, listener: IGame?) {
        dataModel = data
        if (dataModel != null) {
            // Ticks that arrive before onCreateView has set the header are dropped by the null
            // check.
            dataModel!!.addListener { currentTime: Int, maxTime: Int ->
                if (header != null) {
                    header!!.timeChanged(currentTime, maxTime)
                }
            }
        }
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_game, container, false)
        currentContext = v.context
        header = v.findViewById(R.id.header)
        gameBoard = v.findViewById(R.id.game_board)
        return v
    }

    override fun onResume() {
        super.onResume()
        // A fresh Sound is made on every resume because onPause releases the old one and clears
        // the field.
        sound = Sound()
        sound!!.create(activity)
        soundCorrectAnswer = sound?.load(activity, R.raw.click_correct, 2) ?: 0
        soundIncorrectAnswer = sound?.load(activity, R.raw.click_incorrect, 2) ?: 0
        val model = dataModel
        if (model != null) {
            // The view and its dots outlive a pause, so the board is built only while it is empty.
            if (gameBoard?.childCount == 0) {
                for (item in model.visibleItems) {
                    val d = Dot(currentContext, item, object : Dot.DotListener {
                        override fun onWin() {
                            model.onWin()
                        }

                        override fun onLose() {
                            model.onLose()
                        }
                    })
                    // Every dot routes its touches through this fragment's onTouch.
                    d.setOnTouchListener(this)
                    gameBoard?.addView(d)
                    // currentDot changes only when the board is built, so after a pause it keeps
                    // pointing at the existing correct dot.
                    if (item.isCorrect) {
                        currentDot = d
                    }
                }
            }
            if (header != null) {
                header!!.onResume(
                    model.getCountMistakes(),
                    model.getCurrentLevel(), model.getColorLevel()
                )
            }
            // The model resumes only after the header shows its current mistakes, level and color.
            model.onResume()
        }
        // Touches are unblocked even when no model has been set.
        stateGame = STATE_GAME.READY
    }

    override fun onPause() {
        super.onPause()
        if (sound != null) {
            sound!!.release()
            // With the field cleared, any play call in onTouch is skipped until onResume makes a
            // new Sound.
            sound = null
        }
        if (dataModel != null) {
            dataModel!!.onPause()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (stateGame == STATE_GAME.BLOCK) {
            return false
        }
        // The cast relies on this listener being set only on Dot views, as onResume does.
        val d = v as Dot
        //check is click on the view
        if (!d.isBelongs(event)) {
            // Touches that land in the view's bounds but fail isBelongs are not consumed.
            return false
        }
        // Only ACTION_DOWN acts, and because it sets BLOCK, the rest of that gesture is ignored.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            //lock game
            stateGame = STATE_GAME.BLOCK
            //block the game model
            dataModel?.onPause()
            //change the view
            d.showRipple()
            //plays sounds
            if (d !== currentDot) {
                sound?.play(soundIncorrectAnswer)
                //wrong dot: show the extra mistake and point at the correct dot
                val model = dataModel
                if (model != null) {
                    if (header != null) {
                        // One is added to the shown count without changing the model, so 2
                        // recorded mistakes display as 3 right away.
                        header!!.onResume(
                            model.getCountMistakes() + 1,
                            model.getCurrentLevel(), model.getColorLevel()
                        )
                    }
                }
                // Shakes the correct dot to point the player at it.
                currentDot?.showShake()
            } else {
                sound?.play(soundCorrectAnswer)
            }
            return true
        }
        return false
    }
}
