/*
 * A RelativeLayout that fits a grid of red dots to its own measured area. onMeasure records the
 * size and a center relative to the view. begin then fills hiddenDots with seven double-size dots
 * on random 2x2 blocks plus one single dot in every remaining cell. The sizing follows the same
 * steps as DataModel.initGame, but targets 100 cells.
 */
package org.calbetec.dots;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Random;

public class Game extends RelativeLayout {

    private final String LOG = "Game";

    private Context context;

    private float Width  = 0;
    private float Height  = 0;
    private float centerX = 0;
    private float centerY = 0;
    private float radius = 0;

    private Dot currentDot = null;
    private Random random = null;

    ArrayList<Item> hiddenDots = null;
    ArrayList<Item> visibleDots = null;

    private final int maxCountItems  = 100;

    public Game(Context context) {
        super(context);
        init(context);
    }

    public Game(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Game(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        random = new Random();
        hiddenDots = new ArrayList<Item>();
        visibleDots = new ArrayList<Item>();
    }

    /**
     * Must run after a measurement with a non-zero size. Example for 800x1200: maxX 10, maxY
     * (int)(1.5*10)=15, col 100/15=6, radius min(1200/15/2, 800/6/2)=40. That gives a 10x15 grid
     * of 80-px cells.
     */
    public void begin() {
        hiddenDots.clear();

        int maxX = (int) Math.sqrt(maxCountItems);
        int maxY = (int) (Height / Width * maxX);
        int col = maxCountItems / maxY;

        float radiusX = (Height / maxY) / 2;
        float radiusY = (Width / col) / 2;
        radius = Math.min(radiusX,  radiusY);

        float diametr = 2 * radius;
        int maxCountY = (int) (Height / diametr);
        int maxCountX = (int)(Width / diametr);

        float initX = centerX - maxCountX * radius;
        float initY = centerY - maxCountY * radius;

        // With the odd row count of 15, the last row holds only single dots. The example gives 7
        // rows by 5 cols, so 35 blocks, of which at least 7 are needed.
        int rows   = maxCountY / 2;
        int cols = maxCountX / 2;

        // indices of the 2x2 blocks still free for big dots
        ArrayList<Integer> numCircles = new ArrayList<Integer>();

        int circles = rows * cols;

        for(int i = 0; i < circles; i++) {
            numCircles.add(i);
        }

        final boolean[][] chessMap = new boolean[maxCountY][maxCountX];
        for(int y = 0; y < maxCountY; y++) {
            for(int x = 0; x < maxCountX; x++) {
                chessMap[y][x] = false;
            }
        }

        // Seven blocks are drawn without repeats. Each takes four cells and becomes one dot of
        // twice the radius at its top-left cell, so the example yields 150 - 28 + 7 = 129 dots.
        for(int i = 0; i < 7; i++) {
            int sizeNum = random.nextInt(numCircles.size());
            int numChoose = numCircles.get(sizeNum);
            numCircles.remove(sizeNum);

            int selRow = numChoose / cols;
            int selCol = numChoose % cols;

            selRow*=2;
            selCol*=2;

            chessMap[selRow ] [ selCol ] = true;
            chessMap[selRow + 1] [ selCol ] = true;
            chessMap[selRow ] [selCol + 1] = true;
            chessMap[selRow + 1] [ selCol + 1 ] = true;

            Item item = new Item(initX + selCol * diametr, initY +  selRow * diametr,
                                    2 * radius,
                                    Color.RED);
            hiddenDots.add(item);
        }

        for(int y = 0; y < maxCountY; y++) {
            for(int x = 0; x < maxCountX; x++) {
                if (chessMap[y][x] == false) {
                    Item item = new Item(initX + x * diametr, initY +  y * diametr, radius, Color.RED);
                    hiddenDots.add(item);
                }
            }
        }
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void nextLevel() {

    }

    public void prevLevel() {

    }

    /**
     * Stores the measured size and a view-relative center for begin, then sets the dimension again
     * to the truncated same values.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Width = getMeasuredWidth();
        Height = getMeasuredHeight();
        centerX = Width / 2;
        centerY = Height / 2;
        setMeasuredDimension((int) Width, (int) Height);
    }

}
