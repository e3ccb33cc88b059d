/*
 * On click, starts MinimalDraggableExampleActivity, building the Intent from the activity's stored
 * context.
 */
package star.pregnancy.pregnancytracker;

import android.content.Intent;
import android.view.View;

class DraggableLaunchListener implements View.OnClickListener {
	final MainActivity activity;

	DraggableLaunchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.context, MinimalDraggableExampleActivity.class));
	}
}
