package loan.kmmob.com.loan2.bean;

/**
 * The user's current bill.
 */
public class Order {
    int ID;
    int status;
    double money;
    String created_at;
}
