/*
 * Adapts a string array to list rows and colours each row by how many kicks have been counted
 * today. It reads MainActivity.todayKicks on each getView, so notifyDataSetChanged after a kick is
 * enough to recolour the rows.
 */
package star.pregnancy.pregnancytracker;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class MainListAdapter extends android.widget.ArrayAdapter
{
   final MainActivity activity;
   
   MainListAdapter(MainActivity activity, Context context, int resource, String[] objects)
   {
      super(context, resource, objects);
      this.activity = activity;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent)
   {
      // Get the row view from the base adapter
      View view = super.getView(position, convertView, parent);
      // The last todayKicks positions are highlighted. For example, todayKicks = 3 gives a
      // threshold of 7, so positions 7 and up get the accent colour. Both branches set a colour
      // because a recycled convertView keeps its old background.
      if (position >= 10 - activity.todayKicks)
      {
         view.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent));
      }
      else
      {
         view.setBackgroundColor(ContextCompat.getColor(activity, R.color.grey2));
      }
      return view;
   }
}
