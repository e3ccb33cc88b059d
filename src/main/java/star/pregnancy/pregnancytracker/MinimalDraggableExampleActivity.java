/*
 * Screen listing the settings menu entries stored in the SETTINGS_MENU table as a RecyclerView of
 * DraggableItem rows, in MENU_NPP order. Each row's first column picks a title from a fixed array
 * of six strings, and its second column, when 1, sets the item's boolean flag. The floating
 * button's click goes to SaveMenuClickListener, and the home button closes the screen with a slide
 * transition.
 */
package star.pregnancy.pregnancytracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MinimalDraggableExampleActivity extends android.support.v7.app.AppCompatActivity {
	Context context;
	private Toolbar mToolbar;
	DragItemAdapter adapter;
	private PregnancyDbHelper dbHelper;
	SQLiteDatabase database;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is applied before setContentView, since a theme only affects views inflated
		// after it is set.
		int themeId = PreferenceManager.getDefaultSharedPreferences(this).getInt("theme", 0);
		setTheme(ThemeStyles.styleForIndex(themeId));
		setContentView(R.layout.activity_demo_minimal);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		context=this;

		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setTitle(getString(R.string.setting_card));
		dbHelper = new PregnancyDbHelper(this);
		database = dbHelper.getWritableDatabase();
		Cursor c;
		String[] titel = { getString(R.string.pregnancy_week_by_week),getString(R.string.note),getString(R.string.weight),
				getString(R.string.kegel),getString(R.string.kick_counter),getString(R.string.contra)};
		String[] subtitel = { getString(R.string.pregnancy_week_by_week),getString(R.string.note),getString(R.string.weight),
				getString(R.string.kegel),getString(R.string.kick_counter),getString(R.string.contra)};

		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(this));

		final List mItems = new ArrayList();
		int i = 0;

		// Only rows with id above 0 are read. Column 0 must lie in 1 to 6 because it indexes titel
		// and subtitel as id minus 1, and any other value throws ArrayIndexOutOfBoundsException;
		// for id 3 both arrays give the weight string.
		c=database.query("SETTINGS_MENU", null, "id>0", null, null, null, "MENU_NPP");
		if (c.moveToFirst()){
			do{
				Log.e("npp"+c.getInt(0), c.getInt(2)+"");
				if(c.getInt(1)==1){
					mItems.add(new DraggableItem(c.getInt(0),titel[c.getInt(0)-1], subtitel[c.getInt(0)-1], 0, 0,true));
				}else{
					mItems.add(new DraggableItem(c.getInt(0),titel[c.getInt(0)-1], subtitel[c.getInt(0)-1], 0, 0,false));
				}
				i++;

			}while(c.moveToNext());
		}

		c.close();


		adapter = new DragItemAdapter(mItems);
		recyclerView.setAdapter(adapter);
		// A long press drags a row to another place; SaveMenuClickListener saves the list order.
		new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
			@Override
			public boolean onMove(RecyclerView view, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
				mItems.add(to.getAdapterPosition(), mItems.remove(from.getAdapterPosition()));
				adapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
				return true;
			}

			@Override
			public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
			}
		}).attachToRecyclerView(recyclerView);

		recyclerView.setNestedScrollingEnabled(true);
		recyclerView.setHasFixedSize(false);
		FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
		fab.setOnClickListener(new SaveMenuClickListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			// The transition is set right after finish so it replaces the default exit animation.
			overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		dbHelper.close();
		super.onDestroy();
	}


}
