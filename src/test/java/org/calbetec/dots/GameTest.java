/*
 * Plays the game through Robolectric: each test builds real activities, moves the main looper's
 * clock past the info screen, ripples and shakes, and checks the shown fragment, texts, dots,
 * sounds and Settings. Every touch and wait goes through the DotsTest helpers. The assertions tie
 * levels to boards: level 1 shows one dot and level 2 two, with the new dot last.
 */
package org.calbetec.dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's jobs, played through its screens.
 */
public class GameTest extends DotsTest {
    @Test
    public void menuStoresDifficultyAndOpensGame() {
        Activity menu = Robolectric.buildActivity(ActivityChoiceGame.class).setup().get();
        menu.findViewById(R.id.id_normal).performClick();
        // The button stores the difficulty in Settings before the game starts.
        assertEquals(EDifficulty.NORMAL, settings().getDifficulty());
        // Robolectric records started activities instead of launching them, so the intent is
        // inspected rather than the game.
        assertEquals(ActivityFragment.class.getName(), nextStarted(menu).getComponent().getClassName());
    }

    @Test
    public void infoShowsLevelThenBoard() {
        ActivityFragment game = startGame(EDifficulty.EASY);
        // Before the info delay runs out, the container holds the info fragment showing level 1.
        assertTrue(shown(game) instanceof FragmentInfo);
        assertEquals("1", text(game, R.id.level));
        showBoard();
        assertTrue(shown(game) instanceof FragmentGame);
        assertEquals(1, dots(game).size());
    }

    @Test
    public void correctDotGoesToNextLevel() throws Exception {
        ActivityFragment game = startGame(EDifficulty.EASY);
        showBoard();
        Dot dot = correctDot(game);
        press(dot);
        // The correct sound plays on the press itself; the move to the next info screen waits for
        // the ripple and the extra 500 ms.
        assertTrue(played(game, R.raw.click_correct));
        rippleEnds(dot);
        idle(500);
        assertTrue(shown(game) instanceof FragmentInfo);
        assertEquals("2", text(game, R.id.level));
        showBoard();
        assertEquals(2, dots(game).size());
        // The board's centre text also shows the level.
        assertEquals("2", text(game, R.id.centerText));
    }

    @Test
    public void touchOutsideTheDotsCircleIsIgnored() throws Exception {
        ActivityFragment game = startGame(EDifficulty.EASY);
        showBoard();
        Dot dot = correctDot(game);
        // The corner lies outside the dot's circle, so nothing plays; the centred touch after it
        // shows the dot still answers.
        press(dot, 0, 0);
        assertTrue(!played(game, R.raw.click_correct));
        touch(dot);
        idle(500);
        assertTrue(shown(game) instanceof FragmentInfo);
    }

    @Test
    public void mistakesKeepTheLevelUntilTheGameIsOver() throws Exception {
        settings().setDifficulty(EDifficulty.EASY);
        // A known best result gives the game-over ladder an entry to look for.
        settings().setBestResult(7);
        ActivityFragment game = startGame(EDifficulty.EASY);
        showBoard();
        winLevel(game);

        // The first child is an old dot at level 2, so this is a mistake: the level stays 2 and
        // one header circle fills.
        press(dots(game).get(0));
        assertTrue(played(game, R.raw.click_incorrect));
        assertEquals(1, mistakesShown(game));
        // 2500 ms covers the correct dot's shake, after which the same level's info screen
        // returns.
        idle(2500);
        assertTrue(shown(game) instanceof FragmentInfo);
        assertEquals("2", text(game, R.id.level));
        showBoard();
        assertEquals(2, dots(game).size());
        // The filled circle carries across the info screen.
        assertEquals(1, mistakesShown(game));

        mistake(game);
        showBoard();
        // On EASY this third mistake starts game over and finishes the game activity.
        mistake(game);
        Intent over = nextStarted(game);
        assertEquals(ActivityGameOver.class.getName(), over.getComponent().getClassName());
        assertTrue(game.isFinishing());

        // Built from the recorded intent, game over shows the reached level 2, and its ladder
        // holds the best result 7 as well.
        Activity gameOver = Robolectric.buildActivity(ActivityGameOver.class, over).setup().get();
        assertEquals("2", text(gameOver, R.id.level));
        List<String> ladder = texts(drawn(gameOver.findViewById(R.id.result)));
        assertTrue(ladder.toString(), ladder.containsAll(List.of("60", "7", "2")));
    }

