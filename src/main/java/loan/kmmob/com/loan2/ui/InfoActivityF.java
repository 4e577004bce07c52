/*
 * A rental order form takes a name, phone, return address and remark, plus three choices made from
 * string arrays in a bottom popup: quantity, product and rental time. Each picker writes the
 * chosen item back into its text view. The next button runs checkData, and when it passes, only a
 * confirmation dialog is shown. Nothing in this activity sends the order, and the screen stays
 * open.
 */
package loan.kmmob.com.loan2.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralavo.altsdk.tools.Ui;
import com.bralavo.altsdk.until.ToastUtil;
import com.bralavo.altsdk.widget.TopBar;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.module.BaseActivity;
import loan.kmmob.com.loan2.ui.widget.MyConnectPopuWindows;
import loan.kmmob.com.loan2.until.MyDialog;

public class InfoActivityF extends BaseActivity {

    @BindView(R.id.et_f_name)
    EditText etFName;
    @BindView(R.id.et_f_tel)
    EditText etFTel;
    @BindView(R.id.tv_f_number)
    TextView tvFNumber;
    @BindView(R.id.tv_f_time)
    TextView tvFTime;
    @BindView(R.id.et_f_qu_address)
    EditText etFQuAddress;
    @BindView(R.id.et_f_remark)
    EditText etFRemark;
    @BindView(R.id.bt_f_next)
    Button btFNext;
    @BindView(R.id.tb)
    TopBar tb;
    @BindArray(R.array.text_f_number_all)
    String[] numbers;
    @BindArray(R.array.text_f_days_all)
    String[] days;
    @BindView(R.id.activity_info_f)
    LinearLayout activityInfoF;
    @BindView(R.id.sc_content)
    ScrollView scContent;
    @BindView(R.id.tv_f_goods)
    TextView tvFGoods;

    @BindArray(R.array.text_f_goods_all)
    String[] goods;
    ProgressDialog pd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_f);
        ButterKnife.bind(this);
        tb.setTopBarLisener(new TopBar.TopBarLisener() {
            @Override
            public void back() {
                InfoActivityF.this.finish();
            }

            @Override
            public void more() {

            }
        });
    }


    /**
     * Fields are checked in a fixed order, and only the first empty one is toasted. The remark is
     * never checked, so an order with an empty remark passes. The result stays false unless every
     * checked field has text.
     */
    public boolean checkData() {
        boolean flag = false;
        if (TextUtils.isEmpty(etFName.getText().toString().trim())) {
            ToastUtil.show("姓名不能为空");
        } else if (TextUtils.isEmpty(etFTel.getText().toString().trim())) {
            ToastUtil.show("联系电话不能为空");
        } else if (TextUtils.isEmpty(etFQuAddress.getText().toString().trim())) {
            ToastUtil.show("寄件地址不能为空");
        } else if (TextUtils.isEmpty(tvFNumber.getText().toString().trim())) {
            ToastUtil.show("租赁数量不能为空");
        } else if (TextUtils.isEmpty(tvFGoods.getText().toString().trim())) {
            ToastUtil.show("意向产品不能为空");
        } else if (TextUtils.isEmpty(tvFTime.getText().toString().trim())) {
            ToastUtil.show("租赁时间不能为空");
        } else {
            flag = true;
        }
        return flag;
    }


    @OnClick({R.id.tv_f_time, R.id.tv_f_number, R.id.tv_f_goods, R.id.bt_f_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The current text is passed to the popup together with the choice list, and the item
            // picked on confirm replaces it.
            case R.id.tv_f_time:
                Ui.hideSoftKeyboard(this);
                new MyConnectPopuWindows(this, days, tvFTime.getText().toString().trim()).setBtOk(new MyConnectPopuWindows.MySetOk() {
                    @Override
                    public void onOkclick(int position, String data) {
                        tvFTime.setText(data);
                    }
                }).showAtLocation(activityInfoF, Gravity.BOTTOM, 0, 0);
                break;
            // The quantity is chosen from the numbers array rather than typed, so it is always one
            // of its entries or still empty.
            case R.id.tv_f_number:
                Ui.hideSoftKeyboard(this);
                new MyConnectPopuWindows(this, numbers, tvFNumber.getText().toString().trim()).setBtOk(new MyConnectPopuWindows.MySetOk() {
                    @Override
                    public void onOkclick(int position, String data) {
                        tvFNumber.setText(data);
                    }
                }).showAtLocation(activityInfoF, Gravity.BOTTOM, 0, 0);
                break;
            // The product choice comes from the goods array. checkData rejects the order while
            // this view is still empty.
            case R.id.tv_f_goods:
                Ui.hideSoftKeyboard(this);
                new MyConnectPopuWindows(this, goods, tvFGoods.getText().toString().trim()).setBtOk(new MyConnectPopuWindows.MySetOk() {
                    @Override
                    public void onOkclick(int position, String data) {
                        tvFGoods.setText(data);
                    }
                }).showAtLocation(activityInfoF, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.bt_f_next:
                if (checkData()) {
                    // Shown only after every required field has passed checkData. No data leaves
                    // this screen here, and the fields stay filled after the dialog closes.
                    Dialog md = MyDialog.createMessageDialog(this, "系统提示", "您的订单已提交，工作人员将及时审核并联系您进行订单信息确认，请保持电话畅通，谢谢您的合作。", "知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // A tap outside does not close the dialog, so it goes away only through its
                    // button, which dismisses it without leaving the activity.
                    md.setCanceledOnTouchOutside(false);
                    md.show();
                }
                break;
        }
    }
}
