/*
 * Rebuilds a row of verification steps from a list. frView clears the layout and adds one centred
 * title per step, and all titles share the width equally. A step counts as done when its result
 * equals YZAdapter's UP_SUCCESS or CHECK_SUCCESS; done steps use the main colour and the rest
 * gray.
 */
package loan.kmmob.com.loan2.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.adapter.YZAdapter;
import loan.kmmob.com.loan2.bean.YzConfig;

/**
 * A row of the verification steps; the ones submitted or passed stand out.
 */
public class ProgressTip extends LinearLayout {

    public ProgressTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void frView(List<YzConfig> steps) {
        // Clearing first lets frView be called again with fresh results without piling up titles.
        // An empty list leaves the row empty.
        removeAllViews();
        for (YzConfig step : steps) {
            TextView tv = new TextView(getContext());
            tv.setText(step.getTitle());
            tv.setGravity(Gravity.CENTER);
            boolean done = step.getResult() == YZAdapter.UP_SUCCESS || step.getResult() == YZAdapter.CHECK_SUCCESS;
            tv.setTextColor(getResources().getColor(done ? R.color.my_main : R.color.text_gray));
            // Width 0 with weight 1 splits the space evenly; for example, four steps each get a
            // quarter.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
