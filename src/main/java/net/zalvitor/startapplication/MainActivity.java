/*
 * Shows a splash image, settles the app language, and starts downloading exercise links in the
 * background, then moves on to SetupActivity or MenuActivity. All of this setup happens in the
 * CustomCountDownTimer constructor. It picks the locale, writes the first-start preferences, and
 * starts three threads. Each thread downloads one category page and saves its links under its own
 * key prefix. After four seconds onFinish chooses the next screen from bCentaur, and tapping the
 * splash cancels the timer and makes the same choice at once. The threads are not joined, so the
 * next screen can open before they have saved anything.
 */
package net.zalvitor.startapplication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MainActivity extends AppCompatActivity
{
    CustomCountDownTimer customCountDownTimer;
    /**
     * True means first start. The field keeps that value for this run even after the timer writes
     * "centaur" as false, so the first run still goes to SetupActivity.
     */
    Boolean bCentaur = false;
    String centaurLocale;
    ImageView splashScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        splashScreen = findViewById(R.id.splashButton);
        splashScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the timer so onFinish cannot open a second screen after this one.
                customCountDownTimer.cancel();
                Intent intent;

                if (bCentaur) {
                    intent = new Intent(MainActivity.this, SetupActivity.class);
                    intent.putExtra("page",3);
                } else {
                    intent = new Intent(MainActivity.this, MenuActivity.class);
                    intent.putExtra("page",0);
                }
                startActivity(intent);
                finish();
            }
        });
        SharedPreferences spGet = getSharedPreferences("general_settings", MODE_PRIVATE);
        // Defaults to true, so a fresh install with no stored flag counts as a first start. This
        // must be read before the timer is built, because the timer rewrites the stored flag.
        bCentaur = spGet.getBoolean("centaur", true);
        getSupportActionBar().hide();

        // Runs four seconds in total. The 2.5-second tick interval has no effect because onTick is
        // empty. Building the timer already does the setup work and starts the downloads.
        customCountDownTimer = new CustomCountDownTimer(4000,2500);
        customCountDownTimer.start();
    }

    @Override
    protected void onDestroy()
    {
        // A splash left by Back or recreated by rotation opens no screen from this timer.
        customCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * All of its work runs in the constructor, that is, when onCreate creates the timer, not when
     * it starts. onFinish only performs the navigation.
     */
    public class CustomCountDownTimer extends CountDownTimer {
        public CustomCountDownTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
            //Get settings from file
            SharedPreferences spGet = getSharedPreferences("general_settings", MODE_PRIVATE);
            bCentaur = spGet.getBoolean("centaur", true);
            centaurLocale = spGet.getString("language", "");

            // An empty stored language means none has been saved, so the device's language code is
            // used, for example "fr" on a phone set to French.
            if (centaurLocale.equals(""))
            {
                //Get phone's locale
                centaurLocale = Locale.getDefault().getLanguage();
            }
            //Localize Android Activity as well
            Resources res = MainActivity.this.getResources();
            android.util.DisplayMetrics dm = res.getDisplayMetrics();
            android.content.res.Configuration conf = res.getConfiguration();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                conf.setLocale(new Locale(centaurLocale));
            else
                conf.locale = new Locale(centaurLocale);
            // Applies the chosen language to this activity's resources. The same centaurLocale
            // string is later sent with each download request.
            res.updateConfiguration(conf, dm);

            // Persist values in SharedPreferences
            SharedPreferences spEdit = getSharedPreferences("general_settings", MODE_PRIVATE);
            //if first start, check localization and set them
            if (bCentaur) {
                // Runs only on first start. Only "de", "is" and "el" are stored as they are; any
                // other code, for example "fr", is saved as "en". The centaurLocale field itself
                // is not changed, so this run's downloads still use the device code.
                if (centaurLocale.equals("de"))
                {
                    spEdit.edit().putString("language", "de").apply();
                }
                else if (centaurLocale.equals("is"))
                {
                    spEdit.edit().putString("language", "is").apply();
                }
                else if (centaurLocale.equals("el"))
                {
                    spEdit.edit().putString("language", "el").apply();
                }
                else
                {
                    spEdit.edit().putString("language", "en").apply();
                }
                // Clears the stored first-start flag with commit, which writes synchronously, and
                // stores -1 under "number".
                spEdit.edit().putBoolean("centaur", false).commit();
                spEdit.edit().putInt("number", -1).apply();
            }

            // The threads write each category's link count here: index 0 for category 3, 1 for
            // category 4 and 2 for category 5.
            final int[] linkCounts = new int[3];

            //First thread to fetch the exercise links of category 3
            Thread snThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try
                    {
                        int x = 0;
                        // Runs on its own thread, since network access is not allowed on the main
                        // thread. Each link's code is the part of its href after the first '='. An
                        // href with no '=' keeps the whole string, because indexOf returns -1 and
                        // substring(0) is the full text.
                        org.jsoup.nodes.Document document = Jsoup.connect("https://training.exercises.example/virtual-exercises/?localize=" + centaurLocale + "&cat3=" + 3).get();
                        Elements links = document.select("a[href]");
                        for (Element link : links)
                        {
                            String txtTitle = link.text();
                            String txtUrl = link.attr("href");
                            String code = txtUrl.substring(txtUrl.indexOf("=") + 1);
                            String result = spGet.getString("sn"+x,"failure");

                            // Saves title#code under "sn" plus the link's position only when that
                            // key is still empty. x advances either way, so an existing key is
                            // never overwritten and the nth link always maps to the nth key.
                            // Example: with sn0 already stored, the first link is skipped and the
                            // second is written as sn1.
                            if (result.equals("failure"))
                            {
                                spEdit.edit().putString("sn"+x, txtTitle + "#" + code).apply();
                                x++;
                            }
                            else
                            {
                                x++;
                            }
                        }
                        // Reached only if the page loaded. A failed connection throws IOException
                        // before any key is written and leaves the count at 0.
                        linkCounts[0]=x;
                    }
                    catch (IOException ignored)
                    {
                        //ignored
                    }
                }});
            if (snThread.isAlive())
            {
                try
                {
                    Thread.sleep(500);
                }
                catch (Exception ignored)
                {
                    //ignored
                }
            }
            else
            {
                snThread.start();
            }

            //Second thread to fetch the exercise links of category 4
            Thread mnThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try
                    {
                        int x = 0;
                        // Same steps as the first thread, but for category 4 and the mn keys, with
                        // the count going to index 1.
                        org.jsoup.nodes.Document document = Jsoup.connect("https://training.exercises.example/virtual-exercises/?localize=" + centaurLocale + "&cat3=" + 4).get();
                        Elements links = document.select("a[href]");
                        for (Element link : links)
                        {
                            String txtTitle = link.text();
                            String txtUrl = link.attr("href");
                            String code = txtUrl.substring(txtUrl.indexOf("=") + 1);
                            String result = spGet.getString("mn"+x,"failure");
                            if (result.equals("failure"))
                            {
                                spEdit.edit().putString("mn"+x, txtTitle + "#" + code).apply();
                                x++;
                            }
                            else
                            {
                                x++;
                            }
                        }
                        linkCounts[1]=x;
                    }
                    catch (IOException ignored)
                    {
                        //ignored
                    }
                }});
            if (mnThread.isAlive())
            {
                try
                {
                    Thread.sleep(500);
                }
                catch (Exception ignored)
                {
                    //ignored
                }
            }
            else {
                mnThread.start();
            }

            //Third thread for the exercise links of category 5
            Thread lnThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try
                    {
                        int x = 0;
                        // Same steps again for category 5 and the ln keys, with the count going to
                        // index 2.
                        org.jsoup.nodes.Document document = Jsoup.connect("https://training.exercises.example/virtual-exercises/?localize=" + centaurLocale + "&cat3=" + 5).get();
                        Elements links = document.select("a[href]");
                        for (Element link : links)
                        {
                            String txtTitle = link.text();
                            String txtUrl = link.attr("href");
                            String code = txtUrl.substring(txtUrl.indexOf("=") + 1);
                            String result = spGet.getString("ln"+x,"failure");
                            if (result.equals("failure"))
                            {
                                spEdit.edit().putString("ln"+x, txtTitle + "#" + code).apply();
                                x++;
                            }
                            else
                            {
                                x++;
                            }
                        }
                        linkCounts[2]=x;
                    }
                    catch (IOException ignored)
                    {
                        //ignored
                    }
                }});
            lnThread.start();
        }
        @Override
        public void onTick(long millisUntilFinished)
        {
            //Do nothing here, as everything is done in constructor.
        }

        @Override
        public void onFinish()
        {
            Intent intent;

            // Reads the bCentaur field, which still holds the value read at launch. SetupActivity
            // is sent page 3 and MenuActivity page 0, the same as the tap handler in onCreate.
            if (bCentaur)
            {
                intent = new Intent(MainActivity.this, SetupActivity.class);
                intent.putExtra("page",3);
            }
            else
            {
                intent = new Intent(MainActivity.this, MenuActivity.class);
                intent.putExtra("page",0);
            }
            // The splash finishes so that Back from the next screen does not return to it.
            startActivity(intent);
            finish();
        }
    }
}
