/*
 * Checks the main menu. Exercises swaps the main buttons for the three category buttons. A
 * category opens the web screen with a URL built from the stored language, the category number and
 * the codes of done entries. A "page" extra chooses the view on start, and Exit shows a goodbye,
 * then finishes after five seconds.
 */
package net.zalvitor.startapplication;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static net.zalvitor.startapplication.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * Starts the menu with a "page" extra, as the web screen does with page 11 when it returns.
     */
    private static MenuActivity menuAtPage(int page) {
        return start(MenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("page", page));
    }

    /**
     * Checks the visibility of the three category buttons (shown), the four main buttons (hidden)
     * and Back (back).
     */
    private static void assertSubMenu(MenuActivity menu, int shown, int hidden, int back) {
        for (int id : new int[] {R.id.menuShort, R.id.menuNormal, R.id.menuLong}) {
            assertEquals(shown, menu.findViewById(id).getVisibility());
        }
        for (int id : new int[] {R.id.menuExercise, R.id.menuAward, R.id.MenuSetup, R.id.menuExit}) {
            assertEquals(hidden, menu.findViewById(id).getVisibility());
        }
        assertEquals(back, menu.findViewById(R.id.actionBack).getVisibility());
    }

    @Test
    public void exercisesShowsTheSubMenuAndBackReturnsFromIt() {
        MenuActivity menu = start(MenuActivity.class);
        // The main view: categories gone, main buttons visible, Back invisible.
        assertSubMenu(menu, View.GONE, View.VISIBLE, View.INVISIBLE);
        click(menu, R.id.menuExercise);
        assertSubMenu(menu, View.VISIBLE, View.GONE, View.VISIBLE);
        click(menu, R.id.actionBack);
        assertSubMenu(menu, View.GONE, View.VISIBLE, View.INVISIBLE);
    }

    @Test
    public void aCategoryOpensItsPageWithTheCodesOfItsDoneExercisesOnly() {
        storeLists(3, 2, 0);
        // sn0 and sn2 are done among the short entries and mn1 among the normal ones; sn1 is not
        // done.
        prefs().edit().putString("sn0", "000#01.12.2026#3#Exercise title sn0#xsn0")
                .putString("sn1", "Squats#xsn1").putString("sn2", "001#02.12.2026#3#Exercise title sn2#xsn2")
                .putString("mn1", "002#02.12.2026#4#Exercise title mn1#xmn1").commit();
        MenuActivity menu = start(MenuActivity.class);
        click(menu, R.id.menuShort);
        Intent web = started(menu, WebActivity.class);
        // Only short codes, in key order, go into the complete parameter, and the short category
        // is page 11.
        assertEquals(CATEGORY + "&complete=xsn0,xsn2", web.getStringExtra("URL"));
        assertEquals(11, web.getIntExtra("page", -1));
        assertTrue(menu.isFinishing());

        // No long entries are stored, so the URL carries cat3=5 and no complete parameter.
        click(menu, R.id.menuLong);
        assertEquals("https://exercises.example/virtual-exercises?localize=en&cat3=5",
                started(menu, WebActivity.class).getStringExtra("URL"));
    }

    @Test
    public void aPageExtraOpensTheSubMenuOrACategory() {
        // Pages 11 and 1 both open the category view.
        assertSubMenu(menuAtPage(11), View.VISIBLE, View.GONE, View.VISIBLE);
        assertSubMenu(menuAtPage(1), View.VISIBLE, View.GONE, View.VISIBLE);
        prefs().edit().putString("language", "de").putString("mn0", "000#01.12.2026#4#Kniebeugen mit Stuhl#v402")
                .commit();
        // Page 4 opens category 4 directly, in German, with mn0's code v402.
        MenuActivity menu = menuAtPage(4);
        assertEquals("https://exercises.example/virtual-exercises?localize=de&cat3=4&complete=v402",
                started(menu, WebActivity.class).getStringExtra("URL"));
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MenuActivity menu = start(MenuActivity.class);
        int[] buttons = {R.id.menuAward, R.id.MenuSetup, R.id.menuPrivacy, R.id.MenuImprint, R.id.actionInfo};
        Class<?>[] screens = {AwardActivity.class, SetupActivity.class, PrivacyActivity.class,
                ImprintActivity.class, InfoActivity.class};
        // buttons[i] must start screens[i].
        for (int i = 0; i < buttons.length; i++) {
            click(menu, buttons[i]);
            started(menu, screens[i]);
        }
    }

    @Test
    public void exitShowsTheGoodbyeWithTheNicknameAndClosesAfterFiveSeconds() {
        prefs().edit().putString("nickname", "Ana").commit();
        MenuActivity menu = start(MenuActivity.class);
        click(menu, R.id.menuExit);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.shutDown).getVisibility());
        assertEquals("Goodbye Ana! See you soon.", text(menu, R.id.shutDown));
        // The menu is still open at four seconds and finishing at five.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(menu.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(menu.isFinishing());
    }
}
