/*
 * Shows the info screen in the language saved in "general_settings". The action bar's info button
 * is hidden, and its back button simply closes the screen. HistoryActivity and ImprintActivity
 * open this screen without finishing themselves, so closing it returns to the one that started it.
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

public class InfoActivity extends AppCompatActivity
{
    WebView webview;
    Intent intent;
    int item;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SharedPreferences spGet = getSharedPreferences("general_settings", MODE_PRIVATE);
        String centaurLocale = spGet.getString("language", "");

        //Localize App
        Resources res = InfoActivity.this.getResources();
        android.util.DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            conf.setLocale(new Locale(centaurLocale));
        else
            conf.locale = new Locale(centaurLocale);
        // Must come before setContentView so the layout inflates with the stored locale. An
        // unsaved language gives an empty Locale.
        res.updateConfiguration(conf, dm);

        intent = getIntent();
        // The "page" extra, or -1 when the starting intent carries none.
        item = intent.getIntExtra("page", -1);

        setContentView(R.layout.activity_info);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_actionbar);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        View view = getSupportActionBar().getCustomView();
        Button btn_info = view.findViewById(R.id.actionInfo);
        Button btn_back = view.findViewById(R.id.actionBack);

        // Hidden because this already is the info screen. INVISIBLE keeps the button's space in
        // the custom bar, unlike GONE.
        btn_info.setVisibility(View.INVISIBLE);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No new screen is started; the previous activity on the back stack reappears.
                finish();
            }
        });
    }

    /**
     * Returns false without calling the superclass, which skips Activity's default key handling,
     * for example for Back. Only the action-bar back button leaves this screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return false;
    }
}
