/*
 * Builds a badge screen from the exercise entries stored in the shared preferences
 * "general_settings". countExercises collects the entries that count as done and the number of
 * stored entries per prefix. calcExercises splits that total into four tier sizes, and onCreate
 * lays the done entries out in tier order as rows of four icon buttons. A tier is drawn only when
 * the done count passes the sizes of the tiers before it, and the spacer text view added after one
 * tier becomes the next tier's heading. Each badge's view id is 1000 plus its index in the sorted
 * done list, and onClick maps that id back to the entry for a dialog.
 */
package net.zalvitor.startapplication;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.zalvitor.startapplication.utils.UtilitySystem;

/**
 * Implements OnClickListener itself, so the action bar buttons, the history button and every badge
 * button share the one onClick below.
 */
public class AwardActivity extends AppCompatActivity implements View.OnClickListener {

//----------------------------------------------------------------------------------------------

    LinearLayout linearScroll;

    /**
     * ironText comes from the layout. The other three headings are looked up later by the ids of
     * spacer views made in onCreate, so each stays null when its tier is not drawn.
     */
    TextView ironText;
    TextView bronzeText;
    TextView silverText;
    TextView goldText;

    Button btnBack;
    Button btnInfo;
    Button btnHistory;

    /**
     * One horizontal row per group of up to four badges in each tier.
     */
    LinearLayout[] layoutIron;
    LinearLayout[] layoutBronze;
    LinearLayout[] layoutSilver;
    LinearLayout[] layoutGold;

    /**
     * An empty string means no name, and the heading code tests for exactly that.
     */
    String nickname;

    /**
     * Sizes of the iron, bronze, silver and gold tiers, set by calcExercises. The gold size is the
     * remainder and can be negative: a total of 10 gives 4, 3, 4 and -1.
     */
    int[] numberLevel = {0, 0, 0, 0};

    /**
     * row, start and end are scratch values reused by every tier block in onCreate. row first
     * holds the row count and then each button's row index, while start and end bound the slice of
     * txtFinished drawn in the tier.
     */
    int row;
    /**
     * Total of stored entries counted by countExercises across the three prefixes.
     */
    int number;
    /**
     * Copy of the done count, set in calcExercises.
     */
    int finished;
    int start;
    int end;

