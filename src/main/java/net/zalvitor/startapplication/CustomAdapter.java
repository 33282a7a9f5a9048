/*
 * Supplies a list view with one row per exercise name and shows a check image on a row whose entry
 * in the finished array looks finished. finishedList is read at the same position as exerciseList,
 * so it must be at least as long. getItem and getItemId return the fixed values null and 0.
 */
package net.zalvitor.startapplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomAdapter extends BaseAdapter {

//----------------------------------------------------------------------------------------------

    String[] finishedList;
    String[] exerciseList;

    LayoutInflater inflater;
    Context context;

//----------------------------------------------------------------------------------------------

    public CustomAdapter(Context context, String[] finish, String[] exercise) {

        this.context = context;
        this.finishedList = finish;
        this.exerciseList = exercise;
        inflater = LayoutInflater.from(context);

    }

//----------------------------------------------------------------------------------------------

    @Override
    public int getCount() {
        // The row count comes from the names array alone.
        return exerciseList.length;
    }

//----------------------------------------------------------------------------------------------

    @Override
    public Object getItem(int position) {
        return null;
    }

//----------------------------------------------------------------------------------------------

    @Override
    public long getItemId(int position) {
        return 0;
    }

//----------------------------------------------------------------------------------------------

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a new row on every call instead of reusing convertView, so the check image
        // starts in its layout state each time and is only ever switched to visible here.
        convertView = inflater.inflate(R.layout.activity_listview, null);
        ImageView image = convertView.findViewById(R.id.imageChecked);
        TextView txt = convertView.findViewById(R.id.historyExerciseName);
        
        // a finished entry contains a date such as "dd.MM.20yy"
        if (finishedList[position].indexOf(".20") > -1) image.setVisibility(View.VISIBLE);

        // The name at the same position fills the row's text.
        txt.setText(exerciseList[position]);        

        return convertView;
    }

//----------------------------------------------------------------------------------------------

}
