/*
 * Collects a person's name, ID number, education level, QQ, located address and four ID photos,
 * then submits them all in one request. Tapping a photo area opens the camera with that area's
 * layout id as the request code; onActivityResult uploads the captured file through upFile, and
 * the upload callback stores the returned key in the matching upStr slot and marks that photo as
 * done. The address comes from the application-wide location client through bdLocationListener,
 * which fills userAddressInfo and the address text together and then stops the client. bt_next
 * runs chechData, builds the request from upStr, the fields and userAddressInfo, and netDone
 * handles the "upinfo" reply.
 */
package loan.kmmob.com.loan2.ui;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bralavo.altsdk.Permission.PermissionTool;
import com.bralavo.altsdk.data.IdcardUtils;
import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.net.QiNiu;
import com.bralavo.altsdk.tools.Tools;
import com.bralavo.altsdk.tools.Ui;
import com.bralavo.altsdk.until.ToastUtil;
import com.bralavo.altsdk.widget.TopBar;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import loan.kmmob.com.loan2.MyApplication;
import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.dao.YzDao;
import loan.kmmob.com.loan2.module.BaseActivity;
import loan.kmmob.com.loan2.ui.widget.MyConnectPopuWindows;
import loan.kmmob.com.loan2.ui.widget.ProgressTip;
import loan.kmmob.com.loan2.until.Config;
import loan.kmmob.com.loan2.until.MyDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BackRest.DoInView so that YzDao.upInfo can report its reply through netDone or
 * netFail.
 */
