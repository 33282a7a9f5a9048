/*
 * Shows the imprint page from the app's bundled HTML assets in a WebView, after applying the
 * language saved in "general_settings" to the resources. The stored language picks the asset: "de"
 * loads the German file, and any other value, including the empty default, loads the English one.
 * The custom action bar leads back to MenuActivity or on to InfoActivity.
 */
package net.zalvitor.startapplication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import java.util.Locale;

public class ImprintActivity extends AppCompatActivity
{
    WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SharedPreferences spGet = getSharedPreferences("general_settings", MODE_PRIVATE);
        // This is empty when no language has been saved. MainActivity's timer writes this key on
        // first start.
        String centaurLocale = spGet.getString("language", "");

        //Localize App
        Resources res = ImprintActivity.this.getResources();
        android.util.DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            conf.setLocale(new Locale(centaurLocale));
        else
            conf.locale = new Locale(centaurLocale);
        // Applied before setContentView so the layout and its strings are inflated in the stored
        // language. An empty string gives a Locale with no language.
        res.updateConfiguration(conf, dm);


        setContentView(R.layout.activity_imprint);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_actionbar);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        View view = getSupportActionBar().getCustomView();
        Button btn_info = view.findViewById(R.id.actionInfo);
        Button btn_back = view.findViewById(R.id.actionBack);

        webview = findViewById(R.id.imprintWebview);
        // Page loads in this WebView are handled by WebViewClientImpl, which is built with this
        // activity.
        WebViewClientImpl webViewClient = new WebViewClientImpl(this);
        webview.setWebViewClient(webViewClient);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.setScrollbarFadingEnabled(false);
        webview.getSettings().setJavaScriptEnabled(true);

        String url;
        // The comparison is exact, so only the lowercase code "de" selects the German page.
        if (centaurLocale.equals("de"))
        {
            url = "file:///android_asset/impressum-de.html";
        }
        else
        {
            url = "file:///android_asset/impressum-en.html";
        }
        webview.loadUrl(url);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back always returns to MenuActivity and finishes this screen, whichever screen
                // opened it.
                Intent intent = new Intent(ImprintActivity.this, MenuActivity.class);
                startActivity(intent);
                finish();
            }
        });

        btn_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen stays open, so InfoActivity's back button returns here.
                Intent intent = new Intent(ImprintActivity.this, InfoActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns false without calling the superclass, which skips Activity's default key handling,
     * for example for Back. Navigation is left to the action-bar buttons.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return false;
    }
}
