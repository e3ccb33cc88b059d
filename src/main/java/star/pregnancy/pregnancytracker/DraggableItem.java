/*
 * Plain data for one row of the draggable menu list: a fixed id and texts, changeable image and
 * background resource ids, and a checked flag that CheckedChangeListener updates.
 */
package star.pregnancy.pregnancytracker;

class DraggableItem  {

    public final long itemId;
    public final String title;
    public final String subTitle;
    public int backgroundRes;
    public int imageRes;
    public boolean checked;

    public DraggableItem(long itemId, String title, String subTitle, int backgroundRes, int imageRes, boolean checked) {
        this.itemId = itemId;
        this.title = title;
        this.subTitle = subTitle;
        this.backgroundRes = backgroundRes;
        this.imageRes = imageRes;
        this.checked = checked;
    }
}
