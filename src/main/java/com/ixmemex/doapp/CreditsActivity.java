/*
 * Lists the credits as expandable groups, one per title, each with its matching text as the only
 * child.
 */
package com.ixmemex.doapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ExpandableListView;

import java.util.ArrayList;

// Credits for what the app ships, from the string arrays credit_titles and credit_texts
public class CreditsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        String[] titles = getResources().getStringArray(R.array.credit_titles);
        String[] texts = getResources().getStringArray(R.array.credit_texts);
        ArrayList groups = new ArrayList();
        // Titles and texts are paired by index, so credit_texts needs at least as many entries as
        // credit_titles.
        for (int i = 0; i < titles.length; i++) {
            // Every group uses the same right-arrow icon.
            InfoGroup group = new InfoGroup(titles[i], R.drawable.arrows_right);
            group.children.add(texts[i]);
            groups.add(group);
        }

        ((ExpandableListView) findViewById(R.id.elvInformation)).setAdapter(new InfoListAdapter(this, groups));
    }
}