    /**
     * Done entries in sorted order; an entry's index decides its tier and its badge id.
     */
    String[] txtFinished;

//----------------------------------------------------------------------------------------------

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_award);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_actionbar);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // The back and info buttons live in the custom action bar view, so they are looked up
        // there, while the history button is part of the activity layout.
        View actionBarLayout = getSupportActionBar().getCustomView();

        btnInfo = actionBarLayout.findViewById(R.id.actionInfo);
        btnBack = actionBarLayout.findViewById(R.id.actionBack);
        btnHistory = findViewById(R.id.actionHistory);

        btnBack.setOnClickListener(this);
        btnInfo.setOnClickListener(this);
        btnHistory.setOnClickListener(this);

        SharedPreferences prefs = getSharedPreferences 
            ("general_settings", Context.MODE_PRIVATE);

        // A missing nickname gives an empty string.
        nickname = prefs.getString("nickname", "");

        ironText = findViewById(R.id.txtIron);
        // Heading shown while nothing is done; "##" in the resource text is replaced by a space
        // and the nickname.
        ironText.setText(getResString("awardIron0").replace("##", " " + nickname));

        // countExercises must run first, because calcExercises reads number and txtFinished.
        countExercises();
        calcExercises();

        linearScroll = findViewById(R.id.linearScroll);
        
        // Iron tier, drawn as soon as one entry is done.
        if (txtFinished.length > 0) {
            
            ironText.setText(getResString("awardIron1"));
            if (nickname.equals("")) ironText.setText(getResString("awardText") + getResString("awardIron1"));
            else ironText.setText(getResString("awardText") + " " + nickname + getResString("awardIron1"));

            // Shows at most numberLevel[0] badges, and the row count gets one added. Example: 8
            // iron badges give 8 / 4 + 1 = 3 rows, of which only two get buttons.
            if (txtFinished.length > numberLevel[0]) {
                row = numberLevel[0] / 4 + 1;
                end = numberLevel[0];
                start = 0;                
            } else {
                row = txtFinished.length / 4 + 1;
                end = txtFinished.length;
                start = 0;                
            }
            
            // All rows are created and attached before any button is added to them.
            layoutIron = new LinearLayout[row]; 
            
            for (int i = 0; i < row; i++) {
                // Row ids are 100 plus the row index.
                linearScroll.addView(layoutIron[i] = createLayout(i + 100));
            }

            // Badge i goes to row i / 4 with id 1000 + i, so onClick can read it back as
            // txtFinished[i].
            for (int i = start; i < end; i++) {
                row = i / 4;
                layoutIron[row].addView(createButton(i + 1000, R.drawable.game_level_icon_4));
            }
            
            // Spacer with id 5000; it becomes the bronze heading if bronze is drawn.
            linearScroll.addView(createTextview(5000, "\n\n\n\n"));        
            
        }

        
        // Bronze tier, drawn once more entries are done than the iron tier holds.
        if (txtFinished.length > numberLevel[0]) {
            
            ironText.setText(getResString("awardIron2"));
            if (nickname.equals("")) ironText.setText(getResString("awardText") + getResString("awardIron2"));
            else ironText.setText(getResString("awardText") + " " + nickname + getResString("awardIron2"));

            // Each heading is the spacer added after the tier before it.
            bronzeText = findViewById(5000);
            setMargin(bronzeText, 40, 0, 40, 20);
            bronzeText.setTextSize(20);
            bronzeText.setText(getResString("awardBronze0"));            

            // The slice starts at numberLevel[0], and row indexes count from that start. Example:
            // sizes 8, 6, 5, 1 with 10 done give start 8, end 10, and one row holding ids 1008 and
            // 1009.
            if (txtFinished.length > numberLevel[0] + numberLevel[1]) {
                row = numberLevel[1] / 4 + 1;
                end = numberLevel[0] + numberLevel[1];
                start = numberLevel[0];                
            } else {
                row = (txtFinished.length - numberLevel[0]) / 4 + 1;
                end = txtFinished.length;
                start = numberLevel[0];                
            }
            
            layoutBronze = new LinearLayout[row]; 
            
            for (int i = 0; i < row; i++) {
                // Row ids are 200 plus the row index.
                linearScroll.addView(layoutBronze[i] = createLayout(i + 200));
            }

            for (int i = start; i < end; i++) {
                row = (i - start) / 4;
                layoutBronze[row].addView(createButton(i + 1000, R.drawable.game_level_icon_3));
            }
            
            // Spacer with id 5100, which becomes the silver heading.
            linearScroll.addView(createTextview(5100, "\n\n\n\n"));        
            
        }

        // Silver tier, drawn once more entries are done than iron and bronze hold together.
        if (txtFinished.length > numberLevel[0] + numberLevel[1]) {
            
            ironText.setText(getResString("awardIron2"));
            if (nickname.equals("")) ironText.setText(getResString("awardText") + getResString("awardIron2"));
            else ironText.setText(getResString("awardText") + " " + nickname + getResString("awardIron2"));
            // Reaching silver switches the bronze heading to its completed text.
            bronzeText.setText(getResString("awardBronze1"));

            silverText = findViewById(5100);
            setMargin(silverText, 40, 0, 40, 20);
            silverText.setTextSize(20);
            silverText.setText(getResString("awardSilver0"));            

            // Same slicing as bronze, starting after the first two tiers.
            if (txtFinished.length > numberLevel[0] + numberLevel[1] + numberLevel[2]) {
                row = numberLevel[2] / 4 + 1;
                end = numberLevel[0] + numberLevel[1] + numberLevel[2];
                start = numberLevel[0] + numberLevel[1];                
            } else {
                row = (txtFinished.length - numberLevel[0] - numberLevel[1]) / 4 + 1;
                end = txtFinished.length;
                start = numberLevel[0] + numberLevel[1];                
            }

            layoutSilver = new LinearLayout[row];

            for (int i = 0; i < row; i++) {
                // Row ids are 300 plus the row index.
                linearScroll.addView(layoutSilver[i] = createLayout(i + 300));
            }

            for (int i = start; i < end; i++) {
                row = (i - start) / 4;
                layoutSilver[row].addView(createButton(i + 1000, R.drawable.game_level_icon_2));
            }
            
            // Spacer with id 5200, which becomes the gold heading.
            linearScroll.addView(createTextview(5200, "\n\n\n\n"));        
            
        }
        
        // Gold tier, drawn once more entries are done than the first three tiers hold.
        if (txtFinished.length > numberLevel[0] + numberLevel[1] + numberLevel[2]) {
            
            ironText.setText(getResString("awardIron2"));
            if (nickname.equals("")) ironText.setText(getResString("awardText") + getResString("awardIron2"));
            else ironText.setText(getResString("awardText") + " " + nickname + getResString("awardIron2"));
            // Reaching gold switches the bronze and silver headings to their completed text.
            bronzeText.setText(getResString("awardBronze1"));
            silverText.setText(getResString("awardSilver1"));

            goldText = findViewById(5200);
            setMargin(goldText, 40, 0, 40, 20);
            goldText.setTextSize(20);
            goldText.setText(getResString("awardGold0"));            

            // Gold's slice starts after the first three tiers.
            if (txtFinished.length > numberLevel[0] + numberLevel[1] + numberLevel[2] + numberLevel[3]) {
                row = numberLevel[3] / 4 + 1;
                end = numberLevel[0] + numberLevel[1] + numberLevel[2] + numberLevel[3];
                start = numberLevel[0] + numberLevel[1] + numberLevel[2];                
            } else {
                row = (txtFinished.length - numberLevel[0] - numberLevel[1] - numberLevel[2]) / 4 + 1;
                end = txtFinished.length;
                start = numberLevel[0] + numberLevel[1] + numberLevel[2];                
            }
            
            layoutGold = new LinearLayout[row]; 
            
            for (int i = 0; i < row; i++) {
                linearScroll.addView(layoutGold[i] = createLayout(i + 200));
            }

            for (int i = start; i < end; i++) {
                row = (i - start) / 4;
                layoutGold[row].addView(createButton(i + 1000, R.drawable.game_level_icon_1));
            }
            
            // Trailing spacer with id 5300; no heading code looks it up.
            linearScroll.addView(createTextview(5300, "\n\n\n\n"));        
            
        }
        
        // Every counted exercise is finished, since the tier sizes add up to number. Stores
        // "exercises" = "done" and shows all built headings as completed.
        if (txtFinished.length == numberLevel[0] + numberLevel[1] + numberLevel[2] + numberLevel[3]) {
            
            SharedPreferences sh = getSharedPreferences("general_settings", Context.MODE_PRIVATE);
            // commit writes the preference synchronously before the headings are updated.
            sh.edit().putString("exercises", "done").commit();
            
            ironText.setText(getResString("awardIron2"));
            if (nickname.equals("")) ironText.setText(getResString("awardText") + getResString("awardIron2"));
            else ironText.setText(getResString("awardText") + " " + nickname + getResString("awardIron2"));
            // A tier whose size comes out at zero or less has no heading.
            if (bronzeText != null) bronzeText.setText(getResString("awardBronze1"));
            if (silverText != null) silverText.setText(getResString("awardSilver1"));
            if (goldText != null) goldText.setText(getResString("awardGold1"));
            
        }


    }
    
