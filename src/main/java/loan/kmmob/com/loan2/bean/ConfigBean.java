package loan.kmmob.com.loan2.bean;

/**
 * The app's settings from the server: default QQ, service phone and the upload mode flag.
 */
public class ConfigBean {
    String default_qq;
    String tel_400;
    int is_uploading;

    public String getDefault_qq() {
        return default_qq;
    }

    public String getTel_400() {
        return tel_400;
    }

    public int getIs_uploading() {
        return is_uploading;
    }
}
