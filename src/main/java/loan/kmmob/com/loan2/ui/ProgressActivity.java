/*
 * Shows a progress screen of six verification rows, each an image plus a status line, styled from
 * the verification results that YzDao holds. onCreate binds the views, shows a progress dialog and
 * asks YzDao for the results, passing this activity as the BackRest.DoInView callback. When
 * netDone sees the "getyz" mark, initData walks the result list and restyles the matching rows,
 * and the scroll view is then made visible. Any other mark hides the scroll view and, after 200
 * ms, shows a maintenance notice that leads back to MainActivity. The ProgressDialog field pd is
 * shared by onCreate, netDone, netFail and onDestroy, and each of the last three dismisses it.
 */
package loan.kmmob.com.loan2.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.tools.Ui;
import com.bralavo.altsdk.until.ToastUtil;
import com.bralavo.altsdk.widget.TopBar;

import java.util.List;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.adapter.YZAdapter;
import loan.kmmob.com.loan2.bean.YzConfig;
import loan.kmmob.com.loan2.dao.YzDao;
import loan.kmmob.com.loan2.module.BaseActivity;
import loan.kmmob.com.loan2.until.Config;
import loan.kmmob.com.loan2.until.MyDialog;

import okhttp3.Call;

public class ProgressActivity extends BaseActivity implements BackRest.DoInView {

    @BindView(R.id.tb)
    TopBar tb;

    @BindView(R.id.sv_progress)
    ScrollView svProgress;

    /**
     * Each row pairs an ImageView, whose background marks the state, with a TextView for the
     * message, and initData writes both.
     */
    @BindView(R.id.img_progress_info)
    ImageView imgProgressInfo;
    @BindView(R.id.tv_progress_info)
    TextView tvProgressInfo;

    @BindView(R.id.img_progress_contact)
    ImageView imgProgressContact;
    @BindView(R.id.tv_progress_contact)
    TextView tvProgressContact;


    @BindView(R.id.img_progress_face)
    ImageView imgProgressFace;
    @BindView(R.id.tv_progress_face)
    TextView tvProgressFace;


    @BindView(R.id.img_progress_zmxy)
    ImageView imgProgressZmxy;
    @BindView(R.id.tv_progress_zmxy)
    TextView tvProgressZmxy;


    @BindView(R.id.img_progress_mobile)
    ImageView imgProgressMobile;
    @BindView(R.id.tv_progress_mobile)
    TextView tvProgressMobile;


    @BindView(R.id.img_progress_taobao)
    ImageView imgProgressTaobao;
    @BindView(R.id.tv_progress_taobao)
    TextView tvProgressTaobao;


    /**
     * Created and shown in onCreate before the request starts, so the reply handlers and onDestroy
     * have a dialog to close.
     */
    ProgressDialog pd;
    /**
     * Entries read in initData; each has a name matched against the Config.VERIFY_* constants, a
     * result code and, for failures, a reason.
     */
    List<YzConfig> LYzConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        // Binding must happen before tb is used below; it fills every @BindView field through
        // ProgressActivity_ViewBinding.
        ButterKnife.bind(this);

        tb.setTopBarLisener(new TopBar.TopBarLisener() {
            @Override
            public void back() {
                // Back closes this screen; more has no action here.
                finish();
            }

            @Override
            public void more() {

            }
        });

