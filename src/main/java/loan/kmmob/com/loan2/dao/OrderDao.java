/*
 * Fetches the user's order summary and single-order details into a singleton. getOrder resets
 * orders to an empty Order and stores the server's Order on a code 0 reply. getDetail sets
 * orderDetail to null first and stores the detail on code 0. Both report their code to the view as
 * "getorder" and "getorderdetail". A response error on the order list is reported under "NOLOGIN"
 * with its error code, while one on the detail goes to doFail with no call.
 */
package loan.kmmob.com.loan2.dao;

import com.bralavo.altsdk.net.AltRequest;
import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.net.GetData;
import com.bralavo.altsdk.net.MyNetCall;
import com.bralavo.altsdk.net.SendCode;

import loan.kmmob.com.loan2.bean.Order;
import loan.kmmob.com.loan2.bean.OrderDetail;
import loan.kmmob.com.loan2.until.Config;

import okhttp3.Call;

public class OrderDao {
    public static OrderDao orderDao;
    public static int ZD_NULL = 0;
    public static int HK_ING = 1;
    public static int HK_COMPLETE = 2;
    public static int ZD_ABANDON = 3;
    Order orders = new Order();
    OrderDetail orderDetail;

    public Order getOrders() {
        return orders;
    }

    public OrderDetail getOrderDetail() {
        return orderDetail;
    }

    public void getOrder(final Object context) {
        SendCode send = new SendCode();
        // Reset before the request, so a read during the call, or after a non-zero code, returns
        // an empty Order instead of the earlier result.
        orders = new Order();
        send.setSign(send.data);
        AltRequest.getCall(Config.USER_ORDER, send).enqueue(new MyNetCall<GetData<Order>>() {
            @Override
            public void onResponse(int i, GetData<Order> getData) {
                if (0 == getData.getCode())
                    orders = getData.getData();
                BackRest.doInView(context, "getorder", getData.getCode());
            }

            @Override
            public void onFailure(Call call) {
                BackRest.doFail(context, call);
            }

            @Override
            public void onResponseError(int i, String s) {
                // Keeps the base handling, then reports "NOLOGIN" with the error code so the view
                // can react.
                super.onResponseError(i, s);
                BackRest.doInView(context, "NOLOGIN", i);
            }
        });
    }

    public void getDetail(final Object context, int id) {
        // Cleared first, so getOrderDetail returns null until a code 0 reply arrives; a failed or
        // non-zero reply leaves it null.
        orderDetail = null;
        SendCode send = new SendCode();
        // The id is put before setSign, so the signature covers it.
        send.dataPut("id", id);
        send.setSign(send.data);
        AltRequest.getCall(Config.USER_ORDER_DETAIL, send).enqueue(new MyNetCall<GetData<OrderDetail>>() {
            @Override
            public void onResponse(int i, GetData<OrderDetail> orderDetailGetData) {
                if (0 == orderDetailGetData.getCode())
                    orderDetail = orderDetailGetData.getData();
                BackRest.doInView(context, "getorderdetail", orderDetailGetData.getCode());
            }

            @Override
            public void onFailure(Call call) {
                BackRest.doFail(context, call);
            }

            @Override
            public void onResponseError(int i, String s) {
                super.onResponseError(i, s);
                BackRest.doFail(context, null);
            }
        });
    }

    public static synchronized OrderDao getInstance() {
        if (null == orderDao) {
            orderDao = new OrderDao();
        }
        return orderDao;
    }

}
