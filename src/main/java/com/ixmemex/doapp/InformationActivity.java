/*
 * Builds the book information screen from three database lists. Each row becomes an expandable
 * group with a header, an icon looked up by drawable name, and its content as the only child.
 */
package com.ixmemex.doapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The book's information and tips, one expandable group a row of book_information
public class InformationActivity extends AppCompatActivity {
    RecipeDbHelper database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        database = new RecipeDbHelper(getApplicationContext());
        try {
            // A failed copy is only printed, and the lists are still read.
            database.copyDatabase();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        List<String> headers = database.getBookInfoHeaders();
        List<String> contents = database.getBookInfoContents();
        List<String> images = database.getBookInfoImages();
        ArrayList groups = new ArrayList();
        // The three lists come from separate queries and are paired by index, so they must return
        // rows in the same order.
        for (int i = 0; i < headers.size(); i++) {
            // getIdentifier returns 0 when no drawable has that name.
            InfoGroup group = new InfoGroup(headers.get(i), getResources().getIdentifier(images.get(i), "drawable", getPackageName()));
            group.children.add(contents.get(i));
            groups.add(group);
        }

        ((ExpandableListView) findViewById(R.id.elvInformation)).setAdapter(new InformationAdapter(this, groups));
    }
}
