package net.zalvitor.startapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the app's preferences, starting screens and reading what they start. */
final class Screens {

    static final String CATEGORY = "https://exercises.example/virtual-exercises?localize=en&cat3=3";

    private Screens() {}

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("general_settings", Context.MODE_PRIVATE);
    }

    /** Stores that many not-done exercises per category, as "title#code" under sn, mn and ln. */
    static void storeLists(int shortCount, int normalCount, int longCount) {
        SharedPreferences.Editor edit = prefs().edit();
        String[] prefixes = {"sn", "mn", "ln"};
        int[] counts = {shortCount, normalCount, longCount};
        for (int k = 0; k < 3; k++) {
            for (int i = 0; i < counts[k]; i++) {
                edit.putString(prefixes[k] + i, "Exercise title " + prefixes[k] + i + "#x" + prefixes[k] + i);
            }
        }
        edit.commit();
    }

    /** Waits (up to 20 s) until each key holds its value, for the background fetches. */
    static void waitFor(String... keysAndValues) throws InterruptedException {
        for (int tries = 0; tries < 200; tries++) {
            boolean all = true;
            for (int i = 0; i < keysAndValues.length; i += 2) {
                all &= keysAndValues[i + 1].equals(prefs().getString(keysAndValues[i], null));
            }
            if (all) return;
            Thread.sleep(100);
        }
        fail("not fetched: " + prefs().getAll());
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next screen that the activity started, checked to be of the given class. */
    static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String today() {
        return new SimpleDateFormat("dd.MM.yyyy").format(new Date());
    }
}
