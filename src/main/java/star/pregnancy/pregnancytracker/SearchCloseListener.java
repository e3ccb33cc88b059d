/*
 * Clears the kicks filter and the filtered list when the search view closes; returning false keeps
 * the view's default close behavior.
 */
package star.pregnancy.pregnancytracker;

class SearchCloseListener implements android.support.v7.widget.SearchView.OnCloseListener {
    final StarListKicks kicks;

    SearchCloseListener(StarListKicks kicks) {
        this.kicks = kicks;
    }

    @Override
    public boolean onClose() {
        kicks.filter = "";
        kicks.filteredEntries.clear();
        return false;
    }
}
