/*
 * Renders the widgets whose ids StarMyWidgetProvider hands over in EXTRA_APPWIDGET_IDS, each with
 * the kick widget's views built by StarMyWidget.onUpdate, then stops itself.
 */
package star.pregnancy.pregnancytracker;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.IBinder;

public class StarUpdateWidgetService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        int[] allWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        // StarMyWidget.onUpdate sums today's kicks before it draws each widget.
        new StarMyWidget().onUpdate(getApplicationContext(), appWidgetManager, allWidgetIds);
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
