/*
 * Checks the history list: it has one row per stored entry in short, normal, long order, done rows
 * show a check mark, and tapping a row that is not done opens that exercise.
 */
package net.zalvitor.startapplication;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static net.zalvitor.startapplication.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Test
    public void rowsShowEveryStoredExerciseWithDoneOnesCheckedAndOpenTheOthers() {
        storeLists(2, 1, 1);
        // sn0 is done. sn1 holds only a title and a code, so its row shows the title, Squats, with
        // no check mark.
        prefs().edit().putString("sn0", "000#01.12.2026#3#Exercise title sn0#xsn0").putString("sn1", "Squats#xsn1")
                .commit();
        HistoryActivity history = start(HistoryActivity.class);
        ListView list = history.findViewById(R.id.historyListView);
        assertEquals(4, list.getAdapter().getCount());
        String[] names = {"Exercise title sn0", "Squats", "Exercise title mn0", "Exercise title ln0"};
        for (int i = 0; i < names.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.historyExerciseName)).getText());
            assertEquals(i == 0 ? View.VISIBLE : View.INVISIBLE,
                    row.findViewById(R.id.imageChecked).getVisibility());
        }

        // Row 0 is done, so tapping it starts nothing.
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(history).getNextStartedActivity());
        list.performItemClick(null, 2, 0);
        // Row 2 is mn0, so its URL is the show page with code xmn0 followed by the key mn0.
        assertEquals("https://training.exercises.example/virtual-exercises/show.php?code=xmn0mn0",
                started(history, CustomActivity.class).getStringExtra("URL"));
        assertTrue(history.isFinishing());

        click(history, R.id.actionInfo);
        started(history, InfoActivity.class);
        click(history, R.id.actionBack);
        // Back leads to the awards screen, not to the menu.
        started(history, AwardActivity.class);
    }
}
