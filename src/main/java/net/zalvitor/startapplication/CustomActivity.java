/*
 * Shows the web page passed in the "URL" extra and lets the user save it as done. The extra ends
 * with a three-character preference key. onCreate strips that key to load the page, while the save
 * button splits it off again, writes a '#'-joined record under that key and increments the
 * "number" counter before opening HistoryActivity. A randomly chosen image fades in and out at
 * start. The back button steps back through the page history first and opens HistoryActivity only
 * when there is no page to go back to.
 */
package net.zalvitor.startapplication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import net.zalvitor.startapplication.utils.UtilitySystem;

public class CustomActivity extends AppCompatActivity {

//----------------------------------------------------------------------------------------------

    String txtKey;
    /**
     * Page address once the key suffix has been removed.
     */
    String url;
 
    /**
     * Static, so it is shared by every instance of this activity.
     */
    static boolean clearHistory;

    WebView webview;
    ImageView imageView;

    LinearLayout linearWeb;
    Button webSave;

    /**
     * Drawable name prefixes; setAnimation appends a digit from 1 to 3.
     */
    String[] imageName = {
            "at_05_",
            "tm_01_",
            "is_09_",
            "at_07_",
            "at_07_",
            "tm_01_",
            "at_07_",
            "tm_02_",
            "de_07_",
            "de_08_",
            "de_09_",
            "is_09_",
            "tm_01_",
            "tm_02_",
            "tm_01_",
            "de_09_",
            "tm_01_",
            "tm_02_",
            "is_07_",
            "is_09_",
            "tm_01_",
            "at_07_",
            "tm_02_",
            "tm_01_"
    };

//----------------------------------------------------------------------------------------------

	@Override

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_actionbar);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        View actionBarLayout = getSupportActionBar().getCustomView();

        linearWeb = findViewById(R.id.webFooter);
        // Shows the footer that holds the save button.
        linearWeb.setVisibility(View.VISIBLE);

        Button btnInfo = actionBarLayout.findViewById(R.id.actionInfo);
        Button btnBack = actionBarLayout.findViewById(R.id.actionBack);

        webSave = findViewById(R.id.buttonWeb);
        
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // webview is assigned further down in onCreate; this listener can only run after
                // onCreate has finished.
                if(webview.canGoBack()){
                    webview.goBack();
                }else {
                  Intent intent = new Intent(CustomActivity.this, HistoryActivity.class);
                  startActivity(intent);
                  finish();
                }
                
            }
        });

        btnInfo.setOnClickListener(new View.OnClickListener(){           
        
            @Override    
            public void onClick(View v) {

                Intent intent = new Intent(CustomActivity.this, InfoActivity.class);    
                startActivity(intent);
            }
        });

        webSave.setOnClickListener(new View.OnClickListener(){           
        
            @Override    
            public void onClick(View v) {

                SharedPreferences prefs = getSharedPreferences 
                    ("general_settings", Context.MODE_PRIVATE);

                // -1 when nothing has been saved yet, so the first save writes 0 and stores 0 as
                // the new counter.
                int nummer = prefs.getInt("number", -1);
                // The year is four digits, which is what CustomAdapter's ".20" test looks for.
                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
                String datum = format.format(new Date());
                int level = 0;
                
                Intent getIntent = getIntent();
                // The extra is read again because url was already stripped in onCreate.
                url = getIntent.getStringExtra("URL");
                
                // the last three characters of the extra are the preference key, e.g. "sn5"
                txtKey = url.substring(url.length() - 3);
                // Assumes the key is exactly three characters long.
                url = url.substring(0, url.length() - 3);

                // The two-letter prefix sets the level: sn gives 3, mn 4 and ln 5, and any other
                // prefix leaves 0.
                if (txtKey.substring(0,2).equals("sn")) level = 3;
                else if (txtKey.substring(0,2).equals("mn")) level = 4;
                else if (txtKey.substring(0,2).equals("ln")) level = 5;

                // The key's earlier value is kept as the record's last field.
                String txtURL = prefs.getString(txtKey, "");
                // The record is the new counter, the date, the level and the old value joined by
                // '#', the same separator AwardActivity splits on.
                prefs.edit().putString(txtKey, UtilitySystem.convertInt(nummer + 1) + "#" + datum + "#" + 
                    level + "#" + txtURL).commit();
                // A separate edit bumps the counter, so the next save gets the next number.
                prefs.edit().putInt("number", nummer + 1).commit();

                Intent intent = new Intent(CustomActivity.this, HistoryActivity.class);    
                startActivity(intent);
                finish();

            }
        });

        webview = findViewById(R.id.webView);
        imageView = findViewById(R.id.animateWeb);
        
        setAnimation();
       
        WebViewClientImpl viewClient = new WebViewClientImpl(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("URL");
        // Drops the three-character key so that only the address is loaded.
        url = url.substring(0, url.length() - 3);    
        
        webview.setWebViewClient(viewClient);
        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webview.setScrollbarFadingEnabled(false); 
        
        WebSettings webviewSetting = webview.getSettings();
        webviewSetting.setJavaScriptEnabled(true);
        
        webview.loadUrl(url);
        clearHistory = true;

    }

//----------------------------------------------------------------------------------------------

	@Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return false;

    }

//----------------------------------------------------------------------------------------------

    private void setAnimation() {


            Random r = new Random();
            // nextInt(22) yields 0 to 21, and imageNumber is 1 to 3. Example: "tm_01_" with 2 looks
            // up the drawable "tm_01_2".
            int imageIndex = r.nextInt(22);
            // The two random picks together select one drawable name.
            String strImageName = imageName[imageIndex];
            int imageNumber = r.nextInt(3) + 1;
            
            int imageResource = this.getResources().getIdentifier
                (strImageName + imageNumber, "drawable", this.getPackageName());

            imageView.setImageResource(imageResource);

            Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            
            // Hiding the image when the fade-out ends keeps it from showing again after the
            // animation.
            anim2.setAnimationListener(new Animation.AnimationListener() {
                
                @Override
                public void onAnimationStart(Animation animation) {}
                @Override
                public void onAnimationRepeat(Animation animation) {}
                
                @Override
                public void onAnimationEnd(Animation animation) {
                    imageView.clearAnimation();
                    imageView.setVisibility(View.INVISIBLE);            
                }
            });

            // false lets each animation keep its own interpolator.
            AnimationSet animationSet = new AnimationSet(false);

            animationSet.addAnimation(anim1);
            animationSet.addAnimation(anim2);
            
            imageView.startAnimation(animationSet);

    }

//----------------------------------------------------------------------------------------------

}
