package loan.kmmob.com.loan2.bean;

/**
 * A bill with what is to repay and when.
 */
public class OrderDetail {
    int ID;
    int status;
    double money;
    double repay_money;
    String repay_date;
}
