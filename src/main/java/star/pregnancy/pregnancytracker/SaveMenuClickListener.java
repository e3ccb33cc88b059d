/*
 * Saves the on-screen order and visibility of the menu items, then restarts the app at
 * MainActivity. For every adapter item it updates the SETTINGS_MENU row whose id equals itemId,
 * setting MENU_VISIBLE from checked and MENU_NPP from the item's list position.
 */
package star.pregnancy.pregnancytracker;

import android.content.ContentValues;
import android.content.Intent;
import android.util.Log;
import android.view.View;

class SaveMenuClickListener implements View.OnClickListener {
    final MinimalDraggableExampleActivity activity;

    SaveMenuClickListener(MinimalDraggableExampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < activity.adapter.items.size(); i++) {
            Log.e("" + ((DraggableItem) activity.adapter.items.get(i)).itemId, "" + ((DraggableItem) activity.adapter.items.get(i)).title);
            ContentValues cv = new ContentValues();
            if (((DraggableItem) activity.adapter.items.get(i)).checked) {
                cv.put("MENU_VISIBLE", 1);
            } else {
                cv.put("MENU_VISIBLE", 0);
            }
            // The position is the index in the adapter list, so the top row gets MENU_NPP 0, the
            // next 1, and so on.
            cv.put("MENU_NPP", i);
            activity.database.update("SETTINGS_MENU", cv, "id=" + ((DraggableItem) activity.adapter.items.get(i)).itemId, null);
        }
        Intent i = new Intent(activity, MainActivity.class);
        i.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so MainActivity starts with
        // no other screens behind it.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
        activity.finish();

    }

}
