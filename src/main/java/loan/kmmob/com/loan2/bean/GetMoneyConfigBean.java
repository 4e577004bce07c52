package loan.kmmob.com.loan2.bean;

/**
 * One withdraw offer: an amount for a number of days.
 */
public class GetMoneyConfigBean {
    int id;
    double money;
    int days;

    public int getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public int getDays() {
        return days;
    }
}
