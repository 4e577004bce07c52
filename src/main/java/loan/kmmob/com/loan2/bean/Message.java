/*
 * A message list item parsed by Gson, which fills fields by name, so each field name must match
 * the server's JSON key; the class exposes only getters.
 */
package loan.kmmob.com.loan2.bean;

/**
 * A message of the user's list.
 */
public class Message {
    int ID;
    String icon;
    String title;
    String summary;
    String created_at;
    int is_read;

    public int getID() {
        return ID;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getIs_read() {
        return is_read;
    }
}
