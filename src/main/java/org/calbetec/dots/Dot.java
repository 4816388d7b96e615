/*
 * A square View that draws one Item as a filled circle and plays its feedback. showRipple fades a
 * ring outward and, for the target item, reports onWin to the DotListener when the ring finishes.
 * showShake pulses the view, shrinks it to nothing, then reports onLose. The view extends
 * sizeRipple beyond the touch radius on every side so the ring has room, and isBelongs tests
 * whether a touch lies inside that radius.
 */
package org.calbetec.dots;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

public class Dot extends View {

    static String LOG = "Dot";

    public interface DotListener {
        public void onLose();
        public void onWin();
    }

    private int Width = 0;
    private int Height = 0;

    private float centerX = 0;
    private float centerY = 0;

    private Paint paintCircle = null;
    private Paint paintRipple = null;


    private long lastTime = 0;

    private int animationRipple = 0;

    private boolean showRipple = false;
    private float sizeRipple = 1;
    private final int alphaRipple = 150;
    private float rippleRadius;
    private final float intervalRadius =  0.04f;
    private final float intervalAlpha =  0.2f;
    private float maxRippleRadius;
    private DotListener listener;

    private Item item;
    AnimatorSet animationShake = null;

    int errorColor = 0;

    public Dot(Context context, Item item, DotListener listener) {
        super(context);

        this.listener = listener;
        this.item = item;

        errorColor =    ContextCompat.getColor(context, R.color.error);

        sizeRipple = context.getResources().getDimension(R.dimen.size_ripple);
        animationRipple = context.getResources().getInteger(R.integer.animation_ripple);
        // The cast truncates the sum before doubling. Offsetting by sizeRipple puts the view's
        // center at the item's x and y plus the touch radius.
        Height = Width = (int) (item.getTouchRadius() + sizeRipple) * 2;

        centerX   =  Width / 2f;
        centerY   =  Height / 2f;
        paintCircle = new Paint();
        paintCircle.setAntiAlias(true);
        paintCircle.setColor(item.getColor());

        paintRipple = new Paint();
        paintRipple.setAntiAlias(true);
        paintRipple.setColor(item.getColor());

        setX(item.getX() - sizeRipple);
        setY(item.getY() - sizeRipple);
    }

    /**
     * Event coordinates are read as view-relative. For example, a center of (60,60) and a touch at
     * (90,100) give distance 50, which is inside a touch radius of 50.
     */
    public boolean isBelongs(MotionEvent event) {
        float x = event.getX() - centerX;
        float y = event.getY() - centerY;
        float distance = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        float radius = item.getTouchRadius();
        return distance <= radius;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the listeners stops a shake still running at detach from calling onLose
        // afterward.
        if ((animationShake != null) && animationShake.isRunning()) {
            animationShake.removeAllListeners();
        }
    }

    public void showShake() {

        animationShake = new AnimatorSet();

        LinearInterpolator linearInterpolator = new LinearInterpolator();

        // Repeat 3 in reverse mode makes four 400 ms passes, so the scale goes 1, 1.4, 1, 1.4, 1
        // and ends at 1 after 1600 ms.
        ObjectAnimator pulseX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.4f);
        pulseX.setInterpolator(linearInterpolator);
        pulseX.setRepeatCount(3);
        pulseX.setRepeatMode(ObjectAnimator.REVERSE);
        pulseX.setDuration(400);

        ObjectAnimator pulseY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.4f);
        pulseY.setInterpolator(linearInterpolator);
        pulseY.setRepeatCount(3);
        pulseY.setRepeatMode(ObjectAnimator.REVERSE);
        pulseY.setDuration(400);

        ObjectAnimator shrinkY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0);
        shrinkY.setInterpolator(linearInterpolator);
        shrinkY.setDuration(400);

        ObjectAnimator shrinkX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0);
        shrinkX.setInterpolator(linearInterpolator);
        shrinkX.setDuration(400);

        // Both shrinks start once pulseX ends and take the view to scale 0 over 400 ms. The end
        // listener is added after start but still fires when the whole set finishes.
        animationShake.play(pulseX).with(pulseY).before(shrinkY).before(shrinkX);
        animationShake.start();
        animationShake.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null)
                    listener.onLose();
            }
        });
    }

    public void showRipple() {

        // The ring color signals the outcome: the item's own color for the target, the error color
        // otherwise.
        if (item.isCorrect()) {
            paintRipple.setColor(item.getColor());
        } else {
            paintRipple.setColor(errorColor);
        }

        paintRipple.setAlpha(alphaRipple);

        rippleRadius = item.getVisibleRadius();

        showRipple = true;
        lastTime = System.currentTimeMillis();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        // delta is the fraction of the ripple duration elapsed. At 0.5, alpha is 150-75=75 and the
        // ring reaches the visible radius plus half of sizeRipple.
        if (showRipple) {
            int deltaTime =  (int)(System.currentTimeMillis() - lastTime);
            float delta = (float) deltaTime / (float) animationRipple;

            Log.d(LOG, String.format("Delta time %f", delta));

            if (delta < 1) {
                int alpha = alphaRipple - (int)(alphaRipple * delta);
                float radius = (sizeRipple * delta) + item.getVisibleRadius();
                paintRipple.setAlpha(alpha);
                canvas.drawCircle(centerX, centerY, radius, paintRipple);
            } else {
                // Only the target reports a win when the ripple ends; a wrong item just stops
                // rippling.
                showRipple = false;
                if (item.isCorrect()) listener.onWin();
            }
            // Invalidating each frame keeps onDraw running until the ripple ends. The circle is
            // drawn after the ring, so it covers the ring's inner part.
            invalidate();
        }
        canvas.drawCircle(centerX, centerY, item.getVisibleRadius(), paintCircle);
    }

    /**
     * Ignores the parent's constraints and always reports the fixed square size set in the
     * constructor.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(Width, Height);
    }
}
