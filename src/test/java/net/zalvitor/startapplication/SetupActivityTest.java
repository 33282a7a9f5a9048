/*
 * Checks the settings screen. Back stores the nickname field and opens the menu. Each language
 * button stores its code and fetches the lists again in that language. The two clear buttons reset
 * the preferences to different depths, then fetch again. Tests wait on the last entry of each list
 * because the fetch runs in the background.
 */
package net.zalvitor.startapplication;

import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static net.zalvitor.startapplication.Screens.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    /**
     * Keys and values of the last entry of each list in English.
     */
    private static final String[] ENGLISH_LISTS = {"sn5", "Seated spinal twist#v306",
            "mn5", "Balance on one leg#v406", "ln4", "Long stretching routine#v505"};

    @Test
    public void backSavesTheNicknameAndOpensTheMenuAndInfoOpensInfo() {
        SetupActivity setup = start(SetupActivity.class);
        ((EditText) setup.findViewById(R.id.nicknameLabelText)).setText("Ana");
        click(setup, R.id.actionInfo);
        started(setup, InfoActivity.class);
        // Back, not typing, is what stores the nickname.
        click(setup, R.id.actionBack);
        assertEquals("Ana", prefs().getString("nickname", null));
        started(setup, MenuActivity.class);
        assertTrue(setup.isFinishing());
    }

    @Test
    public void aLanguageButtonStoresItsCodeAndReloadsTheListsInThatLanguage() throws Exception {
        prefs().edit().putString("language", "en").commit();
        SetupActivity setup = start(SetupActivity.class);
        // A stored en checks the first language button.
        assertTrue(((RadioButton) setup.findViewById(R.id.languageOne)).isChecked());

        click(setup, R.id.languageTwo);
        assertEquals("de", prefs().getString("language", null));
        // Button two stores de, and the German titles arrive in the background.
        waitFor("sn5", "Wirbeldrehung im Sitzen#v306", "mn5", "Einbeinstand#v406", "ln4", "Lange Dehnroutine#v505");

        // Buttons three, four and one store el, is and en, one after the other.
        int[] buttons = {R.id.languageThree, R.id.languageFour, R.id.languageOne};
        String[] codes = {"el", "is", "en"};
        for (int i = 0; i < buttons.length; i++) {
            click(setup, buttons[i]);
            assertEquals(codes[i], prefs().getString("language", null));
        }
        // Only the final choice, English, is waited for.
        waitFor(ENGLISH_LISTS);
    }

    @Test
    public void clearAllWipesEverythingAndResetsTheLanguageToTheDevicesThenReloads() throws Exception {
        prefs().edit().putString("language", "de").putString("nickname", "Ana").putBoolean("centaur", false)
                .putInt("number", 0).putString("sn0", "000#01.12.2026#3#Schulterkreisen#v301").commit();
        SetupActivity setup = start(SetupActivity.class);

        // Clear all empties the nickname field, removes nickname and centaur, sets the counter to
        // -1 and stores the device language, here en.
        click(setup, R.id.clearAll);
        assertEquals("", ((EditText) setup.findViewById(R.id.nicknameLabelText)).getText().toString());
        assertEquals("en", prefs().getString("language", null));
        assertTrue(((RadioButton) setup.findViewById(R.id.languageOne)).isChecked());
        assertFalse(prefs().contains("nickname"));
        assertFalse(prefs().contains("centaur"));
        assertEquals(-1, prefs().getInt("number", 0));
        waitFor(ENGLISH_LISTS);
        // sn0 comes back as a not-done English entry.
        assertEquals("Shoulder circles#v301", prefs().getString("sn0", null));
    }

    @Test
    public void clearExercisesKeepsLanguageNicknameAndCentaurThenReloads() throws Exception {
        prefs().edit().putString("language", "de").putString("nickname", "Ana").putBoolean("centaur", false)
                .putInt("number", 0).putString("sn0", "000#01.12.2026#3#Schulterkreisen#v301")
                .putString("sn9", "Alte Übung aus der Liste#v399").commit();
        SetupActivity setup = start(SetupActivity.class);

        click(setup, R.id.clearExercises);
        // Clear exercises keeps the language, nickname and centaur but resets the counter to -1.
        assertEquals("de", prefs().getString("language", null));
        assertEquals("Ana", prefs().getString("nickname", null));
        assertFalse(prefs().getBoolean("centaur", true));
        assertEquals(-1, prefs().getInt("number", 0));
        assertFalse(prefs().contains("sn9"));
        // sn0 comes back not done, in German.
        waitFor("sn0", "Schulterkreisen#v301", "mn5", "Einbeinstand#v406", "ln4", "Lange Dehnroutine#v505");
    }
}