        // The dialog is shown before the request so it is already up when netDone or netFail
        // closes it; onDestroy also closes it if the screen ends first.
        pd = Ui.getPDnoTouch(this);
        pd.setMessage(getString(R.string.waiting));
        pd.show();
        // Passes this activity as the DoInView callback, so the reply is handled by netDone or
        // netFail.
        YzDao.getInstance().getYz(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Reads the list YzDao holds when the reply arrives. The loop below needs it to be
        // non-null, and an empty list leaves all six rows as the layout defines them.
        LYzConfig = YzDao.getInstance().getYzConfig();

        // Entries are handled in list order, so if two entries share a name, the later one decides
        // that row's look. An entry whose name matches no Config.VERIFY_* constant changes
        // nothing.
        for (YzConfig yzconfig : LYzConfig) {
            // 1已提交；2通过；3失败；4被拒绝
            switch (yzconfig.getResult()) {
                // Submitted, here, and passed, in the next case, both use progress_pic1 with
                // my_black text and differ only in wording. A result that matches none of the four
                // cases leaves the rows as they were.
                case YZAdapter.UP_SUCCESS:
                    if (Config.VERIFY_PERSON.equals(yzconfig.getName())) {
                        imgProgressInfo.setBackgroundResource(R.drawable.progress_pic1);
                        tvProgressInfo.setText("基本信息资料已提交");
                        tvProgressInfo.setTextColor(getResources().getColor(R.color.my_black));
                    }
                    if (Config.VERIFY_CONTACT.equals(yzconfig.getName())) {
                        imgProgressContact.setBackgroundResource(R.drawable.progress_pic1);
                        tvProgressContact.setText("紧急联系人资料已提交");
                        tvProgressContact.setTextColor(getResources().getColor(R.color.my_black));
                    }
                    if (Config.VERIFY_FACE.equals(yzconfig.getName())) {
                        imgProgressFace.setBackgroundResource(R.drawable.progress_pic1);
                        tvProgressFace.setText("人脸识别资料已提交");
                        tvProgressFace.setTextColor(getResources().getColor(R.color.my_black));
                    }
                    if (Config.VERIFY_ZMXY.equals(yzconfig.getName())) {
                        imgProgressZmxy.setBackgroundResource(R.drawable.progress_pic1);
                        tvProgressZmxy.setText("芝麻信用资料已提交");
                        tvProgressZmxy.setTextColor(getResources().getColor(R.color.my_black));
                    }
                    if (Config.VERIFY_MOBILE.equals(yzconfig.getName())) {
                        imgProgressMobile.setBackgroundResource(R.drawable.progress_pic1);
                        tvProgressMobile.setText("运营商资料已提交");
                        tvProgressMobile.setTextColor(getResources().getColor(R.color.my_black));
                    }
                    if (Config.VERIFY_TAOBAO.equals(yzconfig.getName())) {
                        imgProgressTaobao.setBackgroundResource(R.drawable.progress_pic1);
                        tvProgressTaobao.setText("淘宝资料已提交");
                        tvProgressTaobao.setTextColor(getResources().getColor(R.color.my_black));
                    }
                    // Without this break, a submitted entry would fall into the passed case and be
                    // rewritten with the passed wording.
                    break;
                case YZAdapter.CHECK_SUCCESS:
                    if (Config.VERIFY_PERSON.equals(yzconfig.getName())) {
                        imgProgressInfo.setBackgroundResource(R.drawable.progress_pic1);
                        tvProgressInfo.setText("基本信息审核通过");
                        tvProgressInfo.setTextColor(getResources().getColor(R.color.my_black));
                    }
                    if (Config.VERIFY_CONTACT.equals(yzconfig.getName())) {
                        imgProgressContact.setBackgroundResource(R.drawable.progress_pic1);
                        tvProgressContact.setText("紧急联系人审核通过");
                        tvProgressContact.setTextColor(getResources().getColor(R.color.my_black));
                    }
                    if (Config.VERIFY_FACE.equals(yzconfig.getName())) {
                        imgProgressFace.setBackgroundResource(R.drawable.progress_pic1);
                        tvProgressFace.setText("人脸识别认证通过");
                        tvProgressFace.setTextColor(getResources().getColor(R.color.my_black));
                    }
                    if (Config.VERIFY_ZMXY.equals(yzconfig.getName())) {
                        imgProgressZmxy.setBackgroundResource(R.drawable.progress_pic1);
                        tvProgressZmxy.setText("芝麻信用认证通过");
                        tvProgressZmxy.setTextColor(getResources().getColor(R.color.my_black));
                    }
                    if (Config.VERIFY_MOBILE.equals(yzconfig.getName())) {
                        imgProgressMobile.setBackgroundResource(R.drawable.progress_pic1);
                        tvProgressMobile.setText("运营商认证通过");
                        tvProgressMobile.setTextColor(getResources().getColor(R.color.my_black));
                    }
                    if (Config.VERIFY_TAOBAO.equals(yzconfig.getName())) {
                        imgProgressTaobao.setBackgroundResource(R.drawable.progress_pic1);
                        tvProgressTaobao.setText("淘宝认证通过");
                        tvProgressTaobao.setTextColor(getResources().getColor(R.color.my_black));
                    }
                    break;
                // Failed and refused use progress_pic with my_red text, and only this case appends
                // getReason() after the colon. For example, an entry named Config.VERIFY_FACE with
                // this result and reason "photo blurred" sets imgProgressFace to progress_pic and
                // tvProgressFace to "人脸识别审核失败：photo blurred" in red.
                case YZAdapter.CHECK_FAIL:
                    if (Config.VERIFY_PERSON.equals(yzconfig.getName())) {
                        imgProgressInfo.setBackgroundResource(R.drawable.progress_pic);
                        tvProgressInfo.setText("基本信息审核失败：" + yzconfig.getReason());
                        tvProgressInfo.setTextColor(getResources().getColor(R.color.my_red));
                    }
                    if (Config.VERIFY_CONTACT.equals(yzconfig.getName())) {
                        imgProgressContact.setBackgroundResource(R.drawable.progress_pic);
                        tvProgressContact.setText("紧急联系人审核失败：" + yzconfig.getReason());
                        tvProgressContact.setTextColor(getResources().getColor(R.color.my_red));
                    }
                    if (Config.VERIFY_FACE.equals(yzconfig.getName())) {
                        imgProgressFace.setBackgroundResource(R.drawable.progress_pic);
                        tvProgressFace.setText("人脸识别审核失败：" + yzconfig.getReason());
                        tvProgressFace.setTextColor(getResources().getColor(R.color.my_red));
                    }
                    if (Config.VERIFY_ZMXY.equals(yzconfig.getName())) {
                        imgProgressZmxy.setBackgroundResource(R.drawable.progress_pic);
                        tvProgressZmxy.setText("芝麻信用审核失败：" + yzconfig.getReason());
                        tvProgressZmxy.setTextColor(getResources().getColor(R.color.my_red));
                    }
                    if (Config.VERIFY_MOBILE.equals(yzconfig.getName())) {
                        imgProgressMobile.setBackgroundResource(R.drawable.progress_pic);
                        tvProgressMobile.setText("运营商审核失败：" + yzconfig.getReason());
                        tvProgressMobile.setTextColor(getResources().getColor(R.color.my_red));
                    }
                    if (Config.VERIFY_TAOBAO.equals(yzconfig.getName())) {
                        imgProgressTaobao.setBackgroundResource(R.drawable.progress_pic);
                        tvProgressTaobao.setText("淘宝审核失败：" + yzconfig.getReason());
                        tvProgressTaobao.setTextColor(getResources().getColor(R.color.my_red));
                    }

                    break;
                // Refusal shows a fixed message for each row, with no reason attached.
                case YZAdapter.CHECK_REFUSE:
                    if (Config.VERIFY_PERSON.equals(yzconfig.getName())) {
                        imgProgressInfo.setBackgroundResource(R.drawable.progress_pic);
                        tvProgressInfo.setText("基本信息资料被拒绝");
                        tvProgressInfo.setTextColor(getResources().getColor(R.color.my_red));
                    }
                    if (Config.VERIFY_CONTACT.equals(yzconfig.getName())) {
                        imgProgressContact.setBackgroundResource(R.drawable.progress_pic);
                        tvProgressContact.setText("紧急联系人资料被拒绝");
                        tvProgressContact.setTextColor(getResources().getColor(R.color.my_red));
                    }
                    if (Config.VERIFY_FACE.equals(yzconfig.getName())) {
                        imgProgressFace.setBackgroundResource(R.drawable.progress_pic);
                        tvProgressFace.setText("人脸识别资料被拒绝");
                        tvProgressFace.setTextColor(getResources().getColor(R.color.my_red));
                    }
                    if (Config.VERIFY_ZMXY.equals(yzconfig.getName())) {
                        imgProgressZmxy.setBackgroundResource(R.drawable.progress_pic);
                        tvProgressZmxy.setText("芝麻信用资料被拒绝");
                        tvProgressZmxy.setTextColor(getResources().getColor(R.color.my_red));
                    }
                    if (Config.VERIFY_MOBILE.equals(yzconfig.getName())) {
                        imgProgressMobile.setBackgroundResource(R.drawable.progress_pic);
                        tvProgressMobile.setText("运营商资料被拒绝");
                        tvProgressMobile.setTextColor(getResources().getColor(R.color.my_red));
                    }
                    if (Config.VERIFY_TAOBAO.equals(yzconfig.getName())) {
                        imgProgressTaobao.setBackgroundResource(R.drawable.progress_pic);
                        tvProgressTaobao.setText("淘宝资料被拒绝");
                        tvProgressTaobao.setTextColor(getResources().getColor(R.color.my_red));
                    }
                    break;
            }
        }

    }

