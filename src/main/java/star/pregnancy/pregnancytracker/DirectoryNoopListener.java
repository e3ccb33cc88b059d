/*
 * Dialog click handler with an empty onClick, so pressing its button changes no directory data.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

class DirectoryNoopListener implements DialogInterface.OnClickListener {
    final StarMyDirectory directory;

    DirectoryNoopListener(StarMyDirectory directory) {
        this.directory = directory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
