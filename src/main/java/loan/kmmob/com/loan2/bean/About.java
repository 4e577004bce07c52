package loan.kmmob.com.loan2.bean;

/**
 * One entry of the about page.
 */
public class About {
    String title;
    String content;
}
