package loan.kmmob.com.loan2.bean;

/**
 * A row of the settings list: its text, an icon (-1 for none) and whether it is shown.
 */
public class Row {
    String tip;
    int pic;
    boolean shown;

    public Row(String tip, int pic, boolean shown) {
        this.tip = tip;
        this.pic = pic;
        this.shown = shown;
    }

    public String getTip() {
        return tip;
    }

    public int getPic() {
        return pic;
    }

    public boolean isShown() {
        return shown;
    }
}
