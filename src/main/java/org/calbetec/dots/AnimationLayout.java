package org.calbetec.dots;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of the fragments' layouts. The animators of AnimUtils slide it by a fraction of its own
 * width (xFraction) or height (yFraction).
 */
public class AnimationLayout extends FrameLayout {

    public AnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setXFraction(float fraction) {
        setTranslationX(fraction * getWidth());
    }

    public void setYFraction(float fraction) {
        setTranslationY(fraction * getHeight());
    }
}
