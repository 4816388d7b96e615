/*
 * Checks three rules the screens rely on, using views built under Robolectric. Best results are
 * kept separately for each difficulty and never lowered. The Header's level strip is shortened
 * with "..." on both sides of the current level. The TimerLine's length is clamped to the view's
 * width.
 */
package org.calbetec.dots;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

/**
 * The rules the game's screens rest on.
 */
public class RulesTest extends DotsTest {
    /**
     * Wraps the application in AppTheme so that views built from this context can resolve the
     * theme's attributes.
     */
    private static Context context() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @Test
    public void bestResultOnlyRisesAndIsKeptPerDifficulty() {
        Settings settings = settings();
        settings.setDifficulty(EDifficulty.EASY);
        settings.setBestResult(5);
        settings.setBestResult(3);
        assertEquals(5, settings.getBestResult());

        settings.setDifficulty(EDifficulty.HARD);
        // A difficulty with no result yet reads as 1. The lower 3 set on EASY was ignored.
        assertEquals(1, settings.getBestResult());
        settings.setBestResult(4);
        assertEquals(4, settings.getBestResult());

        settings.setDifficulty(EDifficulty.EASY);
        assertEquals(5, settings.getBestResult());
    }

    @Test
    public void headerStripShortensBothSidesOfTheLevel() {
        Header header = new Header(context());
        // With 8 in the centre, the left side keeps 1, 2 and the two levels before 8. The right
        // side keeps 9, 10 and the last two, 59 and 60.
        header.onResume(0, 8, Color.BLUE);
        assertEquals(" 1 2 ...  6 7 ", text(header, R.id.leftText));
        assertEquals("8", text(header, R.id.centerText));
        assertEquals(" 9 10 ... 59 60", text(header, R.id.rightText));

        // At 3 there are too few levels before it to shorten, so they are listed in full.
        header.onResume(0, 3, Color.BLUE);
        assertEquals(" 1 2 ", text(header, R.id.leftText));

        // Close to the end the right side lists every remaining level, and at 60 it is empty.
        header.onResume(0, 57, Color.BLUE);
        assertEquals(" 58 59 60", text(header, R.id.rightText));
        header.onResume(0, 60, Color.BLUE);
        assertEquals("", text(header, R.id.rightText));
    }

    @Test
    public void timerLineIsClampedToItsWidth() {
        TimerLine line = new TimerLine(context());
        // 30 of 60 is half, so a stopX of 50 means the full width is 100.
        line.timeChanged(30, 60);
        assertEquals(50f, drawn(line).getDrawnLine(0).stopX, 0.01f);

        // 90 of 60 is capped at the full width instead of going past it.
        line.timeChanged(90, 60);
        assertEquals(100f, drawn(line).getDrawnLine(0).stopX, 0.01f);

        line.timeChanged(-5, 60);
        ShadowCanvas empty = drawn(line);
        assertEquals(1, empty.getLinePaintHistoryCount());
    }

    /**
     * Reads the text of the Header's TextView that has this id.
     */
    private static String text(Header header, int id) {
        return ((android.widget.TextView) header.findViewById(id)).getText().toString();
    }
}
