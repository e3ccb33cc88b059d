/*
 * Only closes the dialog it is attached to; it serves as the OK action of the completion dialog
 * that CountdownTicker shows.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final CountdownTicker ticker;

DismissClickListener(CountdownTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
