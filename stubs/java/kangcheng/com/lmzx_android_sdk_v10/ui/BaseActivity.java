/*
 * Stand-in of the LMZX SDK: the base of the screens that start its checks.
 */
package kangcheng.com.lmzx_android_sdk_v10.ui;

import android.app.Activity;

public class BaseActivity extends Activity {
}
