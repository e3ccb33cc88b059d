/*
 * Holds an immutable year, month and day that can be passed through a Parcel. It is built from a
 * Calendar through CalendarUtils, so the month is zero-based. Equality and hashing both use the
 * same three fields.
 */
package star.pregnancy.pregnancytracker.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public final class CalendarDay implements Parcelable {
    public static final Creator CREATOR = new CalendarDayCreator();
    private final int day;
    private final int month;
    private final int year;


    /**
     * Returns null for a null calendar instead of throwing.
     */
    public static CalendarDay fromCalendar(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        return of(CalendarUtils.getYear(calendar), CalendarUtils.getMonth(calendar), CalendarUtils.getDay(calendar));
    }

    public static CalendarDay of(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }


    /**
     * Packs a date into one decimal number; for example, year 10, month 4, day 15 gives 100000 +
     * 400 + 15 = 100415. While month and day stay below 100, different days give different keys.
     */
    private static int toKey(int year, int month, int day) {
        return (10000 * year) + (100 * month) + day;
    }

    @Deprecated
    public CalendarDay() {
        // Uses today's date from the current clock.
        this(CalendarUtils.today());
    }

    @Deprecated
    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public CalendarDay(Parcel in) {
        // Java evaluates arguments left to right, so the three reads take year, month and day in
        // the order writeToParcel wrote them.
        this(in.readInt(), in.readInt(), in.readInt());
    }

    @Deprecated
    public CalendarDay(Calendar calendar) {
        this(CalendarUtils.getYear(calendar), CalendarUtils.getMonth(calendar), CalendarUtils.getDay(calendar));
    }

    public int getYear() {
        return this.year;
    }

 
    public int getMonth() {
        return this.month;
    }


    public int getDay() {
        return this.day;
    }

   
    @Override
    public int describeContents() {
        return 0;
    }

  
    @Override
    public boolean equals(Object o) {
        boolean equal = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        if (!(this.day == other.day && this.month == other.month && this.year == other.year)) {
            equal = false;
        }
        return equal;
    }

   
    @Override
    public int hashCode() {
        // Equal days give equal keys, which keeps hashCode consistent with equals.
        return toKey(this.year, this.month, this.day);
    }

    @Override
    public String toString() {
        return "CalendarDay{" + this.year + "-" + this.month + "-" + this.day + "}";
    }

    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reading order of the Parcel constructor.
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
    }
}