//----------------------------------------------------------------------------------------------

    private Button createButton(int number, int imageId) {
    
        // Size and margins are in pixels, as LinearLayout.LayoutParams takes them.
        Button btnDyn = new Button(this);

        LinearLayout.LayoutParams mp = 
            new LinearLayout.LayoutParams(200, 200);
        
        mp.gravity = Gravity.CENTER_HORIZONTAL;

        mp.setMargins(20, 20, 20, 20);
        
        btnDyn.setLayoutParams(mp);
        // The background is the tier's icon, passed in by the caller.
        btnDyn.setBackgroundResource(imageId);
        
        btnDyn.setOnClickListener(this);
        // The id carries the badge index as 1000 + index, which onClick reads back.
        btnDyn.setId(number);
        
        return btnDyn;
    
    }

//----------------------------------------------------------------------------------------------

    private TextView createTextview(int number, String text) {
    
        TextView tvDyn = new TextView(this);

        // LinearLayout params are margin params, which lets setMargin cast them later when the
        // spacer becomes a heading.
        LinearLayout.LayoutParams mp = 
            new LinearLayout.LayoutParams
            (LinearLayout.LayoutParams.MATCH_PARENT
            , LinearLayout.LayoutParams.WRAP_CONTENT);
        
        mp.gravity = Gravity.CENTER_HORIZONTAL;

        tvDyn.setLayoutParams(mp);
        tvDyn.setText(text);
        
        tvDyn.setId(number);
        
        return tvDyn;
    
    }

//----------------------------------------------------------------------------------------------

    private LinearLayout createLayout(int number) {
    
        // A new LinearLayout is horizontal by default, so badges added to it sit side by side.
        LinearLayout lyDyn = new LinearLayout(this);

        lyDyn.setGravity(Gravity.CENTER_HORIZONTAL);

        lyDyn.setId(number);
        
        return lyDyn;
        
    }

