/*
 * A full-width bottom popup built in code: a NumberPicker showing the given items above an OK
 * button. The wheel starts at the index of current. OK passes the picked index and its text to the
 * listener set with setBtOk, if there is one, and then dismisses the popup.
 */
package loan.kmmob.com.loan2.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.Arrays;

/**
 * Bottom picker: a wheel of the items, starting at the current one, and a button that hands the
 * chosen item to the MySetOk and closes.
 */
public class MyConnectPopuWindows extends PopupWindow {
    MySetOk mySetOk;

    public MyConnectPopuWindows(Context context, final String[] items, String current) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        final NumberPicker picker = new NumberPicker(context);
        picker.setDisplayedValues(items);
        // The highest value is the last index; for example, 3 items give values 0 to 2. An empty
        // array gives -1, which NumberPicker rejects with IllegalArgumentException.
        picker.setMaxValue(items.length - 1);
        // indexOf returns -1 when current is not among the items (null included), and max turns
        // that into 0, the first item.
        picker.setValue(Math.max(0, Arrays.asList(items).indexOf(current)));
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mySetOk != null)
                    mySetOk.onOkclick(picker.getValue(), items[picker.getValue()]);
                dismiss();
            }
        });
        layout.addView(picker);
        layout.addView(ok);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes touches and the back key. The picker's value is read when
        // OK is tapped, not stored in advance.
        setFocusable(true);
    }

    /**
     * Returns this so the call can be chained after the constructor. Calling it again replaces the
     * listener.
     */
    public MyConnectPopuWindows setBtOk(MySetOk mySetOk) {
        this.mySetOk = mySetOk;
        return this;
    }

    public interface MySetOk {
        void onOkclick(int position, String data);
    }
}
