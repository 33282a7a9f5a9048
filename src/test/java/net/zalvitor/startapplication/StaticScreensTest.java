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

    private static String shownText(Activity activity) {
        return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0))
                .getText().toString();
    }

    private static String loadedPage(Activity activity, int webView) throws Exception {
        String url = shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl();
        String asset = url.substring(url.lastIndexOf('/') + 1);
        activity.getAssets().open(asset).close();
        return url;
    }

    @Test
    public void infoShowsItsTextAndBackClosesIt() {
        InfoActivity info = start(InfoActivity.class);
        assertEquals(info.getString(R.string.infoCenter), shownText(info));
        assertEquals(View.INVISIBLE, info.findViewById(R.id.actionInfo).getVisibility());
        click(info, R.id.actionBack);
        assertTrue(info.isFinishing());
    }

    @Test
    public void imprintShowsTheBundledPageOfTheStoredLanguageAndBackOpensTheMenu() throws Exception {
        prefs().edit().putString("language", "de").commit();
        ImprintActivity imprint = start(ImprintActivity.class);
        assertEquals("file:///android_asset/impressum-de.html", loadedPage(imprint, R.id.imprintWebview));
        click(imprint, R.id.actionInfo);
        started(imprint, InfoActivity.class);
        click(imprint, R.id.actionBack);
        started(imprint, MenuActivity.class);

        prefs().edit().putString("language", "is").commit();
        assertEquals("file:///android_asset/impressum-en.html",
                loadedPage(start(ImprintActivity.class), R.id.imprintWebview));
    }

    @Test
    public void privacyShowsTheBundledPageOfTheStoredLanguageAndBackOpensTheMenu() throws Exception {
        prefs().edit().putString("language", "de").commit();
        PrivacyActivity privacy = start(PrivacyActivity.class);
        assertEquals("File:///android_asset/privacy-de.html", loadedPage(privacy, R.id.privacyWebview));
        click(privacy, R.id.actionInfo);
        started(privacy, InfoActivity.class);
        click(privacy, R.id.actionBack);
        started(privacy, MenuActivity.class);

        prefs().edit().putString("language", "en").commit();
        assertEquals("File:///android_asset/privacy-en.html",
                loadedPage(start(PrivacyActivity.class), R.id.privacyWebview));
    }

    @Test
    public void theDisclaimerScreenIsRegisteredAndShowsItsText() throws Exception {
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), CentaurActivity.class), 0);
        CentaurActivity disclaimer = start(CentaurActivity.class);
        assertEquals(disclaimer.getString(R.string.centaurDisclaimer), shownText(disclaimer));
    }
}
