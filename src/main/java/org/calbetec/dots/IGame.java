/*
 * Callbacks to the game's host; DataModel casts its Context to this.
 */
package org.calbetec.dots;

public interface IGame {
    public void onInfoShown();
    public void onWinLevel();
    public void onLoseLevel();
    public void onGameOver();
}