    @Test
    public void timeRunningOutIsAMistakeOnNormalOnly() {
        int time = integer(R.integer.time_normal_game);
        ActivityFragment normal = startGame(EDifficulty.NORMAL);
        showBoard();
        // On NORMAL the time running out counts as a mistake: the info screen returns and one
        // circle is filled.
        idle(time + 100);
        assertTrue(shown(normal) instanceof FragmentInfo);
        showBoard();
        assertEquals(1, mistakesShown(normal));

        ActivityFragment easy = startGame(EDifficulty.EASY);
        showBoard();
        idle(time + 100);
        // EASY has no time limit, so the board stays and no circle fills.
        assertTrue(shown(easy) instanceof FragmentGame);
        assertEquals(0, mistakesShown(easy));
    }

    @Test
    public void leavingAndReturningKeepsOneDotEach() {
        ActivityController<ActivityFragment> controller = gameController(EDifficulty.EASY);
        showBoard();
        winLevel(controller.get());
        // A full stop and restart cycle keeps level 2's two dots and adds none.
        controller.pause().stop().restart().start().resume();
        assertEquals(2, dots(controller.get()).size());
    }

    @Test
    public void recreatedGameShowsOneInfoScreenThenTheBoard() {
        ActivityController<ActivityFragment> controller = gameController(EDifficulty.EASY);
        showBoard();
        controller.recreate();
        ActivityFragment game = controller.get();
        // After recreation the manager holds a single fragment, and the board that follows has one
        // dot.
        assertEquals(1, game.getSupportFragmentManager().getFragments().size());
        showBoard();
        assertTrue(shown(game) instanceof FragmentGame);
        assertEquals(1, dots(game).size());
    }

    @Test
    public void pauseResumesRestartsAndBacksToTheBoard() {
        ActivityFragment game = startGame(EDifficulty.HARD);
        showBoard();
        winLevel(game);

        game.findViewById(R.id.pause).performClick();
        idle(1000);
        assertTrue(shown(game) instanceof FragmentPause);
        // The pause screen takes the colour of the HARD difficulty.
        assertEquals(ContextCompat.getColor(game, R.color.level_hard),
                ((ColorDrawable) shown(game).requireView().getBackground()).getColor());
        clickText(shown(game).requireView(), R.string.resume);
        assertTrue(shown(game) instanceof FragmentGame);
        // Resume returns to the same level-2 board.
        assertEquals(2, dots(game).size());

        game.findViewById(R.id.pause).performClick();
        idle(1000);
        // Back on the pause screen also returns to the board.
        game.onBackPressed();
        idle(1000);
        assertTrue(shown(game) instanceof FragmentGame);

        game.findViewById(R.id.pause).performClick();
        idle(1000);
        clickText(shown(game).requireView(), R.string.restart);
        assertTrue(shown(game) instanceof FragmentGame);
        // Restart goes back to level 1 at the same difficulty.
        assertEquals(1, dots(game).size());
        assertEquals("1", text(game, R.id.centerText));
    }

    @Test
    public void gameOverRestartsAtTheSameDifficultyOrGoesBack() {
        settings().setDifficulty(EDifficulty.NORMAL);
        // No extras are passed; the screen reads its level from Settings.
        Activity gameOver = Robolectric.buildActivity(ActivityGameOver.class).setup().get();
        gameOver.findViewById(R.id.id_restart).performClick();
        assertEquals(ActivityFragment.class.getName(),
                nextStarted(gameOver).getComponent().getClassName());
        assertTrue(gameOver.isFinishing());
        assertEquals(EDifficulty.NORMAL, settings().getDifficulty());

        Activity again = Robolectric.buildActivity(ActivityGameOver.class).setup().get();
        again.findViewById(R.id.id_back).performClick();
        assertTrue(again.isFinishing());
        // Back starts nothing and only finishes the screen.
        assertEquals(null, nextStarted(again));
    }

    @Test
    public void winningEveryLevelEndsTheGameWithTheMaximum() {
        int maxLevel = integer(R.integer.max_level);
        ActivityFragment game = startGame(EDifficulty.EASY);
        showBoard();
        // Wins levels 1 to max − 1, leaving the last level's board; its correct touch then ends
        // the game.
        for (int level = 1; level < maxLevel; level++) {
            winLevel(game);
        }
        assertEquals(String.valueOf(maxLevel), text(game, R.id.centerText));
        touch(correctDot(game));
        assertEquals(ActivityGameOver.class.getName(), nextStarted(game).getComponent().getClassName());
        assertEquals(maxLevel, settings().getBestResult());
        // Starting from fresh Settings, both the best and the current result become the maximum.
        assertEquals(maxLevel, settings().getCurrentResult());
    }

    /**
     * Collects every string drawn on the shadow canvas, in drawing order.
     */
    private static List<String> texts(ShadowCanvas canvas) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            texts.add(canvas.getDrawnTextEvent(i).text);
        }
        return texts;
    }
}