    @Override
    public void initView() {
        super.initView();
    }


    @Override
    public void netDone(String mark, int code, Object arg) {
        // Only the mark picks the branch; code and arg are not read, so any "getyz" reply is drawn
        // from whatever list YzDao then holds.
        if ("getyz".equals(mark)) {

            initData();
            // initView adds nothing here beyond BaseActivity's version.
            initView();
            // The rows are revealed only after initData has styled them.
            svProgress.setVisibility(View.VISIBLE);
        } else {
            // Any other mark hides the rows and shows a maintenance notice instead of the results.
            svProgress.setVisibility(View.INVISIBLE);

            // postDelayed runs the notice after this callback returns, so pd is already dismissed
            // below before the notice appears.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Dialog myDialog = MyDialog.createMessageDialog(ProgressActivity.this, "系统提示", "系统正在维护，请稍后再试。详细信息请关注公告，由此带来的不便，还希望得到您的理解和原谅",
                            "知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Confirming closes the notice, opens MainActivity and
                                    // finishes this screen, so going back does not return here.
                                    dialogInterface.dismiss();
                                    Ui.startActivityOnly(ProgressActivity.this, MainActivity.class);
                                    finish();
                                }
                            });
                    // Touches outside the notice do not close it, so the button is the expected
                    // way out.
                    myDialog.setCanceledOnTouchOutside(false);
                    myDialog.show();
                }
            }, 200);

        }

        // Runs on both branches, so the progress dialog closes whatever the mark.
        Ui.dismissPd(pd);
    }


    @Override
    public void netFail(Call call) {
        // A network failure closes the dialog and shows a generic error toast, but it does not
        // retry or change the rows.
        Ui.dismissPd(pd);
        ToastUtil.show("网络错误");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog if the activity ends before any reply arrives.
        Ui.dismissPd(pd);
    }

}
