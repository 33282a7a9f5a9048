/*
 * Checks the splash screen. On start it stores default settings when none exist and fetches the
 * three exercise lists in the background, in the stored language. After four seconds it opens
 * setup, while a tap opens the menu instead. waitFor polls the preferences because the fetch runs
 * off the main thread.
 */
package net.zalvitor.startapplication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static net.zalvitor.startapplication.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartStoresDefaultsFetchesTheListsAndOpensSetup() throws Exception {
        MainActivity splash = start(MainActivity.class);
        // The last entry of each list (sn5, mn5, ln4) shows that the whole fetch has been stored.
        waitFor("sn5", "Seated spinal twist#v306", "mn5", "Balance on one leg#v406",
                "ln4", "Long stretching routine#v505");
        SharedPreferences prefs = prefs();
        assertEquals("en", prefs.getString("language", null));
        assertFalse(prefs.getBoolean("centaur", true));
        // Defaults on a first start: English, centaur false and counter -1.
        assertEquals(-1, prefs.getInt("number", 0));
        assertEquals("Shoulder circles#v301", prefs.getString("sn0", null));
        assertEquals("Wall push-ups#v401", prefs.getString("mn0", null));
        assertEquals("Brisk walking route#v501", prefs.getString("ln0", null));

        // Nothing has started at 3.9 seconds. The next 100 ms reach the four-second mark, and
        // setup opens with page 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, started(splash, SetupActivity.class).getIntExtra("page", -1));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartKeepsStoredEntriesFetchesInTheStoredLanguageAndATapOpensTheMenu() throws Exception {
        prefs().edit().putBoolean("centaur", false).putString("language", "de")
                .putString("sn0", "000#01.12.2026#3#Shoulder circles#v301").commit();
        MainActivity splash = start(MainActivity.class);
        waitFor("sn5", "Wirbeldrehung im Sitzen#v306", "mn5", "Einbeinstand#v406", "ln4", "Lange Dehnroutine#v505");
        // The fetch does not overwrite a stored done entry, while missing keys such as sn1 are
        // filled in German.
        assertEquals("000#01.12.2026#3#Shoulder circles#v301", prefs().getString("sn0", null));
        assertEquals("Nackendehnung#v302", prefs().getString("sn1", null));

        click(splash, R.id.splashButton);
        assertEquals(0, started(splash, MenuActivity.class).getIntExtra("page", -1));
        // After the tap, the timer starts no second screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void leavingTheSplashBeforeItsTimeOpensNoScreen() throws Exception {
        prefs().edit().putBoolean("centaur", false).commit();
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("ln4", "Long stretching routine#v505");
        // When the splash is destroyed before its four seconds are up, no screen opens.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void firstStartKeepsDeIsElAndStoresEnglishForAnyOtherDeviceLanguage() throws Exception {
        Locale device = Locale.getDefault();
        // Each pair gives the device language and the language that should be stored: de, is and
        // el are kept, and fr falls back to en.
        String[][] cases = {{"de", "de"}, {"is", "is"}, {"el", "el"}, {"fr", "en"}};
        try {
            for (String[] languages : cases) {
                prefs().edit().clear().commit();
                Locale.setDefault(new Locale(languages[0]));
                start(MainActivity.class);
                assertEquals(languages[1], prefs().getString("language", null));
                // Only de gets German titles; for is and el the fetched titles are English, as for
                // fr. Waiting lets each fetch finish before the next round clears the preferences.
                waitFor("ln4", languages[0].equals("de") ? "Lange Dehnroutine#v505" : "Long stretching routine#v505");
            }
        } finally {
            // Restores the device locale so that later tests see the usual default.
            Locale.setDefault(device);
        }
    }
}