public class InfoActivity extends BaseActivity implements BackRest.DoInView {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idnum)
    EditText etIdnum;
    @BindView(R.id.tv_study)
    TextView tvStudy;
    @BindView(R.id.address_j)
    TextView addressJ;
    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.tb)
    TopBar tb;
    @BindView(R.id.activity_info)
    LinearLayout activityInfo;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.pt_tip)
    ProgressTip ptTip;
    //颜色
    @BindColor(R.color.text_gray)
    int normal;//一般颜色
    @BindColor(R.color.myred)
    int select;//选中状态颜色
    //数组
    @BindArray(R.array.text_study_all)
    String[] studys;
    //参数
    ProgressDialog pd;
    /**
     * Created in initData, registered with the shared location client in getAdr and unregistered
     * in onDestroy.
     */
    BDLocationListener bdLocationListener;
    /**
     * Last location received; it is set in the same UI-thread step as the address text, so a
     * non-placeholder address text means this field is filled before bt_next reads it.
     */
    BDLocation userAddressInfo;
    /**
     * Holds the single upload in flight; upFile interrupts a previous one that is still alive
     * before it starts another.
     */
    QiNiu fileUploadThread;

    /**
     * Slot indexes into upStr, one per photo area, chosen by the switch in upFile's completion
     * handler.
     */
    final int Front = 0;
    final int Behind = 1;
    final int H_Front = 2;
    final int H_Behind = 3;

    /**
     * Upload keys, one per photo, empty until that photo's upload succeeds; a retake overwrites
     * its slot, and chechData blocks submission while any slot is empty.
     */
    String[] upStr = new String[4];


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
        // A screen recreated while the camera was open gets its capture file back.
        if (savedInstanceState != null && savedInstanceState.getString("image") != null)
            image = new File(savedInstanceState.getString("image"));
        tb.setTopBarLisener(new TopBar.TopBarLisener() {
            @Override
            public void back() {
                finish();
            }

            @Override
            public void more() {

            }
        });
        initData();
        initView();
    }

    @Override
    public void initData() {
        super.initData();
        // Both callbacks stop the shared client after a single result, so each tap on the address
        // asks for a fresh fix; view changes are posted to the UI thread.
        bdLocationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation bdLocation) {
                InfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Ui.dismissPd(pd);
                        userAddressInfo = bdLocation;
                        // The "" + concatenation turns a null address string into the text "null",
                        // which chechData treats the same as the untouched placeholder.
                        addressJ.setText("" + bdLocation.getAddrStr());
                    }
                });
                MyApplication.location.stop();
            }

            @Override
            public void onConnectHotSpotMessage(String connectWifiMac, int hotspot) {
                InfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Ui.dismissPd(pd);
                    }
                });
                MyApplication.location.stop();
            }
        };
    }

    @Override
    public void initView() {
        super.initView();
        pd = Ui.getPDnoTouch(this);
        // WhereAreYou returns -1 when the person-verify step is not in YzDao's config; in that
        // case no reason is read and no dialog is shown.
        ptTip.frView(YzDao.getInstance().getPtData());
        int pos = YzDao.getInstance().WhereAreYou(Config.VERIFY_PERSON);
        String reason = null;
        if (pos != -1) {
            reason = YzDao.getInstance().getYzConfig().get(pos).getReason();
        }
        if (!TextUtils.isEmpty(reason)) {
            Dialog md = MyDialog.createMessageDialog(this, "系统提示", reason, "知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            md.show();

        }
    }

    @Override
    public void netDone(String markStr, int code, Object result) {
        Ui.dismissPd(pd);
        // Only "upinfo" replies are handled. Code 0 opens the activity from nextNecAc(true) and
        // finishes this one, but stays here when that returns null. Codes 3002 and 1001 toast, and
        // any other code only closes the dialog.
        if ("upinfo".equals(markStr)) {
            switch (code) {
                case 0:
                    Class<?> cls = YzDao.getInstance().nextNecAc(true);
                    if (cls != null) {
                        startActivity(new Intent(this, cls));
                        this.finish();
                    }
                    break;
                case 3002:
                    ToastUtil.show("身份证电话和姓名不匹配");
                    break;
                case 1001:
                    ToastUtil.show("不允许重复提交");
                    break;
            }
        }
    }

    @Override
    public void netFail(Call call) {
        Ui.dismissPd(pd);
    }


    @OnClick({R.id.ll_front, R.id.ll_behind, R.id.ll_hand_front, R.id.ll_hand_behind, R.id.et_name, R.id.et_qq,
            R.id.et_idnum, R.id.address_j, R.id.tv_study, R.id.bt_next})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.bt_next:
                // A failed check has already shown its toast, so nothing more happens here.
                if (chechData()) {
                    Map<String, String> upinfo = new HashMap<>();
                    upinfo.put("type", "INFO_TYPE_PERSON");
                    upinfo.put("id_photo_front", upStr[Front]);
                    upinfo.put("id_photo_back", upStr[Behind]);
                    upinfo.put("id_photo_person_front", upStr[H_Front]);
                    upinfo.put("id_photo_person_back", upStr[H_Behind]);
                    upinfo.put("name", etName.getText().toString().trim());
                    upinfo.put("degree", tvStudy.getText().toString().trim());
                    upinfo.put("qq", etQq.getText().toString().trim());
                    // Every location field comes from the last fix; the "country" key receives the
                    // district.
                    upinfo.put("province", userAddressInfo.getProvince());
                    upinfo.put("city", userAddressInfo.getCity());
                    upinfo.put("country", userAddressInfo.getDistrict());
                    upinfo.put("street", userAddressInfo.getStreet());
                    upinfo.put("lng", String.valueOf(userAddressInfo.getLongitude()));
                    upinfo.put("lat", String.valueOf(userAddressInfo.getLatitude()));
                    upinfo.put("id_num", etIdnum.getText().toString().trim());
                    pd.setMessage("正在提交...");
                    pd.show();
                    YzDao.getInstance().upInfo(this, upinfo);
                }
                break;
            case R.id.tv_study:
                Ui.hideSoftKeyboard(this);
                new MyConnectPopuWindows(this, studys, tvStudy.getText().toString().trim()).setBtOk(new MyConnectPopuWindows.MySetOk() {
                    @Override
                    public void onOkclick(int position, String data) {
                        tvStudy.setText(data);
                    }
                }).showAtLocation(activityInfo, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.address_j:
                getAdr();
                break;
            case R.id.ll_front:
            case R.id.ll_behind:
            case R.id.ll_hand_front:
            case R.id.ll_hand_behind:
                // The tapped layout id becomes the camera request code, comes back as requestCode
                // in onActivityResult and is passed to upFile as mark. The returned file is kept
                // in image so that the result can find it.
                image = Tools.selectPicFromCamera(this, id);
                break;
        }
    }

    /**
     * Capture target for the camera; onSaveInstanceState keeps its path so that onCreate can
     * restore it.
     */
    File image = null;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (image != null)
            outState.putString("image", image.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures upload nothing. For a result of RESULT_OK, the current image is
        // uploaded into the slot chosen by requestCode.
        if (resultCode == RESULT_OK) {
            try {
                String fileName = image.getAbsolutePath();
                upFile(fileName, requestCode);
                // upFile has already set the processing message, so the dialog opens showing it.
                pd.show();
            } catch (Exception e) {

            }
        }


    }


    void getAdr() {
        String[] manifestArr = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // When permission is missing, it is only requested. onRequestPermissionsResult just calls
        // super, so after a grant the address has to be tapped again to locate.
        boolean permission = PermissionTool.checkPermission(manifestArr);
        if (permission) {
            // The first request registers the listener and starts the client. If the client is
            // still running, it is asked for one more fix instead of registering the listener
            // again.
            if (!MyApplication.location.isStarted()) {
                MyApplication.location.registerLocationListener(bdLocationListener);
                MyApplication.location.start();
            } else {
                MyApplication.location.requestLocation();
            }
            pd.setMessage("正在定位...");
            pd.show();
        } else {
            ActivityCompat.requestPermissions(this, manifestArr, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the shared client from calling back into this finished screen and
        // its views.
        MyApplication.location.unRegisterLocationListener(bdLocationListener);
        MyApplication.location.stop();
        Ui.dismissPd(pd);
    }

    /**
     * Checks run in order and stop at the first failure, which is the only toast shown. For
     * example, with a name filled and an invalid ID number, only the ID message appears. Photos
     * are checked before QQ, and an empty slot ends the photo loop at once.
     */
    boolean chechData() {
        boolean f = true;
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtil.show("姓名不合法");
            f = false;
        } else if (!IdcardUtils.validateIDNum(etIdnum.getText().toString().trim())) {
            ToastUtil.show("身份证号码不合法");
            f = false;
        } else if (TextUtils.isEmpty(tvStudy.getText().toString().trim())) {
            ToastUtil.show("学历不合法");
            f = false;
        } else if ("点击定位".equals(addressJ.getText().toString().trim()) || "null".equals(addressJ.getText().toString().trim())) {
            ToastUtil.show("请补充地址");
            f = false;
        } else {
            for (String s : upStr) {
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.show("请上传图片");
                    f = false;
                    break;
                }
            }
            if (f) {
                if (TextUtils.isEmpty(etQq.getText().toString().trim())) {
                    ToastUtil.show("QQ不合法");
                    f = false;
                }
            }
        }
        return f;
    }


    /**
     * The mark is the layout id of the photo area and chooses the upStr slot and the image view to
     * update. The dialog message is set here before onActivityResult shows it.
     */
    void upFile(String filepath, final int mark) {
        pd.setMessage("正在处理...");
        //退出上次的线程
        if (fileUploadThread != null && fileUploadThread.isAlive()) {
            fileUploadThread.interrupt();
        }
        // The cancellation signal never reports cancelled, so the upload ends only through
        // completion, an error or the interrupt above.
        fileUploadThread = new QiNiu(filepath,
                new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                // The percent goes from 0 to 1 and is cast down to an int. For
                                // example, 0.456 gives 100 × 0.456 = 45.6, shown as 45%.
                                pd.setMessage("图片已处理:" + (int) (100 * percent) + "%(若没响应请重新上传)");
                            }
                        }, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        return false;
                    }
                }),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // 上传成功后记下返回的key值
                        if (info.isOK()) {
                            //结束进度
                            Ui.dismissPd(pd);
                            // A mark that matches no photo layout stores no key, although the
                            // dialog has already been closed.
                            switch (mark) {
                                case R.id.ll_front:
                                    try {
                                        // The stored value is the "key" field of the upload
                                        // response; when it is missing, the JSONException leaves
                                        // the slot empty and the image unmarked.
                                        upStr[Front] = response.getString("key");
                                        imageView1.setBackgroundResource(R.drawable.info_id_1_ok);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case R.id.ll_behind:
                                    try {
                                        upStr[Behind] = response.getString("key");
                                        imageView2.setBackgroundResource(R.drawable.info_id_2_ok);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case R.id.ll_hand_front:
                                    try {
                                        upStr[H_Front] = response.getString("key");
                                        imageView3.setBackgroundResource(R.drawable.info_id_3_ok);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case R.id.ll_hand_behind:
                                    try {
                                        upStr[H_Behind] = response.getString("key");
                                        imageView4.setBackgroundResource(R.drawable.info_id_4_ok);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        } else {
                            Ui.dismissPd(pd);
                            ToastUtil.show("出现错误");
                        }

                    }
                }, new QiNiu.onError() {
            @Override
            public void error() {
                // This error path changes the UI through runOnUiThread.
                InfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Ui.dismissPd(pd);
                        ToastUtil.show("出现错误(可能文件不存在)");
                    }
                });
            }
        });
        fileUploadThread.start();
    }


    void setSfSelect(TextView t) {
        t.setTextColor(select);
    }

    void setSfNoSelect(TextView t) {
        t.setTextColor(normal);
    }


}
