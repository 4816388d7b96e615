/*
 * Holds and drives one game round. initGame lays out a grid of circles, keeps them all hidden, and
 * reveals one at random as the target. Each win reveals another; each loss hides the current
 * target and reveals a new one, until the level cap or the mistake cap ends the game. As a
 * Handler, it runs a countdown per level for NORMAL and HARD on the thread whose Looper was
 * current at construction, reports each tick to a DataModelListener, and treats expiry as a loss.
 * The host Context must implement IGame, which receives level and game-over events.
 */
package org.calbetec.dots;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Random;

public class DataModel extends Handler {
    private final String LOG = "DataModel";

    private Settings settings = null;

    /**
     * This is the same object as context, cast in the constructor, so a Context that does not
     * implement IGame makes construction throw ClassCastException.
     */
    IGame listener = null;
    Context context = null;

    private int maxLevel = 0;
    private int maxMistakes = 0;
    private final int maxCountItems = 81;
    private final int countBigItem = 6;

    private float Width = 0;
    private float Height  = 0;
    private float centerX = 0;
    private float centerY = 0;
    private float topY = 0;
    private float leftX = 0;
    private float radius = 0;

    private Item currentItem = null;
    private int countMistakes = 0;
    private Random random = null;

    /**
     * Every generated item sits in exactly one of these lists. visibleItems grows by one per won
     * level, and its size is the current level.
     */
    ArrayList<Item> hiddenItems = null;
    ArrayList<Item> visibleItems = null;

    /**
     * Remaining and full countdown for the level, in milliseconds, because the animator subtracts
     * millisecond wall-clock deltas from time; currentTime is the stamp of the last tick.
     */
    private int time;
    private int gameTime = 0;
    private long currentTime = 0;
    private EDifficulty difficulty = EDifficulty.EASY;
    private int countColorLevel = 1;

    private DataModelListener dataModelListener = null;

    public DataModel(Context context)
    {
        this.context = context;
        maxLevel = context.getResources().getInteger(R.integer.max_level);
        maxMistakes = context.getResources().getInteger(R.integer.max_error);
        settings = Settings.getInstance(context);
        listener = (IGame) context;
        random = new Random();

        hiddenItems = new ArrayList<Item>();
        visibleItems = new ArrayList<Item>();

        Point displaySize = Utils.getDisplaySize(context);

        final float topSize = context.getResources().getDimension(R.dimen.header);
        final float footerSize = context.getResources().getDimension(R.dimen.footer);
        final float sizePadding = context.getResources().getDimension(R.dimen.offsetGameEdge);

        Log.i(LOG, String.valueOf(topSize));

        // The play area excludes a padding on each side plus the header and footer heights.
        // centerY is shifted by the header so the grid centers in that area rather than on the
        // screen.
        Width = displaySize.x - (sizePadding + sizePadding);
        Height = displaySize.y - (footerSize + topSize + sizePadding + sizePadding);

        centerX = (displaySize.x / 2f);
        centerY = (topSize + sizePadding) + (Height / 2);

        // Integer division gives levels per color band: for example, 30 levels over 6 colors gives
        // 5. The result is 0 when there are fewer levels than colors, a case getColorLevel guards.
        countColorLevel = maxLevel / Utils.getMaxNumColor();
    }

    public void addListener(DataModelListener dataModelListener) {
        this.dataModelListener = dataModelListener;
    }

    public void initGame() {
        difficulty = settings.getDifficulty();

        hiddenItems.clear();
        visibleItems.clear();
        currentItem = null;
        countMistakes = 0;

        // Sizing example for a 900x1200 area: maxX 9, maxY (int)(1.333*9)=12, col 81/12=6, radius
        // min(1200/12/2, 900/6/2)=50. That gives a 9x12 grid of 100-px cells centered on centerX
        // and centerY. maxY must be at least 1, or col divides by zero.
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

        // Counts the 2x2 blocks that fit; with an odd count the last column or row holds only
        // small items. The 9x12 example gives 4 cols by 6 rows, so 24 blocks, which must be at
        // least countBigItem or nextInt throws.
        int rows   = maxCountY / 2;
        int cols = maxCountX / 2;

        // indices of the 2x2 blocks still free for big items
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

        // Removing each chosen index keeps big items on distinct blocks. Each marks its four cells
        // taken and becomes one item of double radius at the block's top-left cell.
        for(int i = 0; i < countBigItem; i++) {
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
                    getRandomColor());
            hiddenItems.add(item);
        }

        // Every untaken cell gets a regular item, so the example yields 108 - 24 + 6 = 90 items,
        // all hidden until nextLevel reveals the first.
        for(int y = 0; y < maxCountY; y++) {
            for(int x = 0; x < maxCountX; x++) {
                if (chessMap[y][x] == false) {
                    Item item = new Item(initX + x * diametr, initY +  y * diametr, radius, getRandomColor());
                    hiddenItems.add(item);
                }
            }
        }

