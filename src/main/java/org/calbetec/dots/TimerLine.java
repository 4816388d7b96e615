/*
 * Draws a horizontal progress bar: timeChanged turns elapsed and total time into a pixel length,
 * and onDraw paints that length over a faint track spanning the whole view. onMeasure stores the
 * measured size and sets both stroke widths to the view's height, so each line fills the view
 * vertically around its middle. timeChanged scales by the stored width, so its result depends on
 * the last measure; before the first measure that width is the default 100.
 */
package org.calbetec.dots;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TimerLine extends View {

    //MAIN data
    private int Width = 100;
    private int Height = 100;

    private Paint paint;
    private Paint paintBg;
    private float widthLine = 0;
    /**
     * Opacity of the filled part out of 255; the track uses the lower alphaBg so the filled part
     * stands out against it.
     */
    final private int alpha = 180; //of 255
    final private int alphaBg = 50; //of 255
    private float strokeWidth = 1;

    public TimerLine(Context context) {
        super(context);
        strokeWidth = Utils.dip2px(context, 1);
        init(context);
    }

    public TimerLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = Utils.dip2px(context, 1);
        init(context);
    }

    /**
     * Paint.setColor also replaces the paint's alpha with the colour's own, so each alpha is set
     * again after it; the bar keeps its translucency whatever alpha the caller's colour carries.
     */
    public void setColorMain(int color) {
        paint.setColor(color);
        paint.setAlpha(alpha);
        paintBg.setColor(color);
        paintBg.setAlpha(alphaBg);
        invalidate();
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        paintBg = new Paint();
        paintBg.setColor(Color.BLACK);
        paintBg.setAlpha(alphaBg);
        paintBg.setAntiAlias(true);
        paintBg.setStrokeWidth(strokeWidth);
        paintBg.setStyle(Paint.Style.FILL);
    }

    /**
     * Worked case with Width 400: timeNow 30 and timeTotal 60 give 30f / 60 * 400 = 200 px;
     * timeNow 90 is first clamped to 60 and gives the full 400; a negative timeNow gives 0, which
     * onDraw skips.
     */
    public void timeChanged(int timeNow, int timeTotal) {
        if (timeNow > timeTotal) {
            timeNow = timeTotal;
        }
        if (timeNow < 0) {
            widthLine = 0;
        } else {
            // The float cast comes before the division; integer division would turn 30 / 60 into 0
            // and the bar would stay empty until the end.
            widthLine = (float) timeNow / timeTotal * Width;
        }
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        // A zero length is skipped, so only the track is drawn.
        if (widthLine != 0) {
            canvas.drawLine(0,
                    Height / 2f,
                    widthLine,
                    Height / 2f,
                    paint);
        }

        // The track is drawn after the filled part and across the full width, so it also lies on
        // top of the filled section.
        canvas.drawLine(0,
                Height / 2f,
                Width,
                Height / 2f,
                paintBg);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Width = getMeasuredWidth();
        Height = getMeasuredHeight();
        if (paint != null && paintBg != null) {
            // A stroke as thick as the view, centred at Height / 2, covers the view from top to
            // bottom; this replaces the 1 dp stroke set in init.
            paint.setStrokeWidth(Height);
            paintBg.setStrokeWidth(Height);
        }
        setMeasuredDimension(Width, Height);
    }
}
