/*
 * Deletes the WEIGHT_DATA row with the id given at construction, then reloads the weights and
 * redraws the adapter so the list drops that entry.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

class WeightDeleteListener implements DialogInterface.OnClickListener {
    final StarListWeight weight;
    private final int recordId;

    WeightDeleteListener(StarListWeight weight, int recordId) {
        this.weight = weight;
        this.recordId = recordId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        weight.db.delete("WEIGHT_DATA", "id=" + recordId, null);
        weight.loadWeights();
        weight.adapter.notifyDataSetChanged();
    }
}
