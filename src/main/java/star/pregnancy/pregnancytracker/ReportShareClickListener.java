package star.pregnancy.pregnancytracker;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Shares the report as plain text through the system chooser, using the filtered list when a
 * search has results.
 */
class ReportShareClickListener implements OnClickListener
{

   final StarReport report;

   ReportShareClickListener(StarReport report)
   {
      this.report = report;
   }

   @Override
   public void onClick(View v)
   {
      Log.e("filter", report.filteredItems.size() + "");
      StringBuffer buff = new StringBuffer();

      // An empty filtered list falls back to every item, so a cleared or unmatched search still
      // shares the full report.
      if (report.filteredItems.size() > 0)
      {
         for (int i = 0; i < report.filteredItems.size(); i++)
         {
            Spannable sbody = new SpannableString(report.filteredItems.get(i).heading + " " + report.filteredItems.get(i).subheading);
            // The bold-italic span is lost once the buffer becomes a plain String, so the shared
            // text carries no styling.
            sbody.setSpan(new StyleSpan(3), 0, sbody.length(), 0);
            buff.append(sbody);
            buff.append("\n");

            // Empty notes are skipped so they leave no blank lines; a null note would throw here.
            if (!report.filteredItems.get(i).firstNote.equals(""))
            {
               buff.append(report.filteredItems.get(i).firstNote);
               buff.append("\n");
            }
            if (!report.filteredItems.get(i).secondNote.equals(""))
            {
               buff.append(report.filteredItems.get(i).secondNote);
               buff.append("\n");
            }
            if (!report.filteredItems.get(i).thirdNote.equals(""))
            {
               buff.append(report.filteredItems.get(i).thirdNote);
               buff.append("\n");
            }
            if (!report.filteredItems.get(i).fourthNote.equals(""))
            {
               buff.append(report.filteredItems.get(i).fourthNote);
               buff.append("\n");
            }
            // Two line breaks separate one entry from the next.
            buff.append("\n");
            buff.append("\n");
         }
      }
      else
      {
         for (int i = 0; i < report.items.size(); i++)
         {
            Spannable sbody = new SpannableString(report.items.get(i).heading + " " + report.items.get(i).subheading);
            sbody.setSpan(new StyleSpan(3), 0, sbody.length(), 0);
            buff.append(sbody);
            buff.append("\n");

            if (!report.items.get(i).firstNote.equals(""))
            {
               buff.append(report.items.get(i).firstNote);
               buff.append("\n");
            }
            if (!report.items.get(i).secondNote.equals(""))
            {
               buff.append(report.items.get(i).secondNote);
               buff.append("\n");
            }
            if (!report.items.get(i).thirdNote.equals(""))
            {
               buff.append(report.items.get(i).thirdNote);
               buff.append("\n");
            }
            if (!report.items.get(i).fourthNote.equals(""))
            {
               buff.append(report.items.get(i).fourthNote);
               buff.append("\n");
            }
            buff.append("\n");
            buff.append("\n");
         }
      }
      Intent email = new Intent(Intent.ACTION_SEND);
      email.setType("text/plain");
      // The subject names the date range and adds the search text only when a query is active.
      if (report.query.length() > 0)
      {
         email.putExtra(Intent.EXTRA_SUBJECT, report.getString(R.string.app_name) + " (" + report.startDateText.getText() + "-" + report.endDateText.getText() + ")"
            + " query=" + report.query);
      }
      else
      {
         email.putExtra(Intent.EXTRA_SUBJECT, report.getString(R.string.app_name) + " (" + report.startDateText.getText() + "-" + report.endDateText.getText()
            + ")");
      }
      email.putExtra(Intent.EXTRA_TEXT, buff.toString());
      Intent i = Intent.createChooser(email, "share_using");
      report.startActivity(i);
   }
}
