/*
 * Supplies ViewPager pages for the photos of StarShowPhoto. Each page is inflated from
 * image_viewer with the file name as a label and the image decoded at half the screen size. The
 * screen metrics are read once in the constructor from the photo activity's display. The page
 * count comes from photoCount, which must not exceed the sizes of imageNames and imagePaths, or
 * the list lookups fail.
 */
package star.pregnancy.pregnancytracker;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

/**
 * Pages through the photos of StarShowPhoto, one page per entry in imagePaths and imageNames.
 */
class PhotoPagerAdapter extends PagerAdapter
{
   final StarShowPhoto photo;

   private Context context;
   private LayoutInflater inflater;
   private int screenWidth;
   private int screenHeight;

   public PhotoPagerAdapter(StarShowPhoto photo, Context context)
   {
      super();
      this.photo = photo;
      // Get the layout inflater
      inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.context = context;

      Display display = photo.getWindowManager().getDefaultDisplay();
      DisplayMetrics metrics = new DisplayMetrics();
      display.getMetrics(metrics);
      // Cached here so each page decodes at a size fitted to this screen instead of full
      // resolution.
      screenWidth = metrics.widthPixels;
      screenHeight = metrics.heightPixels;
   }

   @Override
   public int getCount()
   {
      return photo.photoCount;
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position)
   {
      View itemView = inflater.inflate(R.layout.image_viewer, container, false);

      ImageView imageView = (ImageView) itemView.findViewById(R.id.icon);
      position++;
      
      TextView lbl = (TextView) itemView.findViewById(R.id.label);
      // The label is the file name with ".jpg" removed, so "scan.jpg" shows as "scan".
      lbl.setText(photo.imageNames.get(position - 1).replace(".jpg", ""));
      File f = new File(photo.imagePaths.get(position - 1));
      // A missing file leaves the image empty but keeps the label, so the page count stays aligned
      // with the lists.
      if (f.exists())
      {
         // For example, a 1080 by 1920 screen asks for a 540 by 960 bitmap.
         imageView.setImageBitmap(StarPhoto.decodeRotatedBitmap(photo.imagePaths.get(position - 1), screenWidth / 2, screenHeight / 2));
      }
      container.addView(itemView);
      return itemView;
   }

   // Removes the page view from the pager
   @Override
   public void destroyItem(ViewGroup container, int position, Object object)
   {
      // The casts here and in isViewFromObject require the image_viewer root to be a
      // RelativeLayout.
      container.removeView((RelativeLayout) object);

   }

   @Override
   public boolean isViewFromObject(View view, Object object)
   {
      return view == ((RelativeLayout) object);
   }
}
