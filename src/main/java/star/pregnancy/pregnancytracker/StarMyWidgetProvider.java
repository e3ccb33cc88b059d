/*
 * A second widget provider that draws nothing itself. On each update it gathers the ids of all its
 * placed widgets and passes them to StarUpdateWidgetService in EXTRA_APPWIDGET_IDS, and that
 * service does the rendering.
 */
package star.pregnancy.pregnancytracker;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class StarMyWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.w("widget.com.com", "onUpdate method called");

        // Get all ids
        ComponentName thisWidget = new ComponentName(context,
                StarMyWidgetProvider.class);
        // Ids are taken from the manager rather than from the appWidgetIds argument, so every
        // instance is refreshed even when the broadcast names only some.
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        // Build the intent to call the service
        Intent intent = new Intent(context.getApplicationContext(), StarUpdateWidgetService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);

        // Update the widgets via the service
        context.startService(intent);
    }

}
