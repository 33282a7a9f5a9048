/*
 * Checks the screen that shows a single exercise page. Its URL extra is the page URL followed by
 * the stored key, here ln1, and Save marks that key's entry done. Back walks the page history
 * before it opens the history screen.
 */
package net.zalvitor.startapplication;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static net.zalvitor.startapplication.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomActivityTest {

    private static final String SHOW = "https://training.exercises.example/virtual-exercises/show.php?code=xln1";

    private static CustomActivity open() {
        return start(CustomActivity.class, new Intent(RuntimeEnvironment.getApplication(), CustomActivity.class)
                .putExtra("URL", SHOW + "ln1"));
    }

    @Test
    public void saveMarksTheExerciseDoneAndOpensTheHistory() {
        storeLists(0, 0, 2);
        // The counter starts at 4, so Save writes 005 and stores 5; ln entries get category 5.
        prefs().edit().putInt("number", 4).commit();
        CustomActivity exercise = open();
        // The page is loaded without the trailing key.
        assertEquals(SHOW, shadowOf((WebView) exercise.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, exercise.findViewById(R.id.webFooter).getVisibility());

        click(exercise, R.id.buttonWeb);
        assertEquals("005#" + today() + "#5#Exercise title ln1#xln1", prefs().getString("ln1", null));
        assertEquals(5, prefs().getInt("number", -1));
        started(exercise, HistoryActivity.class);
        assertTrue(exercise.isFinishing());
    }

    @Test
    public void backStepsBackInThePageHistoryElseOpensTheHistory() {
        CustomActivity exercise = open();
        click(exercise, R.id.actionInfo);
        started(exercise, InfoActivity.class);
        WebView view = exercise.findViewById(R.id.webView);
        // Two pages in the history make Back step back once instead of leaving.
        shadowOf(view).pushEntryToHistory(SHOW);
        shadowOf(view).pushEntryToHistory("https://training.exercises.example/files/plan.html");
        click(exercise, R.id.actionBack);
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertNull(shadowOf(exercise).getNextStartedActivity());

        // With no earlier page left, Back opens the history screen.
        click(exercise, R.id.actionBack);
        started(exercise, HistoryActivity.class);
    }
}
