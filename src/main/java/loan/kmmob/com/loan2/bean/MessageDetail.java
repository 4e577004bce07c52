package loan.kmmob.com.loan2.bean;

/**
 * A message with its content.
 */
public class MessageDetail {
    int ID;
    String title;
    String content;
}
