/*
 * Checks the awards screen built from stored exercise entries: a done entry
 * "counter#date#category#title#code" earns an award button, numbered from 1000 in key order, while
 * a "title#code" entry earns none. Tests fill the preferences through Screens, start the screen,
 * then read where buttons sit, the tier headings, the award dialog and the screens that the action
 * buttons start.
 */
package net.zalvitor.startapplication;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static net.zalvitor.startapplication.Screens.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AwardActivityTest {

    /**
     * The 17 keys in the order storeLists writes them: six short, six normal and five long.
     */
    private static final String[] KEYS = {"sn0", "sn1", "sn2", "sn3", "sn4", "sn5", "mn0", "mn1", "mn2", "mn3",
            "mn4", "mn5", "ln0", "ln1", "ln2", "ln3", "ln4"};

    /** 17 stored exercises (tiers of 6, 5, 4 and 2), the first count of them done. */
    private static void storeDone(int count) {
        storeLists(6, 6, 5);
        for (int i = 0; i < count; i++) {
            String entry = prefs().getString(KEYS[i], null);
            // Rewrites the stored "title#code" as a done entry. i / 6 gives category 3 for i from
            // 0 to 5, 4 for 6 to 11 and 5 for 12 to 16, so i = 7 (mn1) is stored with category 4.
            prefs().edit().putString(KEYS[i], String.format("%03d#01.12.2026#%d#%s", i, 3 + i / 6, entry)).commit();
        }
    }

    private static int tierOf(AwardActivity awards, int button) {
        // The id of the container that holds a button, which tells the tier it was placed in.
        return ((View) awards.findViewById(button).getParent()).getId();
    }

    @Test
    public void aDoneExerciseGivesAnAwardWhoseDialogShowsNameDateAndCategory() {
        storeLists(6, 6, 5);
        prefs().edit().putString("nickname", "Ana").putString("sn0", "Squats#xsn0")
                .putString("sn2", "000#01.12.2026#3#Exercise title sn2#xsn2").commit();
        AwardActivity awards = start(AwardActivity.class);
        assertEquals("Congratulations Ana, here are your iron awards.", text(awards, R.id.txtIron));
        // Only sn2 is done, because sn0 holds just a title and a code, so there is a single award,
        // 1000.
        assertNull(awards.findViewById(1001));

        click(awards, 1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Exercise title sn2", ((TextView) dialog.findViewById(R.id.awardExercise)).getText());
        assertEquals("01.12.2026", ((TextView) dialog.findViewById(R.id.awardDate)).getText());
        assertEquals("Short exercise", ((TextView) dialog.findViewById(R.id.awardCategory)).getText());
        dialog.findViewById(R.id.awardBack).performClick();
        assertFalse(dialog.isShowing());

        click(awards, R.id.actionInfo);
        started(awards, InfoActivity.class);
        click(awards, R.id.actionHistory);
        started(awards, HistoryActivity.class);
        click(awards, R.id.actionBack);
        started(awards, MenuActivity.class);
    }

    @Test
    public void doneExercisesFillTheIronTierThenTheBronzeTier() {
        storeDone(8);
        AwardActivity awards = start(AwardActivity.class);
        assertEquals("Congratulations, you have completed the iron tier.", text(awards, R.id.txtIron));
        // With 8 done, awards 1000 to 1005 sit in containers 100 and 101, and 1006 and 1007 sit in
        // 200. There is no award 1008 and no container 300.
        assertEquals(100, tierOf(awards, 1000));
        assertEquals(101, tierOf(awards, 1005));
        assertEquals(200, tierOf(awards, 1006));
        assertEquals(200, tierOf(awards, 1007));
        assertNull(awards.findViewById(1008));
        assertEquals("Bronze awards", text(awards, 5000));
        assertNull(awards.findViewById(300));

        click(awards, 1007);
        // Award 1007 is mn1, which is stored with category 4.
        assertEquals("Normal exercise",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.awardCategory)).getText());
    }

    @Test
    public void everyExerciseDoneFillsAllTiersAndStoresDone() {
        storeDone(17);
        AwardActivity awards = start(AwardActivity.class);
        assertEquals(300, tierOf(awards, 1014));
        // All 17 done give awards 1000 to 1016, and 1014 sits in container 300.
        assertNotNull(awards.findViewById(1016));
        assertEquals("Bronze tier completed", text(awards, 5000));
        assertEquals("Silver tier completed", text(awards, 5100));
        assertEquals("Gold tier completed: every exercise is done!", text(awards, 5200));
        // Finishing every tier stores "done" under "exercises".
        assertEquals("done", prefs().getString("exercises", null));

        click(awards, 1016);
        // Award 1016 is ln4, which is stored with category 5.
        assertEquals("Long exercise",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.awardCategory)).getText());
    }

    @Test
    public void noStoredExercisesOrAllOfAListTooShortForAGoldTierDoneStillShowTheAwards() {
        // With empty preferences the screen still starts and shows no award.
        assertNull(start(AwardActivity.class).findViewById(1000));

        // Five entries, all marked done below, give awards 1000 to 1004. Heading 5300 is absent,
        // yet the lists still count as done.
        storeLists(2, 2, 1);
        for (String key : new String[] {"sn0", "sn1", "mn0", "mn1", "ln0"}) {
            prefs().edit().putString(key, "000#01.12.2026#3#" + prefs().getString(key, null)).commit();
        }
        AwardActivity awards = start(AwardActivity.class);
        assertEquals("Silver tier completed", text(awards, 5100));
        assertNotNull(awards.findViewById(1004));
        assertNull(awards.findViewById(5300));
        assertEquals("done", prefs().getString("exercises", null));
    }
}
