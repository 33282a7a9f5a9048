/*
 * Checks the category web screen. It loads the URL it is given and shows an encouraging line with
 * the nickname, and its WebView client watches the links that are followed. A link whose code
 * belongs to a stored entry that is not done shows the save footer. Save marks that entry done and
 * reloads the list with the code added to complete, and PDF links go to an external viewer.
 */
package net.zalvitor.startapplication;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static net.zalvitor.startapplication.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Prefix of exercise links; the code after "code=" is matched against stored entries.
     */
    private static final String EXERCISE = "https://exercises.example/show.php?code=";

    private WebActivity web;
    private WebView view;

    /**
     * Opens with page 11, which Back later hands to the menu.
     */
    private void open(String url) {
        web = start(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("URL", url).putExtra("page", 11));
        view = web.findViewById(R.id.webView);
    }

    /** Follows a link in the page as the WebView does: its client decides first. */
    private boolean follow(String url) {
        // Calls the installed client directly; a result of false means the WebView loads the URL
        // itself.
        WebViewClient client = shadowOf(view).getWebViewClient();
        return client.shouldOverrideUrlLoading(view, url);
    }

    private int footer() {
        return web.findViewById(R.id.webFooter).getVisibility();
    }

    @Test
    public void aStoredExerciseNotDoneShowsTheFooterAndSaveMarksItDoneAndReloads() {
        storeLists(3, 0, 0);
        prefs().edit().putString("nickname", "Ana").commit();
        open(CATEGORY);
        assertEquals(CATEGORY, shadowOf(view).getLastLoadedUrl());
        assertEquals("Keep going Ana, you are doing great!", text(web, R.id.animateText));
        assertEquals(View.GONE, footer());

        // xsn1 is stored and not done, so the footer appears.
        assertFalse(follow(EXERCISE + "xsn1"));
        assertEquals(View.VISIBLE, footer());
        click(web, R.id.buttonWeb);
        assertEquals("000#" + today() + "#3#Exercise title sn1#xsn1", prefs().getString("sn1", null));
        // With no counter stored, the first save writes 000 and stores 0.
        assertEquals(0, prefs().getInt("number", -1));
        // The list reloads with xsn1 added as complete, and the footer hides again.
        assertEquals(CATEGORY + "&complete=xsn1", shadowOf(view).getLastLoadedUrl());
        assertEquals(View.GONE, footer());
    }

    @Test
    public void theFooterStaysHiddenOnListPagesAndDoneEntriesAndSaveAddsToTheDoneCodes() {
        storeLists(3, 0, 0);
        prefs().edit().putString("language", "de").putInt("number", 0)
                .putString("sn0", "000#01.12.2026#3#Exercise title sn0#xsn0")
                .putString("sn1", "Squats#xsn1").commit();
        open(CATEGORY + "&complete=xsn0");
        assertEquals("Weiter so , du machst das toll!", text(web, R.id.animateText));

        // A done code, an unknown code and the list page itself each keep the footer hidden.
        follow(EXERCISE + "xsn0");
        assertEquals(View.GONE, footer());
        follow(EXERCISE + "xsn2");
        assertEquals(View.VISIBLE, footer());
        follow(EXERCISE + "zzz9");
        assertEquals(View.GONE, footer());
        follow(CATEGORY);
        assertEquals(View.GONE, footer());
        follow(EXERCISE + "xsn2");
        click(web, R.id.buttonWeb);
        // Counter 0 gives 001, and xsn2 is appended after the codes already in the URL.
        assertEquals("001#" + today() + "#3#Exercise title sn2#xsn2", prefs().getString("sn2", null));
        assertEquals(CATEGORY + "&complete=xsn0,xsn2", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void backStepsBackInThePageHistoryElseOpensTheMenuAtItsPage() {
        open(CATEGORY);
        click(web, R.id.actionInfo);
        started(web, InfoActivity.class);
        shadowOf(view).pushEntryToHistory(CATEGORY);
        shadowOf(view).pushEntryToHistory(EXERCISE + "xsn0");
        click(web, R.id.actionBack);
        // Two pages in the history make Back call goBack once without leaving.
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertNull(shadowOf(web).getNextStartedActivity());

        click(web, R.id.actionBack);
        // With no earlier page, Back opens the menu with the page this screen was given.
        assertEquals(11, started(web, MenuActivity.class).getIntExtra("page", -1));
        assertTrue(web.isFinishing());
    }

    @Test
    public void aPdfLinkOpensAnExternalViewer() {
        open(CATEGORY);
        // True means the WebView does not load the link itself, and the viewer gets the URL
        // without its query.
        assertTrue(follow("https://exercises.example/files/plan.pdf?download=1"));
        Intent viewer = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("https://exercises.example/files/plan.pdf", viewer.getDataString());
    }

    @Test
    public void aPdfLinkWithNoViewerInstalledShowsAToast() {
        open(CATEGORY);
        // Makes startActivity fail when no activity can handle the intent, so no PDF viewer can
        // open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(follow("https://exercises.example/files/plan.pdf"));
        // The client then shows a toast and returns false.
        assertEquals("No PDF Viewer Installed", ShadowToast.getTextOfLatestToast());
    }
}
