/*
 * Wraps a fragment replacement in a single committed transaction, with one of three enter and exit
 * animation sets chosen by enum. Animation starts a transaction on the activity's support fragment
 * manager, lets setCustomAnimation attach the animators for the requested style, then replaces
 * whatever the container holds. Passing null for animations gives a plain replace, while the
 * fragment must be non-null because of the !! assertion.
 */
package org.calbetec.dots

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

object AnimUtils {
    enum class ANIMATIONS {
        STACK,
        SLIDE_VERTICAL,
        SLIDE_HORIZONTAL
    }


    fun Animation(
        activity: AppCompatActivity,
        containerViewId: Int,
        fragment: Fragment?,
        animations: ANIMATIONS?,
    ) {
        val transaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
        setCustomAnimation(transaction, animations
        )
        transaction.replace(containerViewId, fragment!!)
        transaction.commit()
    }

    /**
     * The four animators map to enter, exit, pop-enter and pop-exit in that order;
     * SLIDE_HORIZONTAL lists its left and right animators in the reverse order of the other two
     * styles.
     */
    private fun setCustomAnimation(transaction: FragmentTransaction, animations: ANIMATIONS?) {
        when (animations)
        {
            ANIMATIONS.STACK ->
                transaction.setCustomAnimations(
                    R.animator.stack_right_in,
                    R.animator.stack_left_out,
                    R.animator.stack_left_in,
                    R.animator.stack_right_out
                )

            ANIMATIONS.SLIDE_VERTICAL ->
                transaction.setCustomAnimations(
                    R.animator.slide_vertical_right_in,
                    R.animator.slide_vertical_left_out,
                    R.animator.slide_vertical_left_in,
                    R.animator.slide_vertical_right_out
                )
            ANIMATIONS.SLIDE_HORIZONTAL ->
                transaction.setCustomAnimations(
                    R.animator.slide_horizontal_left_in,
                    R.animator.slide_horizontal_right_out,
                    R.animator.slide_horizontal_right_in,
                    R.animator.slide_horizontal_left_out
                )
            // no animation requested
            null -> {}
        }
    }
}
