/*
 * Draws a small fixed-size circle that is either an outlined ring or, after setStateFill(true), a
 * filled disc. Every constructor runs init, which sets the size and stroke from Utils.dip2px.
 * Those same sizes drive both drawing and measuring. The color setters change the Paints directly
 * and request a redraw.
 */
package org.calbetec.dots;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MistakeCircle extends View {

    private Paint paintFill;
    private Paint paintStroke;
    private int width = 100;
    private int height = 100;
    private float centerX = 50;
    private float centerY = 50;
    private float radius = 50;
    private float strokeWidth;
    private int colorFill = 0xFFBBBBBB;
    private int colorStroke = 0xFFBBBBBB;
    private boolean stateFill = false;

    public MistakeCircle(Context context) {
        super(context);
        init(context);
    }

    public MistakeCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MistakeCircle(Context context, int fill, int stroke) {
        super(context);

        // The colors are stored before init runs so the Paints it builds pick them up. Storing
        // them afterwards would leave the gray defaults in the Paints.
        this.colorFill = fill;
        this.colorStroke = stroke;

        init(context);
    }

    public void setColorFill(int color) {
        this.paintFill.setColor(color);
        this.invalidate();
    }

    public void setColorStroke(int color) {
        this.paintStroke.setColor(color);
        this.invalidate();
    }

    public void setStateFill(boolean state) {
        this.stateFill = state;
        this.invalidate();
    }

    private void init(Context context) {
        paintFill = new Paint();
        paintFill.setColor(colorFill);
        paintFill.setAntiAlias(true);
        stateFill = false;

        strokeWidth = Utils.dip2px(context, 1);
        radius = Utils.dip2px(context, 7);
        // The preferred size fits the ring plus one stroke on each side. With radius 14 and stroke
        // 2 in pixels, width is 32 and the center is 16.
        width = (int) (2 * (radius + strokeWidth));
        height = width;
        centerX = width/2;
        centerY = width/2;

        paintStroke = new Paint();
        paintStroke.setColor(colorStroke);
        paintStroke.setAntiAlias(true);
        paintStroke.setStrokeWidth(strokeWidth);
        paintStroke.setStrokeCap(Paint.Cap.BUTT);
        paintStroke.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (stateFill) {
            // The disc radius adds half a stroke because a stroke is centered on its path. That
            // way the filled disc covers exactly the outer edge of the ring.
            canvas.drawCircle(centerX, centerY, radius + strokeWidth/2, paintFill);
        }
        else {
            canvas.drawCircle(centerX, centerY, radius, paintStroke);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        return getMeasurement(measureSpec, width);
    }

    private int measureHeight(int measureSpec) {
        return getMeasurement(measureSpec, height);
    }

    /**
     * EXACTLY takes the parent's size, and AT_MOST caps the preferred size by it (preferred 32
     * with limit 20 gives 20). UNSPECIFIED uses the preferred size. The drawing coordinates stay
     * fixed, so a smaller result clips the circle instead of shrinking it.
     */
    private int getMeasurement(int measureSpec, int preferred) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int measurement;

        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY:
                measurement = specSize;
                break;
            case MeasureSpec.AT_MOST:
                measurement = Math.min(preferred, specSize);
                break;
            default:
                measurement = preferred;
                break;
        }
        return measurement;
    }


}
