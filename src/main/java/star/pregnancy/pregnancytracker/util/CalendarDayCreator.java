package star.pregnancy.pregnancytracker.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for CalendarDay: reads a day back through CalendarDay's Parcel constructor.
 */
class CalendarDayCreator implements Parcelable.Creator<CalendarDay> {

    @Override
    public CalendarDay createFromParcel(Parcel in) {
        return new CalendarDay(in);
    }

    @Override
    public CalendarDay[] newArray(int size) {
        return new CalendarDay[size];
    }
}