        nextLevel();
    }


    public void onResume() {
        startTimer();
    }

    public void onPause() {
        stopTimer();
    }

    public EDifficulty getDifficulty() {
        return difficulty;
    }

    /**
     * Needs at least one hidden item. The old target loses its correct flag so only the newly
     * revealed item counts, and the level timer restarts.
     */
    public void nextLevel() {
        int numChoose = random.nextInt(hiddenItems.size());
        if (currentItem != null) currentItem.setCorrect(false);
        currentItem = hiddenItems.get(numChoose);
        currentItem.setCorrect(true);
        hiddenItems.remove(numChoose);
        visibleItems.add(currentItem);
        initTimer();
    }

    /**
     * Hides the current target again and reveals a random hidden item, which may be the same one.
     * The visible count, and so the level, is unchanged.
     */
    private void prevLevel() {
        if (currentItem == null) return;
        currentItem.setCorrect(false);
        visibleItems.remove(visibleItems.indexOf(currentItem));
        hiddenItems.add(currentItem);
        nextLevel();
    }

    public int getCurrentLevel() {
        return visibleItems.size();
    }

    public int getCountMistakes() {
        return countMistakes;
    }

    /**
     * Reaching maxLevel visible items ends the game. Otherwise the next item is revealed before
     * the host is told, so the host reads the new level.
     */
    public void onWin() {
        if (getCurrentLevel() >= maxLevel) {
            gameOver();
        }
        else {
            nextLevel();
            listener.onWinLevel();
        }
    }

    /**
     * Mistakes accumulate over the whole game. Reaching maxMistakes ends it; otherwise the target
     * is swapped at the same level.
     */
    public void onLose() {
        ++countMistakes;
        if (maxMistakes <= countMistakes) {
            gameOver();
        }
        else {
            prevLevel();
            listener.onLoseLevel();
        }
    }

    /**
     * Outside HARD, the color band advances every countColorLevel levels: with 5 per band, level
     * 12 gives index 2.
     */
    public int getColorLevel() {
        if (difficulty == EDifficulty.HARD)
            return ContextCompat.getColor(context, R.color.level_hard);

        int numColor = 0;
        if (visibleItems.size() != 0 && countColorLevel != 0) {
            numColor = visibleItems.size() / countColorLevel;
        }
        return Utils.getNumColor(context, numColor);
    }

    /**
     * HARD uses a single circle color; the other modes pick a random index below
     * Utils.getMaxNumColor().
     */
    private int getRandomColor() {
       if (difficulty == EDifficulty.HARD)
            return ContextCompat.getColor(context, R.color.level_hard_circle);
        return Utils.getNumColor(context, random.nextInt(Utils.getMaxNumColor()));
    }

    private void gameOver() {
        settings.setCurrentResult(getCurrentLevel());
        settings.setBestResult(getCurrentLevel());
        if (listener != null)
            listener.onGameOver();
    }

    /**
     * EASY has no countdown and leaves time untouched. The other modes reset both values to their
     * resource duration and re-stamp currentTime so the previous level's elapsed time is not
     * carried over.
     */
    private void initTimer() {
        switch (difficulty) {
            case EASY:
                return;
            case NORMAL:
                time = gameTime = context.getResources().getInteger(R.integer.time_normal_game);
                break;
            case HARD:
                time = gameTime = context.getResources().getInteger(R.integer.time_hard_game);
                break;
        }
        currentTime = System.currentTimeMillis();

    }

    /**
     * Re-stamping currentTime first keeps time spent paused from being subtracted on the first
     * tick.
     */
    private void startTimer() {
        if (difficulty == EDifficulty.EASY) return;
        currentTime = System.currentTimeMillis();
        post(animator);
    }

    private void stopTimer() {
        if (difficulty == EDifficulty.EASY) return;
        removeCallbacks(animator);
    }

    /**
     * Runs about every 20 ms and subtracts the real elapsed time rather than a fixed step, so late
     * ticks still count the right amount.
     */
    private Runnable animator = new Runnable() {
        @Override
        public void run() {
            int delta = (int) (System.currentTimeMillis() - currentTime);
            time -= delta;
            if (dataModelListener != null)
                dataModelListener.timeChanged(time, gameTime);
            currentTime = System.currentTimeMillis();
            // Expiry counts as a loss. The loop then ends, because no repost is made and
            // removeCallbacks drops any pending one, so ticking resumes only through startTimer.
            if (time <= 0) {
                time = 0;
                onLose();
                removeCallbacks(animator);
            }
            else
                postDelayed(this, 20L);
        }
    };

    /**
     * Receives the remaining and the full duration on every tick.
     */
    public interface DataModelListener {
        public void timeChanged(int time, int gameTime);
    }

}
