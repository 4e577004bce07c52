/*
 * Lists the verification steps that YzDao holds and sends the user to the next required step.
 * onCreate shows a waiting dialog and asks YzDao for the steps. When netDone gets the "getyz"
 * mark, it builds the adapter from YzDao's list, labels the button by progress and sizes the list
 * to fit every row. Any other mark shows a maintenance dialog that returns to MainActivity. The
 * button asks YzDao for the next required activity and replaces this one with it.
 */
package loan.kmmob.com.loan2.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.tools.Ui;
import com.bralavo.altsdk.widget.TopBar;

import java.util.List;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.adapter.YZAdapter;
import loan.kmmob.com.loan2.bean.YzConfig;
import loan.kmmob.com.loan2.dao.YzDao;
import loan.kmmob.com.loan2.module.BaseActivity;
import loan.kmmob.com.loan2.until.MyDialog;

import okhttp3.Call;

public class YZAllActivity extends BaseActivity implements BackRest.DoInView {
    @BindView(R.id.tb)
    TopBar tb;
    @BindView(R.id.ls_yz)
    ListView lsYz;
    @BindView(R.id.bt_commit)
    Button btCommit;
    ProgressDialog pd;
    /**
     * Created in initData and set on the list in initView, which also reads it in setPullLvHeight,
     * so initData must run first, as it does in netDone.
     */
    YZAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yz_all);
        ButterKnife.bind(this);
        tb.setTopBarLisener(new TopBar.TopBarLisener() {
            @Override
            public void back() {
                YZAllActivity.this.finish();
            }

            @Override
            public void more() {

            }
        });
        pd = Ui.getPDnoTouch(this);
        pd.setMessage(getString(R.string.waiting));
        pd.show();

        // The list stays unfilled until this request answers and netDone calls initData and
        // initView.
        YzDao.getInstance().getYz(this);
    }

    @Override
    public void initData() {
        super.initData();
        List<YzConfig>  LYzConfig = YzDao.getInstance().getYzConfig();
        adapter = new YZAdapter(LYzConfig,this);

        Log.e("总步骤数",""+LYzConfig.size());

        // Counts the steps whose result is UP_SUCCESS or CHECK_SUCCESS. For example, 5 steps with
        // 2 such results give count 2, which is neither 0 nor >= 5, so the last label is used. An
        // empty list gives count 0, so the first label is chosen.
        int count = 0;
        for (YzConfig yzconfig : LYzConfig) {
            int verify = yzconfig.getResult();
            if (verify == YZAdapter.UP_SUCCESS || verify == YZAdapter.CHECK_SUCCESS) {
                count++;
            }
        }

        Log.e("已经提交或者验证通过的步骤数","" + count);

        if (count == 0) {
            btCommit.setText("开始认证");
        } else if (count >= LYzConfig.size()) {
            btCommit.setText("全部提交");
        } else {
            btCommit.setText("继续认证");
        }

    }

    @OnClick(R.id.bt_commit)
    public void onClick(View view) {

        // If nextNecAc(false) returns null the tap does nothing. Otherwise the next step starts
        // and this screen is finished, so back does not return here.
        Class<?> next = YzDao.getInstance().nextNecAc(false);
        if (next != null) {
            Intent intent = new Intent(this,next);
            startActivity(intent);
            finish();
        }

    }

    /**
     * 填充数据后设置列表适配器和高度
     */
    @Override
    public void initView() {
        super.initView();
        lsYz.setAdapter(adapter);
        setPullLvHeight(lsYz);
    }

    @Override
    public void netDone(String mark, int code, Object arg) {
        if ("getyz".equals(mark)) {
            // 获取到认证信息后刷新页面
            initData();
            initView();
        }else
        {
            // The 200 ms delay posts the dialog after the current callback. Its only button
            // dismisses it, opens MainActivity and finishes this activity, and touches outside the
            // dialog are ignored.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {


                    Dialog myDialog = MyDialog.createMessageDialog(YZAllActivity.this,"系统提示","系统正在维护，请稍后再试。详细信息请关注公告，由此带来的不便，还希望得到您的理解和原谅","知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Ui.startActivityOnly(YZAllActivity.this,MainActivity.class);
                            YZAllActivity.this.finish();
                        }
                    });
                    myDialog.setCanceledOnTouchOutside(false);
                    myDialog.show();
                }
            },200);

        }
        // Runs for every mark, so the waiting dialog closes on both the refresh path and the
        // maintenance path.
        Ui.dismissPd(pd);
    }

    @Override
    public void netFail(Call call) {
        Ui.dismissPd(pd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Ui.dismissPd(pd);
    }


    /**
     * 动态设置listview高度
     *
     * @param Lv 需设置高度的listview
     */
    private void setPullLvHeight(ListView Lv) {
        // Measures each row with unspecified size specs and adds the dividers between rows. For
        // example, 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px, so every row
        // fits without the list scrolling.
        int allHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            View listItem_one = adapter.getView(i, null, Lv);
            listItem_one.measure(0, 0);// 计算子项的宽,高
            allHeight += listItem_one.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params_one = Lv.getLayoutParams();
        params_one.height = allHeight + (Lv.getDividerHeight() * (Lv.getCount() - 1));
        Lv.setLayoutParams(params_one);
    }

}