//----------------------------------------------------------------------------------------------

    private void countExercises() {

        SharedPreferences prefs = getSharedPreferences 
            ("general_settings", Context.MODE_PRIVATE);
        
        List<String> finished = new ArrayList<String>();
        String txtFin = "";

        // Keys are a prefix plus an index, such as "sn0" and "sn1". The scan of a prefix stops at
        // the first missing index and adds that index to number; with sn0 to sn4 present and sn5
        // missing, 5 is added.
        String[] level = { "sn", "mn", "ln" };

        number = 0;
        
        for (int k = 0; k < 3; k++) {
            for (int i = 0; i < 128; i++) {
                // The default "failure" marks a missing key, so a stored value equal to "failure"
                // is treated the same way.
                txtFin = prefs.getString(level[k] + i, "failure");
                if (txtFin.equals("failure")) {
                    number = number + i;
                    break;
                } else {
                    // Keeps the done entries.
                    if (UtilitySystem.isExerciseDone(txtFin)) {
                        finished.add(txtFin);                   
                    }
                }
            }
        }    

        try {
        
            // sort(null) uses the strings' natural order, so entries are ordered by their text
            // from the leading field on.
            finished.sort(null);
            txtFinished = finished.toArray(new String[finished.size()]);
        
        } catch (Exception e) { };

    }

//----------------------------------------------------------------------------------------------

    private void calcExercises() {

        // Integer division truncates: a total of 20 gives 8, 6, 5 and 1, and a total of 0 gives 0,
        // 0, 3 and -3.
        numberLevel[0] = 4 * number / 10;
        numberLevel[1] = 3 * number / 10;
        numberLevel[2] = number / 10 + 3;
        // Gold takes the remainder, so the four sizes always add up to number.
        numberLevel[3] = number - numberLevel[0] - numberLevel[1] - numberLevel[2];
        
        finished = txtFinished.length;

    }

//----------------------------------------------------------------------------------------------

    public void onClick(View v) {
        
        // i becomes -1 for the navigation buttons so no dialog opens; a badge id gives i = id -
        // 1000.
        int i = 0;
        
        switch (v.getId()) {
            case R.id.actionBack:
                Intent menuIntent = new Intent(this, MenuActivity.class);
                startActivity(menuIntent);
                // Back and history finish this activity, but info does not, so leaving the info
                // screen returns here.
                finish();
                i = -1;
                break;
            case R.id.actionHistory:
                Intent histIntent = new Intent(this, HistoryActivity.class);
                startActivity(histIntent);
                finish();
                i = -1;
                break;
            case R.id.actionInfo:
                Intent infoIntent = new Intent(this, InfoActivity.class);
                startActivity(infoIntent);
                i = -1;
                break;
            default:
                i = v.getId() - 1000;
                break;
        }

        if (i > -1) {
        
            // Entries are '#'-joined as CustomActivity writes them: [1] is the date, [2] the level
            // and [3] the text kept from the key's previous value, shown as the headline.
            String[] finishedExercise = txtFinished[i].split("#");
        
            final Dialog dialogAward = new Dialog(this);
            dialogAward.setContentView(R.layout.dialog_award);

            TextView diaHeadline = dialogAward.findViewById(R.id.awardExercise);
            TextView diaDate = dialogAward.findViewById(R.id.awardDate);
            TextView diaCategory = dialogAward.findViewById(R.id.awardCategory);
            
            diaHeadline.setText(finishedExercise[3]);
            diaDate.setText(finishedExercise[1]);

            // Level 3 maps to short, 4 to normal and anything else to long; CustomActivity writes
            // 5 for the "ln" prefix.
            if (finishedExercise[2].equals("3")) {
                diaCategory.setText(getResString("catShort"));
            } else {
                if (finishedExercise[2].equals("4")) {
                    diaCategory.setText(getResString("catNormal"));
                } else {
                    diaCategory.setText(getResString("catLong"));
                }
            }

            Button btnOkay = dialogAward.findViewById(R.id.awardBack);
            // Dismisses only the dialog and leaves the badge screen as it is.
            btnOkay.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                dialogAward.dismiss();
                }
            });            

            dialogAward.show();
        
        }
    }
//----------------------------------------------------------------------------------------------
    
    private void setMargin(View view, int left, int top, int right, int bottom) {
    
        // The cast needs margin-capable layout params, such as the ones createTextview sets; 20
        // pixels of padding above and below are added as well.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setPadding(0, 20, 0, 20);
        view.setLayoutParams(params);

    }

//----------------------------------------------------------------------------------------------

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns false without calling the superclass, so the activity's own default key handling
        // does not run, and navigation goes through the action bar buttons.
        return false;

    }

//----------------------------------------------------------------------------------------------

    private String getResString(String name) {
    
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException, so every name passed here must exist as a string resource.
        int resid = getResources().getIdentifier(name, "string", getPackageName());
        return getString(resid);
    
    }

//----------------------------------------------------------------------------------------------

}
