/*
 * Holds one entry's title, summary, detail text and icon resource id; the constructor sets all
 * four and the class offers only getters, no setters.
 */
package pcc.cleancleaner.app.helper;

public class Item {

    private String title, summary, detail;

    private int iconRes;

    public Item(String title, String summary, String detail, int iconRes) {
        this.title = title;
        this.summary = summary;
        this.detail = detail;
        this.iconRes = iconRes;
    }

    public String getDetail() {
        return detail;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
