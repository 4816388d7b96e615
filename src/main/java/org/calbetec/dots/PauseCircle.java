/*
 * Draws a circle outline with a two-bar pause sign inside, sized to the space the parent gives.
 * The geometry is computed in onMeasure from the measured size, and onDraw skips the bars until
 * that has happened.
 */
package org.calbetec.dots;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PauseCircle extends View {
    private Paint paintMain;
    private float centerX = 50;
    private float centerY = 50;
    private float radius = 50;
    private float padding = 0;
    /**
     * Holds four coordinates per segment (x0, y0, x1, y1), the layout Canvas.drawLines expects. It
     * stays null until the first measure.
     */
    private float[] pauseLines;
    private int colorMain = 0xFFBBBBBB;

    public PauseCircle(Context context) {
        super(context);
        this.init(context);
    }

    public PauseCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public void setColorMain(int color) {
        this.paintMain.setColor(color);
        this.invalidate();
    }

    private void init(Context context) {
        float strokeWidth = Utils.dip2px(context, 1);
        padding = Utils.dip2px(context, 10);

        paintMain = new Paint();
        paintMain.setColor(colorMain);
        paintMain.setAntiAlias(true);
        paintMain.setStrokeWidth(strokeWidth);
        paintMain.setStrokeCap(Paint.Cap.BUTT);
        paintMain.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (pauseLines != null) {
            canvas.drawLines(pauseLines, paintMain);
        }
        canvas.drawCircle(centerX, centerY, radius, paintMain);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();

        centerX = width/2f;
        centerY = height/2f;

        // The padding is taken off the diameter, leaving padding/2 on the tighter side. A 200 by
        // 300 view with padding 20 gives radius 90 centered at (100, 150).
        radius = (Math.min(width, height) - padding) / 2f;

        // The bars sit a quarter radius left and right of center and reach a third radius up and
        // down. In that example x is 77.5 and 122.5, and y runs from 120 to 180.
        pauseLines = new float[] {
               centerX - radius/4, centerY - radius/3,
               centerX - radius/4, centerY + radius/3,
               centerX + radius/4, centerY - radius/3,
               centerX + radius/4, centerY + radius/3
        };

        this.setMeasuredDimension(width, height);
    }
}
