/*
 * Maps a stored theme index to its style resource.
 */
package star.pregnancy.pregnancytracker;

public class ThemeStyles {
    /**
     * Indexes 0 to 3 give the four themes; any other value returns 0.
     */
    static int styleForIndex(int themIndex) {
        switch (themIndex) {
            case 0:
                return R.style.AppTheme;
            case 1:
                return R.style.AppThemeGreen;
            case 2:
                return R.style.AppThemeRed;
            case 3:
                return R.style.AppThemeYelow;
        }
        return 0;
    }
}
