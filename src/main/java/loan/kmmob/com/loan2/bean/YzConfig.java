package loan.kmmob.com.loan2.bean;

/**
 * A verification step: its name (Config.VERIFY_*), title, result (0 none, 1 submitted, 2 passed, 3 failed, 4 refused) and the reason of a failure.
 */
public class YzConfig {
    String name;
    String title;
    int result;
    String reason;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getReason() {
        return reason;
    }
}
