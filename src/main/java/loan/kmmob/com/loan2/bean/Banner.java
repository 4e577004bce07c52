package loan.kmmob.com.loan2.bean;

/**
 * A banner as the server sends it.
 */
public class Banner {
    String title;
    String icon;
    String url;
}
