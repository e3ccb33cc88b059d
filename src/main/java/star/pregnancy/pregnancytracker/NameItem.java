/*
 * One row of the baby-name list: the name, whether it is liked, its origin (or the "read more"
 * subtitle), its meaning, the detail page link, and the gender code (1 boy, 2 girl) stored in the
 * BG column of LIKE_NAME.
 */
package star.pregnancy.pregnancytracker;

public class NameItem {
    public String name;
    public boolean liked;
    public String country;
    public String description;
    public String link;
    public int gender;

    public NameItem(String name, boolean liked, String country, String description, String link, int gender) {
        this.name = name;
        this.liked = liked;
        this.country = country;
        this.description = description;
        this.link = link;
        this.gender = gender;
    }
}
