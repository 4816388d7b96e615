/*
 * Finds the launcher activity by asking the package manager which activity answers MAIN/LAUNCHER
 * for this package, so no class is named. It starts that activity and checks that it forwards to
 * ActivityChoiceGame and finishes itself. It then builds the menu from the forwarded intent and
 * checks the version text and the three difficulty buttons.
 */
package org.calbetec.dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: the manifest's launcher activity forwards to the menu.
 */
public class StartTest extends DotsTest {
    @Test
    public void launcherForwardsToMenuWithVersionAndDifficulties() throws Exception {
        // Setting the package limits the match to this app's own manifest. get(0) throws if no
        // launcher entry is declared.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        // asSubclass throws ClassCastException if the declared launcher is not an Activity.
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);

        Activity start = Robolectric.buildActivity(launcherClass).setup().get();
        Intent forwarded = nextStarted(start);
        assertEquals(ActivityChoiceGame.class.getName(), forwarded.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // The menu is started with the forwarded intent, so it gets whatever extras the launcher
        // put on it.
        Activity menu = Robolectric.buildActivity(ActivityChoiceGame.class, forwarded).setup().get();
        String version = text(menu, R.id.text_version_id);
        System.out.println("Menu shows: \"" + version + "\", Easy / Normal / Hard");
        assertEquals("Version 0.3", version);
        // All three difficulty buttons must be visible, not just present in the layout.
        for (int id : new int[] {R.id.id_easy, R.id.id_normal, R.id.id_hard}) {
            assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
        }
    }
}
