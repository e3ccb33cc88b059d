package star.pregnancy.pregnancytracker.adapter;

import android.view.View;

import star.pregnancy.pregnancytracker.StarListWeight;

/**
 * Needs the adapter's context to be a StarListWeight, and ids to hold Integer and weights Float
 * values, or the casts throw.
 */
class WeightClickListener implements View.OnClickListener {
    final WeightAdapter adapter;
    private final int position;

 
    WeightClickListener(WeightAdapter weightAdapter, int i) {
        this.adapter = weightAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        ((StarListWeight) this.adapter.context).showWeightDialog(((Integer) this.adapter.ids.get(this.position)).intValue(), ((Integer) this.adapter.weekNumbers.get(this.position)).intValue(), ((Float) this.adapter.weights.get(this.position)).floatValue());
    }
}
