package org.calbetec.dots;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.calbetec.dots.billing.BillingDataSource;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the tests: each test starts with a new Settings and billing data source, as a new
 * process would (the application makes its data source before a test begins, so they are cleared
 * after each one), and drives the screens as a player does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DotsTest {
    @After
    public void resetSingletons() throws Exception {
        clear(Settings.class, "instance");
        clear(BillingDataSource.class, "instance");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    static Settings settings() {
        return Settings.getInstance(RuntimeEnvironment.getApplication());
    }

    static int integer(int id) {
        return RuntimeEnvironment.getApplication().getResources().getInteger(id);
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** A game at this difficulty, on its info screen. */
    static ActivityFragment startGame(EDifficulty difficulty) {
        return gameController(difficulty).get();
    }

    /** The same game, with the controller that takes it through its lifecycle. */
    static ActivityController<ActivityFragment> gameController(EDifficulty difficulty) {
        settings().setDifficulty(difficulty);
        return Robolectric.buildActivity(ActivityFragment.class).setup();
    }

    static Fragment shown(ActivityFragment game) {
        return game.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits out the info screen: the board comes in. */
    static void showBoard() {
        idle(integer(R.integer.delay_info) + 1000);
    }

    /** The board's dots; the new one (the correct one) is added last. */
    static List<Dot> dots(ActivityFragment game) {
        ViewGroup board = game.findViewById(R.id.game_board);
        List<Dot> dots = new ArrayList<>();
        for (int i = 0; i < board.getChildCount(); i++) {
            dots.add((Dot) board.getChildAt(i));
        }
        return dots;
    }

    static Dot correctDot(ActivityFragment game) {
        List<Dot> dots = dots(game);
        return dots.get(dots.size() - 1);
    }

    static void press(Dot dot, float x, float y) {
        dot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    static void press(Dot dot) {
        press(dot, dot.getWidth() / 2f, dot.getHeight() / 2f);
    }

    /** The ripple runs out while the screen draws frames. */
    static void rippleEnds(Dot dot) {
        idle(integer(R.integer.animation_ripple) + 20);
        dot.draw(new Canvas());
    }

    /** Touches the dot at its centre and lets the ripple run out. */
    static void touch(Dot dot) {
        press(dot);
        rippleEnds(dot);
    }

    /** Touches a dot that is not the new one, then waits out the correct dot's shake. */
    static void mistake(ActivityFragment game) {
        press(dots(game).get(0));
        idle(2500);
    }

    /** How many of the header's mistake circles are filled. */
    static int mistakesShown(Activity activity) {
        ViewGroup circles = activity.findViewById(R.id.layout_mistakes);
        int filled = 0;
        for (int i = 0; i < circles.getChildCount(); i++) {
            if (drawn(circles.getChildAt(i)).getDrawnCircle(0).paint.getStyle() == Paint.Style.FILL) {
                filled++;
            }
        }
        return filled;
    }

    /** Whether the game screen's sound pool has played this clip. */
    static boolean played(ActivityFragment game, int rawId) throws Exception {
        SoundPool pool = (SoundPool) field(field(shown(game), "sound"), "soundPool");
        return shadowOf(pool).wasResourcePlayed(rawId);
    }

    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Clicks the view below root that shows this string. */
    static void clickText(View root, int stringId) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, root.getContext().getString(stringId),
                View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle(1000);
    }

    /** Finds the level on the board and waits out the next info screen. */
    static void winLevel(ActivityFragment game) {
        touch(correctDot(game));
        showBoard();
    }

    static ShadowCanvas drawn(View view) {
        Canvas canvas = new Canvas();
        view.draw(canvas);
        return Shadow.extract(canvas);
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
