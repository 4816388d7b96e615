/*
 * Holds one dot: its center, color, a correct flag that starts false, a touch radius and a visible
 * radius shrunk at random below it.
 */
package org.calbetec.dots;

import android.content.Context;

import java.util.Random;

public class Item {
    private Context context;

    private float x;
    private float y;
    private float touchRadius;
    private float visibleRadius;
    private int color;
    private boolean correct;

    private final float visibleRatio = 0.5f;

    public Item(float x, float y, float touchRadius, int color) {
        Random rnd = new Random();
        this.x = x;
        this.y = y;
        this.touchRadius = touchRadius;
        // Subtracts a random whole number in [0, touchRadius * visibleRatio) so the dot is drawn
        // smaller than its hit area. With touchRadius 40 the bound is 20, so visibleRadius lands
        // in 21..40. touchRadius must be at least 2, because nextInt throws on a bound of 0.
        this.visibleRadius = touchRadius - rnd.nextInt((int)(touchRadius * visibleRatio));
        this.color = color;
        this.correct = false;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public float getTouchRadius() {
        return this.touchRadius;
    }

    public float getVisibleRadius() {
        return this.visibleRadius;
    }

    public int getColor() {
        return this.color;
    }

    public boolean isCorrect() {
        return this.correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }
}
