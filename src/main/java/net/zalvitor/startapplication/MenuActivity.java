/*
 * Shows the app's main menu in the stored language and sends every button press, plus a page code
 * from the launching intent, through one switch in evaluateMenu. onCreate applies the locale,
 * inflates the layout, wires all buttons to this listener and scales some margins to the screen
 * height. It then calls evaluateMenu with the intent's page extra, so the screen can open on the
 * category submenu or launch a category at once. A category choice builds a web address carrying
 * that category's completed exercises and hands it to WebActivity. Most other choices start
 * another activity and finish this one.
 */
package net.zalvitor.startapplication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

import net.zalvitor.startapplication.utils.UtilitySystem;

public class MenuActivity extends AppCompatActivity implements View.OnClickListener {

    Button btnExec, btnAward, btnSetup, btnExit, btnShort, btnNormal, btnLong, btnBack, btnInfo, btnImprint, btnPrivacy;
    TextView shutDown;
    Intent intent;
    /**
     * Screen size in pixels, filled by getDisplaySize; height drives the margin scaling in
     * setMargin.
     */
    int height, width;
    SharedPreferences prefs;
    /**
     * url is rebuilt on each category choice; centaurLocale is the language code read once in
     * onCreate and used both for resources and for the localize parameter of the address.
     */
    String url, centaurLocale;
    /**
     * Page code from the launching intent, -1 when the extra is absent.
     */
    int item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get centaur Locale from general settings
        centaurLocale = getSharedPreferences("general_settings", Context.MODE_PRIVATE).getString("language", "en");
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // API 17 and later use setLocale; older versions assign the locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {conf.setLocale(new Locale(centaurLocale));}else {conf.locale = new Locale(centaurLocale);}
        // Pushing the configuration before setContentView makes the layout inflate with strings of
        // the chosen language.
        res.updateConfiguration(conf, dm);

        setContentView(R.layout.activity_menu);
        // Must run before any setMargin call, since margins are scaled by height and it is 0 until
        // set here.
        getDisplaySize();
        shutDown = findViewById(R.id.shutDown);
        btnShort = findViewById(R.id.menuShort);       btnShort.setOnClickListener(this);
        btnNormal = findViewById(R.id.menuNormal);     btnNormal.setOnClickListener(this);
        btnLong = findViewById(R.id.menuLong);         btnLong.setOnClickListener(this);

        // A 150-pixel gap on a 2400-pixel-high screen, scaled proportionally on other screens.
        setMargin(btnShort, 0, 0, 0, 150);
        setMargin(btnNormal, 0, 0, 0, 150);

