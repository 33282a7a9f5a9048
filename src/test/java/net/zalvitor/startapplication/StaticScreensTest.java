/*
 * Checks four screens with fixed content. Info and the disclaimer each show one text view holding
 * a string resource. Imprint and privacy load a bundled HTML page chosen by the stored language,
 * and assertBundledPageByLanguage runs the same checks on both.
 */
package net.zalvitor.startapplication;

import android.app.Activity;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static net.zalvitor.startapplication.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Info, imprint, privacy and the disclaimer screen. */
@RunWith(RobolectricTestRunner.class)
public class StaticScreensTest {

    /**
     * Reads the first child of the content view, which is where these screens put their text.
     */
    private static String shownText(Activity activity) {
        return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0))
                .getText().toString();
    }

    private static String loadedPage(Activity activity, int webView) throws Exception {
        String url = shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl();
        // The file name after the last slash must name an asset; open throws if it does not exist,
        // which fails the test.
        String asset = url.substring(url.lastIndexOf('/') + 1);
        activity.getAssets().open(asset).close();
        return url;
    }

    @Test
    public void infoShowsItsTextAndBackClosesIt() {
        InfoActivity info = start(InfoActivity.class);
        assertEquals(info.getString(R.string.infoCenter), shownText(info));
        // The info button is hidden on the info screen itself.
        assertEquals(View.INVISIBLE, info.findViewById(R.id.actionInfo).getVisibility());
        click(info, R.id.actionBack);
        assertTrue(info.isFinishing());
    }

    /** The page in German for "de", else in English; Info opens the info screen, Back the menu. */
    private static void assertBundledPageByLanguage(Class<? extends Activity> screen, int webView,
            String german, String otherLanguage, String english) throws Exception {
        // de gives the German page, and the other code passed in, is or en, must give the English
        // one.
        prefs().edit().putString("language", "de").commit();
        Activity page = start(screen);
        assertEquals(german, loadedPage(page, webView));
        click(page, R.id.actionInfo);
        started(page, InfoActivity.class);
        click(page, R.id.actionBack);
        started(page, MenuActivity.class);

        prefs().edit().putString("language", otherLanguage).commit();
        // A new start reads the changed language.
        assertEquals(english, loadedPage(start(screen), webView));
    }

    @Test
    public void imprintShowsTheBundledPageOfTheStoredLanguageAndBackOpensTheMenu() throws Exception {
        assertBundledPageByLanguage(ImprintActivity.class, R.id.imprintWebview,
                "file:///android_asset/impressum-de.html", "is", "file:///android_asset/impressum-en.html");
    }

    @Test
    public void privacyShowsTheBundledPageOfTheStoredLanguageAndBackOpensTheMenu() throws Exception {
        assertBundledPageByLanguage(PrivacyActivity.class, R.id.privacyWebview,
                "File:///android_asset/privacy-de.html", "en", "File:///android_asset/privacy-en.html");
    }

    @Test
    public void theDisclaimerScreenIsRegisteredAndShowsItsText() throws Exception {
        // getActivityInfo throws NameNotFoundException when the manifest does not declare the
        // screen.
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), CentaurActivity.class), 0);
        CentaurActivity disclaimer = start(CentaurActivity.class);
        assertEquals(disclaimer.getString(R.string.centaurDisclaimer), shownText(disclaimer));
    }
}
