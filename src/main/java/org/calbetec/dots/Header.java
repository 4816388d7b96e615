/*
 * A header bar, inflated from a layout, that shows a strip of level numbers, one marker per
 * allowed mistake, a pause control and a timer line. The owner drives it through onResume, which
 * sets the filled markers, the level strip and a shared tint. timeChanged forwards countdown ticks
 * to the timer line.
 */
package org.calbetec.dots;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Header extends LinearLayout {

    private final String LOG = "Header";

    private PauseCircle pause = null;

    private TextView leftText = null;
    private TextView centerText = null;
    private TextView rightText = null;

    private LinearLayout layoutMistakes = null;
    private MistakeCircle[] mistakeCircles = null;

    private TimerLine timerLine = null;

    private Context context = null;

    private int maxLevel = 0;
    private int currentLevel = 0;
    private int maxMistakes = 0;
    private int countMistakes = 0;

    public Header(Context context) {
        super(context);
        this.init(context);
    }

    public Header(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.header, this, true);

        maxLevel = context.getResources().getInteger(R.integer.max_level);
        maxMistakes = context.getResources().getInteger(R.integer.max_error);

        pause = view.findViewById(R.id.pause);
        leftText = view.findViewById(R.id.leftText);
        centerText = view.findViewById(R.id.centerText);
        rightText = view.findViewById(R.id.rightText);
        layoutMistakes = view.findViewById(R.id.layout_mistakes);
        timerLine = view.findViewById(R.id.time_line);

        // Markers get rising opacity left to right (0.4, 0.6, 0.8 and so on) and stay red until
        // setColor tints them.
        mistakeCircles = new MistakeCircle[maxMistakes];
        for(int i = 0; i < maxMistakes; i++) {
            mistakeCircles[i] = new MistakeCircle(context);
            mistakeCircles[i].setColorFill(Utils.convertColor(Color.RED,0.7f, false));
            mistakeCircles[i].setColorStroke(Color.RED);
            mistakeCircles[i].setAlpha(0.4f + i * 0.2f);
            layoutMistakes.addView(mistakeCircles[i]);
        }

        setCurrentLevel(1);

    }

    /**
     * Lists earlier levels to the left and later levels to the right, collapsing long runs. Level
     * 8 of 30 gives ' 1 2 ...  6 7 ', then 8, then ' 9 10 ... 29 30'; level 3 gives ' 1 2 '.
     */
    private void setCurrentLevel(int level) {

        if (maxLevel == 0) return;
        String left  = "";
        if (level > 5) {
            left = String.format(" 1 2 ...  %d %d ", level - 2, level - 1);
        } else {
            left = " ";
            for(int i = 1; i< level; i++) {
                left += String.valueOf(i) + " ";
            }
        }
        leftText.setText(left);

        centerText.setText(String.valueOf(level));

        String right = "";
        int rightCount = maxLevel - level;

        // Up to four later levels are listed in full: level 27 of 30 gives ' 28 29 30'.
        if (rightCount > 4) {
            right = String.format(" %d %d ... %d %d", level + 1 , level + 2, maxLevel - 1, maxLevel);
        } else {
            right = "";
            for(int i = 0; i< rightCount; i++) {
                right += " " + String.valueOf(level + i + 1);
            }
        }

        rightText.setText(right);
    }


    public void timeChanged(int time, int gameTime) {
        // Drops ticks when the inflated layout has no time_line view.
        if (timerLine == null) return;
        timerLine.timeChanged(time, gameTime);
    }

    /**
     * Fills the first countError markers and clears the rest, so any count above maxMistakes fills
     * all of them.
     */
    private void setCountError(int countError) {
        for(int i = 0; i < maxMistakes; i++) {
            if (i < countError) {
                mistakeCircles[i].setStateFill(true);
            } else {
                mistakeCircles[i].setStateFill(false);
            }
        }
    }

    public void onResume(int mistake, int level, int color) {
        setCountError(mistake);
        setCurrentLevel(level);
        setColor(color);
    }

    private void setColor(int color) {
        for(int i = 0; i < maxMistakes; i++) {
            mistakeCircles[i].setColorFill(Utils.convertColor(color,0.7f, false));
            mistakeCircles[i].setColorStroke(color);
        }
        leftText.setTextColor(color);
        // The level number takes a 0.9 variant of the tint from Utils.convertColor, while the
        // markers take a 0.7 one.
        centerText.setTextColor(Utils.convertColor(color,0.9f, false));
        rightText.setTextColor(color);
        pause.setColorMain(color);
        timerLine.setColorMain(color);
    }
}
