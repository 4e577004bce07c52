package loan.kmmob.com.loan2.bean;

/**
 * An article of the news list and the home banner.
 */
public class Article {
    int ID;
    String title;
    String icon;
    String summary;

    public int getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getSummary() {
        return summary;
    }
}
