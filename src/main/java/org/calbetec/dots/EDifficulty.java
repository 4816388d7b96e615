/*
 * Difficulty levels with fixed integer ids for storage; fromInt maps an id back and returns null
 * for any id outside 0 to 2.
 */
package org.calbetec.dots;

public enum EDifficulty {
    EASY(0),
    NORMAL(1),
    HARD(2);

    static final String DIFFICULTY = "difficulty";

    private  int id;

    EDifficulty(int id) {
        this.id = id;
    }

    public int toInt() {
        return id;
    }

    public static EDifficulty fromInt(int id) {
        for (EDifficulty difficulty : values()) {
            if (difficulty.toInt() == id) return difficulty;
        }
        return null;
    }
}