        // Create Action Bar
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_actionbar);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        View view = getSupportActionBar().getCustomView();
        btnInfo = view.findViewById(R.id.actionInfo);
        btnBack = view.findViewById(R.id.actionBack);
        // Invisible rather than gone, so the custom bar keeps the button's space while the main
        // menu shows.
        btnBack.setVisibility(View.INVISIBLE);

        btnInfo.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        btnExec = findViewById(R.id.menuExercise);     btnExec.setOnClickListener(this);
        btnAward = findViewById(R.id.menuAward);       btnAward.setOnClickListener(this);
        btnSetup = findViewById(R.id.MenuSetup);       btnSetup.setOnClickListener(this);
        btnExit = findViewById(R.id.menuExit);         btnExit.setOnClickListener(this);

        setMargin(btnExec, 0, 0, 0, 150);
        setMargin(btnAward, 0, 0, 0, 150);
        setMargin(btnExit, 0, 150, 0, 0);
        btnPrivacy = findViewById(R.id.menuPrivacy);  btnPrivacy.setOnClickListener(this);
        btnImprint = findViewById(R.id.MenuImprint); btnImprint.setOnClickListener(this);

        intent = getIntent();
        // A missing extra gives -1, which matches no case, so the menu shows as laid out; 1 or 11
        // opens the category submenu, and 3 to 5 launch a category directly.
        item = intent.getIntExtra("page", -1);
        evaluateMenu(item);

    }

    @Override
    public void onClick(View v) {
        // The clicked view's id serves as the menu code, so resource ids and the numeric page
        // codes share one switch.
        int item = v.getId();
        evaluateMenu(item);
    }

    private void getDisplaySize() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        height = metrics.heightPixels; width = metrics.widthPixels;
    }

    // Set Margin of control, scaled to a reference height of 2400 pixels
    private void setMargin(View v, int left, int top, int right, int bottom) {
        // The cast requires a parent whose layout params support margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)v.getLayoutParams();
        int ratio;

        // Kept in thousandths for integer math: a 1200-pixel screen gives 500, so a 150 margin
        // becomes 75; 1000 pixels gives 416, so 150 becomes 62 after truncation.
        ratio = height*1000/2400;
        // Only top and bottom are scaled; left and right are applied as given.
        params.setMargins(left, (top * ratio / 1000), right, (bottom * ratio / 1000));
        v.setLayoutParams(params);
    }

    // Build the URL parameter listing the completed exercises of a category
    private String getExerciseDone(String category){
        // Entries are stored under the category prefix plus an index, for example sn0, sn1, in the
        // general_settings file.
        prefs = getSharedPreferences("general_settings", Context.MODE_PRIVATE);
        int i; int start; String ex, doneExercises = "&complete=";
        // Reads at most 128 slots and stops at the first missing one, so a gap hides every later
        // entry.
        for (i = 0; i < 128; i++) {
            ex = prefs.getString(category + i, "failure");
            if (ex.equals("failure")) break;
            // Only done entries count. The text after their "#" at or beyond index 20 is appended,
            // comma separated.
            if (UtilitySystem.isExerciseDone(ex)) {
                // If no # occurs from index 20 on, indexOf returns -1 and the whole entry is
                // appended.
                start = ex.indexOf("#", 20);
                ex = ex.substring(start+1);
                // The first value follows the prefix directly and later ones get a comma, so
                // values a and b give &complete=a,b.
                if (doneExercises.equals("&complete=") ) doneExercises += ex;
                else doneExercises += "," + ex;
            }
        }
        // With nothing done an empty string is returned, so the address gets no complete
        // parameter.
        if (doneExercises.equals("&complete=")) doneExercises = "";
        return doneExercises;
    }

    // Evaluate pushed button
    private void evaluateMenu(int item) {
        // Refreshes the stored page code from the launching intent; the switch below uses the
        // argument, not this field.
        intent = getIntent();
        this.item = intent.getIntExtra("page", -1);
        switch (item) {
            // Codes 1 and 11 show the same submenu as the exercise button: main buttons gone, back
            // and the three categories shown.
            case 1:case 11:case R.id.menuExercise:
                btnExec.setVisibility(View.GONE);
                btnAward.setVisibility(View.GONE);
                btnSetup.setVisibility(View.GONE);
                btnExit.setVisibility(View.GONE);
                btnBack.setVisibility(View.VISIBLE);
                btnShort.setVisibility(View.VISIBLE);
                btnNormal.setVisibility(View.VISIBLE);
                btnLong.setVisibility(View.VISIBLE);
                break;
            // Each category sends the same base address with its own cat3 value and the done list
            // for its preference prefix, passes page 11 so a return lands on this submenu, and
            // ends this menu.
            case R.id.menuShort:case 3: //open virtual exercises web site
                url= "https://exercises.example/virtual-exercises?localize="+centaurLocale+"&cat3=3";
                url += getExerciseDone("sn");
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("page", 11);
                startActivity(intent);
                finish();
                break;
            case R.id.menuNormal:case 4:
                url= "https://exercises.example/virtual-exercises?localize="+centaurLocale+"&cat3=4";
                //get skill marker from preference "mn0" - "mn127"
                url += getExerciseDone("mn");
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("page", 11);
                startActivity(intent);
                finish();
                break;
            case R.id.menuLong:case 5:
                url= "https://exercises.example/virtual-exercises?localize="+centaurLocale+"&cat3=5";
                //get skill marker from preference "ln0" - "ln127"
                url += getExerciseDone("ln");
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("page", 11);
                startActivity(intent);
                finish();
                break;
            case R.id.menuAward: // activity
                intent = new Intent(this, AwardActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.menuPrivacy: // activity
                intent = new Intent(this, PrivacyActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.actionInfo: // activity
                intent = new Intent(this, InfoActivity.class);
                // The one launch that keeps this activity open, so leaving the info screen returns
                // to the current menu state.
                startActivity(intent);
                break;
            case R.id.actionBack: // activity
                // Reverses the submenu case and restores the main menu.
                btnExec.setVisibility(View.VISIBLE);
                btnAward.setVisibility(View.VISIBLE);
                btnSetup.setVisibility(View.VISIBLE);
                btnExit.setVisibility(View.VISIBLE);
                btnBack.setVisibility(View.INVISIBLE);
                btnShort.setVisibility(View.GONE);
                btnNormal.setVisibility(View.GONE);
                btnLong.setVisibility(View.GONE);
                break;
            case R.id.MenuImprint: // activity
                intent = new Intent(this, ImprintActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.MenuSetup: // activity
                intent = new Intent(this, SetupActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.menuExit: // show goodbye message, then finish the activity
                //get actual user nick name
                String name = getSharedPreferences("general_settings", Context.MODE_PRIVATE).getString("nickname", "");
                String dispText = UtilitySystem.getResString(getResources(), this, "shutDown");
                // The ## marker in the resource text becomes a space plus the nickname; an empty
                // nickname leaves just the space.
                dispText = dispText.replace("##", " " + name);
                shutDown.setText(dispText); shutDown.setVisibility(View.VISIBLE);

                // A one-element array lets the anonymous timer change the count, since captured
                // locals must be effectively final.
                final int[] second = {0};
                // With Long.MAX_VALUE, onFinish is never reached in practice. The activity ends
                // from onTick instead, about five seconds after start, and the timer stops there.
                CountDownTimer countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        if (second[0] < 5)  //show greeting for 5 seconds
                            second[0]++;
                        else { cancel(); finish(); }
                    }
                    @Override
                    public void onFinish() {}
                };
                // Nothing waits here; the menu stays on screen and its buttons stay wired while
                // the message shows.
                countDownTimer.start();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling the superclass skips the Activity's default key
        // handling, including back navigation.
        return false;
    }
}
