/*
 * Lists the exercise entries saved in the "general_settings" preferences and lets the user open
 * one in CustomActivity. onCreate first calls loadExercises, which fills the parallel arrays
 * originalList and txtItem and sizes finishedList and exerciseList to match. It then splits each
 * saved entry into those two display arrays and hands them to CustomAdapter. A click uses the row
 * position to index all four arrays. The custom action bar leads back to AwardActivity or on to
 * InfoActivity.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.zalvitor.startapplication.utils.UtilitySystem;

public class HistoryActivity extends AppCompatActivity
{
    ListView simpleList;
    /**
     * All four arrays are parallel: index i in each refers to the same stored entry, so they must
     * keep equal length and the same order.
     */
    String[] originalList, txtItem, finishedList, exerciseList;
    String url;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        // Must run before the loop below, which reads originalList and writes into the arrays this
        // call creates.
        loadExercises();

        for (int i=0; i<originalList.length; i++)
        {
            // Done entries have at least four '#'-separated fields: field 1 becomes the finished
            // value and field 3 the exercise.
            if (UtilitySystem.isExerciseDone(originalList[i]))
            {
                String[] splitter = originalList[i].split("#");
                finishedList[i] = splitter[1];
                exerciseList[i] = splitter[3];
            }
            else
            {
                // For an entry saved by MainActivity as title#code, for example "Squats#a1", this
                // gives the finished value "a1" and the exercise "Squats".
                String[] splitter = originalList[i].split("#");
                finishedList[i] = splitter[1];
                exerciseList[i] = splitter[0];
            }
        }

        // Locate the ListView
        simpleList = findViewById(R.id.historyListView);
        // Pass results to the CustomAdapter
        CustomAdapter adapter = new CustomAdapter(getApplicationContext(), finishedList, exerciseList);
        // Binds the Adapter to the ListView
        simpleList.setAdapter(adapter);

        // The clicked position is the row index, which matches the index in every parallel array
        // because the adapter was built from them in order.
        simpleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The query value is the finished value followed by the preference key, so finished
            // value "a1" at key "sn0" gives "a1sn0". The url field is overwritten on each click.
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id)
            {
                //Intent to the Web via CustomActivity
                url = "https://training.exercises.example/virtual-exercises/show.php?code=" + finishedList[position] + txtItem[position];
                //entries containing ".20" are not opened
                if (finishedList[position].contains(".20"))
                {

                }
                else
                {
                    // The history screen finishes, so CustomActivity takes its place rather than
                    // sitting on top of it.
                    Intent intent = new Intent(HistoryActivity.this, CustomActivity.class);
                    intent.putExtra("URL", url);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Replaces the default action bar with the shared custom layout on a white background. The
        // buttons below are looked up inside that custom view, so it must be set first.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_actionbar);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        View view = getSupportActionBar().getCustomView();
        Button btn_info = view.findViewById(R.id.actionInfo);
        Button btn_back = view.findViewById(R.id.actionBack);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes straight to AwardActivity and closes this screen instead of returning
                // through the back stack.
                Intent intent = new Intent(HistoryActivity.this, AwardActivity.class);
                startActivity(intent);
                finish();
            }
        });

        btn_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen stays open, so finishing InfoActivity returns here.
                Intent intent = new Intent(HistoryActivity.this, InfoActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Reads the entries saved under the keys sn0, sn1 and so on, then mn0 onward, then ln0 onward.
     * Each prefix stops at its first missing key or after 128 keys. The "failure" default marks a
     * missing key, so a stored value equal to "failure" also ends that prefix. Example: if only
     * sn0, sn1 and mn0 are stored, originalList has three entries and txtItem is ["sn0", "sn1",
     * "mn0"]. If sn0 and sn2 are stored without sn1, only sn0 is loaded.
     */
    private void loadExercises()
    {
        prefs = getSharedPreferences("general_settings",
                Context.MODE_PRIVATE);

        List<String> stringList = new ArrayList<>();
        List<String> stringTxt = new ArrayList<>();

        for (int i=0; i< 128; i++)
        {
            String result = prefs.getString("sn"+i,"failure");
            if (result.equals("failure"))
            {
                break;
            }
            else
            {
                stringList.add(result);
                stringTxt.add("sn"+i);
            }
        }

        for (int i=0; i< 128; i++)
        {
            String result = prefs.getString("mn"+i,"failure");
            if (result.equals("failure"))
            {
                break;
            }
            else
            {
                stringList.add(result);
                stringTxt.add("mn"+i);
            }
        }

        for (int i=0; i< 128; i++)
        {
            String result = prefs.getString("ln"+i,"failure");
            if (result.equals("failure"))
            {
                break;
            }
            else
            {
                stringList.add(result);
                stringTxt.add("ln"+i);
            }
        }
        originalList = stringList.toArray(new String[stringList.size()]);
        // txtItem keeps each entry's preference key at the same index. The two output arrays are
        // left empty for onCreate to fill.
        txtItem = stringTxt.toArray(new String[stringList.size()]);
        exerciseList = new String[stringList.size()];
        finishedList = new String[stringList.size()];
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
