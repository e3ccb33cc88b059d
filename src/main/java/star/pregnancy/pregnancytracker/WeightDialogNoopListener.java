/*
 * Dialog click handler with an empty onClick, so its button changes no weight data.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

class WeightDialogNoopListener implements DialogInterface.OnClickListener {

    final StarListWeight weight;

    WeightDialogNoopListener(StarListWeight weight) {
        this.weight = weight;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
