/*
 * Shows a bundled privacy page in a WebView, picking the German or English asset by the stored
 * language after applying that language to the app's resources. The back button in the custom
 * action bar starts MenuActivity and ends this screen. The info button opens InfoActivity on top
 * of it, and the hardware back key is ignored.
 */
package net.zalvitor.startapplication;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import java.util.Locale;

public class PrivacyActivity extends AppCompatActivity {

    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get actual language code
        String centaurLocale = getSharedPreferences("general_settings", Context.MODE_PRIVATE).getString("language", "");

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {conf.setLocale(new Locale(centaurLocale));}else {conf.locale = new Locale(centaurLocale);}
        // Must come before setContentView so the layout inflates with the chosen language.
        res.updateConfiguration(conf, dm);

        setContentView(R.layout.activity_privacy);

        // Create Action Bar
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_actionbar);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        View view = getSupportActionBar().getCustomView();
        Button btnInfo = view.findViewById(R.id.actionInfo);
        Button btnBack = view.findViewById(R.id.actionBack);

        webview = findViewById(R.id.privacyWebview);
        // A WebViewClientImpl built with this activity receives the view's page callbacks.
        WebViewClientImpl webViewClient = new WebViewClientImpl(this);
        webview.setWebViewClient(webViewClient);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.setScrollbarFadingEnabled(false);
        // Enable js in here
        webview.getSettings().setJavaScriptEnabled(true);

        // Choose local html page according locale
        String htmlUrl;
        // Only the exact code de selects the German page; any other value, including empty, falls
        // back to English.
        if (centaurLocale.equals("de"))
            htmlUrl = "File:///android_asset/privacy-de.html";
        else
            htmlUrl = "File:///android_asset/privacy-en.html";
        webview.loadUrl(htmlUrl);

        // Listener for "back" and "info" button
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //Go to main menue
                // Starts a fresh menu with no page extra, so it opens on the main menu, and this
                // screen is finished.
                Intent intent = new Intent(PrivacyActivity.this, MenuActivity.class);
                startActivity(intent);
                finish();
            }
        });

        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //Go to info page
                // This activity is not finished, so leaving the info screen comes back here.
                Intent intent = new Intent(PrivacyActivity.this, InfoActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling the superclass skips the Activity's default key
        // handling, so the back key does nothing.
        return false;
    } //Block back button
}
