/*
 * Loads every row of the selective table from DB3 into five lists and shows the titles in a list
 * view. Tapping a row opens Main with that row's page number. A long press deletes the row by its
 * id and restarts this activity so the list is read again.
 */
package ir.lormevel.estekhare.farsi;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

public class Selective extends Activity {
	ListView lstSelective;
	ArrayList<String> arrayTitle;
    /**
     * These lists are parallel, filled in one pass in cursor order, so index i in each belongs to
     * the same row and a list position can pick its id or page.
     */
    ArrayList<Integer> arrayId, arraySureh, arrayAyeh, arrayPage;
	DB3 db = new DB3(this);
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selective);
        arrayTitle = new ArrayList<String>();
        arrayId = new ArrayList<Integer>();
        arraySureh = new ArrayList<Integer>();
        arrayAyeh = new ArrayList<Integer>();
        arrayPage = new ArrayList<Integer>();
        // Failures to create or open the database are only logged; the query below still runs.
        try {
			db.createDataBase();
		} catch (IOException ioe) {
			Log.e("create DB3", ioe.toString());
		}
		try {
			db.openDataBase();
		} catch (SQLException sqle) {
			Log.e("create DB3", sqle.toString());
		}
		Cursor cursor = db.getReadableDatabase().rawQuery(
				"select id, title, sureh, ayeh, page from selective;", null);
		while (cursor.moveToNext()) {
			arrayId.add(cursor.getInt(0));
			arrayTitle.add(cursor.getString(1));
            arraySureh.add(cursor.getInt(2));
            arrayAyeh.add(cursor.getInt(3));
            arrayPage.add(cursor.getInt(4));
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.selective_list_item, R.id.txtTitle, arrayTitle);
        adapter.notifyDataSetChanged();
		lstSelective = (ListView) findViewById(R.id.lstSelective);
		lstSelective.setAdapter(adapter);
        // Long press removes the entry and redraws the list
        lstSelective.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
												
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
										   int position, long id) {

                    // Deletes by the row's id column, not by list position: position 2 holding id
                    // 17 deletes id=17.
                    db.getWritableDatabase().delete("selective",
                            "id=" + arrayId.get(position), null);
                    reload();
				return true;
			}
		});
        lstSelective.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent(Selective.this,Main.class);
                in.putExtra("page",arrayPage.get(position));
                // If Main is already in the task, CLEAR_TOP returns to it and removes the
                // activities above it, this one included.
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);

            }
        });
	}

	/**
	 * Finishes and restarts this activity with its own intent, so onCreate queries the table
	 * again; the zero transitions and NO_ANIMATION make the restart show no animation.
	 */
	public void reload() {
		Intent intent = getIntent();
		overridePendingTransition(0, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();

		overridePendingTransition(0, 0);
		startActivity(intent);
	}
}
