/*
 * Dialog button listener that does nothing on click; an AlertDialog still dismisses itself after
 * any of its buttons is pressed.
 */
package star.pregnancy.pregnancytracker;

import android.content.DialogInterface;

 class BlankDialogClickThree implements DialogInterface.OnClickListener {
    final MainActivity activity;

     BlankDialogClickThree(MainActivity mainActivity) {
         activity = mainActivity;
     }

     @Override
     public void onClick(DialogInterface dialogInterface, int i) {
     }
}
