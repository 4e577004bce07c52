/*
 * The signed-in user, parsed by Gson from the server's JSON. Fields are filled by name, so
 * renaming one stops that key from being read. Read-only getters expose the token, the amounts,
 * the contact number and the new-message flag.
 */
package loan.kmmob.com.loan2.bean;

/**
 * The signed-in user as the server sends it; result is the loan status.
 */
public class UserData {
    String tel;
    String token;
    int result;
    double credit_money;
    double withdraw_money;
    String qq;
    int has_new_message;

    public String getTel() {
        return tel;
    }

    public String getToken() {
        return token;
    }

    public int getResult() {
        return result;
    }

    public double getCredit_money() {
        return credit_money;
    }

    public double getWithdraw_money() {
        return withdraw_money;
    }

    public String getQq() {
        return qq;
    }

    public int getHas_new_message() {
        return has_new_message;
    }
}
