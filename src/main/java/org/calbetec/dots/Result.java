/*
 * Draws a vertical progress column: a large top circle for the maximum level, a circle for the
 * best result, a circle for the current result and a small start dot. A vertical line joins them,
 * with labeled leader lines to the left. Levels come from Settings in onResume and the height from
 * onMeasure. Both call sizeChanged, so positions are right only once each has run. Each circle is
 * painted twice, filled and then outlined in white.
 */
package org.calbetec.dots;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class Result extends View {
    Settings settings = null;
    private int width = 0;
    private int height = 0;
    private float centerX = 0;
    private float centerY = 0;
    /**
     * X of the vertical column, set paddingCenterX to the right of the view center; leader lines
     * and labels start LineWidth to its left.
     */
    private float lineX = 0;
    private float radiusMax = 0;
    private float radiusCurrent = 0;
    private float radiusBest = 0;
    private float radiusBegin = 0;
    private float paddingCenterX = 0;
    private float paddingText = 0;
    private float LineWidth = 0;
    private float strokeLine = 0;
    private float paddingTextTop = 0;
    private float paddingTextCurrent = 0;
    private float paddingTextBest = 0;
    private Paint paintTop = null;
    private Paint paintCurrent = null;
    private Paint paintBest = null;
    private Paint paintStroke = null;
    private Paint paintTextTop = null;
    private Paint paintTextCurrent = null;
    private Paint paintTextBest = null;
    private Paint paintText = null;
    private String numberMax = "";
    private String numberBest = "";
    private String numberCurrent = "";
    private String textMax = "";
    private String textBest = "";
    private String textCurrent = "";
    /**
     * A placeholder until init reads the max_level resource.
     */
    private int maxLevel = 60;
    private int bestLevel = 1;
    private int currentLevel = 1;
    private float TopY = 0;
    private float BestY = 0;
    private float CurrentY = 0;
    private float BeginY = 0;
    /**
     * Top and Bottom bound where the current circle's center can move. They leave room for its
     * radius below the top circle and above the start dot.
     */
    private float Top = 0;
    private float Bottom = 0;

    public Result(Context context) {
        super(context);
        init(context);
    }

    public Result(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Result(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        settings = Settings.getInstance(context);
        textMax = getResources().getString(R.string.eidetic_memory);
        textBest = getResources().getString(R.string.best_result);
        textCurrent = getResources().getString(R.string.current_result);
        maxLevel = context.getResources().getInteger(R.integer.max_level);
        numberMax = String.valueOf(maxLevel);

        Typeface tf = Typefaces.get(context,
                context.getText(R.string.font_roboto_Thin).toString());

        int colorTop = ContextCompat.getColor(context, R.color.black_54);
        int colorBest = ContextCompat.getColor(context, R.color.black_54);
        int colorCurrent = ContextCompat.getColor(context, R.color.gray_800);

        radiusMax = Utils.dip2px(context, 50);
        radiusCurrent = Utils.dip2px(context, 40);
        radiusBest = Utils.dip2px(context, 30);
        radiusBegin = Utils.dip2px(context, 5);
        LineWidth = Utils.dip2px(context, 220);
        paddingText = Utils.dip2px(context, 5);
        paddingCenterX = Utils.dip2px(context, 70);
        strokeLine = Utils.dip2px(context, 0.7f);

        float textSizeTop = Utils.sp2px(context, 50);
        float textSizeBest = Utils.sp2px(context, 24);
        float textSizeCurrent = Utils.sp2px(context, 32);
        float textSizeLabel = Utils.sp2px(context, 24);

        paintTop = new Paint();
        paintTop.setAntiAlias(true);
        paintTop.setColor(colorTop);
        paintTop.setStyle(Paint.Style.FILL);

        paintCurrent = new Paint(paintTop);
        paintCurrent.setColor(colorCurrent);

        paintBest = new Paint(paintTop);
        paintBest.setColor(colorBest);

        paintStroke = new Paint();
        paintStroke.setAntiAlias(true);
        paintStroke.setColor(Color.WHITE);
        paintStroke.setStrokeWidth(strokeLine);
        paintStroke.setStyle(Paint.Style.STROKE);

        paintTextTop = new Paint();
        paintTextTop.setAntiAlias(true);
        paintTextTop.setColor(Color.WHITE);
        paintTextTop.setTextAlign(Paint.Align.CENTER);
        paintTextTop.setTextSize(textSizeTop);
        paintTextTop.setTypeface(tf);

        paintTextCurrent = new Paint(paintTextTop);
        paintTextCurrent.setTextSize(textSizeCurrent);

        paintTextBest = new Paint(paintTextTop);
        paintTextBest.setTextSize(textSizeBest);

        paintText = new Paint(paintTextTop);
        paintText.setTextAlign(Paint.Align.LEFT);
        paintText.setTextSize(textSizeLabel);

        Rect bound = new Rect();
        paintTextTop.getTextBounds("0", 0, 1, bound);
        // Half the height of a digit, added to a circle's center to get a text baseline that
        // centers the number vertically.
        paddingTextTop = bound.height()/2f;
        paintTextCurrent.getTextBounds("0", 0, 1, bound);
        paddingTextCurrent = bound.height()/2f;
        paintTextBest.getTextBounds("0", 0, 1, bound);
        paddingTextBest = bound.height()/2f;

        // The top circle's center is fixed one padding plus its radius below the view's top edge.
        TopY = paddingText + radiusMax;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Once the best result equals the max level, sizeChanged puts BestY at TopY. The best
        // circle then takes the top slot, so the max circle is skipped.
        if (maxLevel != bestLevel) {
            canvas.drawCircle(lineX, TopY, radiusMax, paintTop);
            canvas.drawCircle(lineX, TopY, radiusMax, paintStroke);
            canvas.drawText(numberMax, lineX, TopY + paddingTextTop, paintTextTop);
            canvas.drawLine(lineX - LineWidth, TopY, lineX - radiusMax, TopY, paintStroke);
            canvas.drawText(textMax, lineX - LineWidth, TopY - paddingText, paintText);
            canvas.drawLine(lineX, TopY + radiusMax, lineX, BestY - radiusBest, paintStroke);
        }

        // When best equals current, BestY equals CurrentY and the current circle stands for both,
        // so the best circle is not drawn.
        if (currentLevel != bestLevel) {
            canvas.drawCircle(lineX, BestY, radiusBest, paintBest);
            canvas.drawCircle(lineX, BestY, radiusBest, paintStroke);
            canvas.drawText(numberBest, lineX, BestY + paddingTextBest, paintTextBest);
            canvas.drawLine(lineX - LineWidth, BestY, lineX - radiusBest, BestY, paintStroke);
            canvas.drawText(textBest, lineX - LineWidth, BestY - paddingText, paintText);
        }

        canvas.drawLine(lineX, BestY + radiusBest, lineX, CurrentY - radiusCurrent, paintStroke);
        canvas.drawCircle(lineX, CurrentY, radiusCurrent, paintCurrent);
        canvas.drawCircle(lineX, CurrentY, radiusCurrent, paintStroke);
        canvas.drawText(numberCurrent, lineX, CurrentY + paddingTextCurrent, paintTextCurrent);
        canvas.drawLine(lineX - LineWidth, CurrentY, lineX - radiusCurrent, CurrentY, paintStroke);
        canvas.drawText(textCurrent, lineX - LineWidth, CurrentY - paddingText, paintText);

        // The start dot and the line up to the current circle are drawn only when the current
        // level is above 1.
        if (currentLevel > 1) {
            canvas.drawLine(lineX, CurrentY + radiusCurrent, lineX, BeginY - radiusBegin, paintStroke);
            canvas.drawCircle(lineX, BeginY, radiusBegin, paintBest);
            canvas.drawCircle(lineX, BeginY, radiusBegin, paintStroke);
        }
    }

    /**
     * The owner must call this when it resumes, to load the levels for the stored difficulty.
     * Until then both levels stay 1.
     */
    public void onResume() {
        bestLevel = settings.getBestResult();
        currentLevel = settings.getCurrentResult();

        numberCurrent = String.valueOf(currentLevel);
        numberBest = String.valueOf(bestLevel);

        sizeChanged();
    }

    private void sizeChanged() {
        // When best and current differ, one best-circle diameter is kept out of the spacing so the
        // best circle has room.
        float netSize = (bestLevel != currentLevel) ? radiusBest * 2 : 0;
        BeginY = height - (paddingText + radiusBegin);
        Top = TopY + radiusMax + radiusCurrent;
        Bottom = BeginY - radiusBegin - radiusCurrent;

        // Spreads the levels evenly between Top and Bottom. Take pixel values paddingText 5,
        // radiusMax 50, radiusCurrent 40, radiusBest 30, radiusBegin 5, maxLevel 60 and height
        // 1000. Then TopY is 55, BeginY 990, Top 145 and Bottom 945. With best differing, step is
        // (945 - 145 - 60) / 60 ≈ 12.33, so level 10 puts CurrentY at about 821.7.
        float step = (Bottom - Top - netSize) / maxLevel;
        // Reaching the max level moves the current circle into the top circle's place.
        if (currentLevel == maxLevel) {
            CurrentY = TopY;
        }
        else {
            CurrentY = Bottom - (currentLevel * step);
        }

        if (bestLevel == maxLevel) {
            BestY = TopY;
        }
        else if (currentLevel != bestLevel) {
            // The best circle is offset by both radii beyond its level position. In the example,
            // best 20 gives BestY ≈ 945 - (246.7 + 70) = 628.3.
            BestY = Bottom - ((bestLevel * step) + radiusCurrent + radiusBest);
        }
        else {
            BestY = CurrentY;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure resolves the size from the specs. The result is read back to place the
        // column and recompute positions.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = this.getMeasuredWidth();
        height = this.getMeasuredHeight();

        centerX = width/2f;
        centerY = height/2f;
        lineX = centerX + paddingCenterX;

        sizeChanged();

        this.setMeasuredDimension(width, height);
    }
}
