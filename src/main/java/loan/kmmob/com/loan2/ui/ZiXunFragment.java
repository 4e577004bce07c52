/*
 * Shows an article list from ArticleDao in a RecyclerView inside a pull-to-refresh layout. The
 * adapter wraps ArticleDao's list once, in initData. Pulling to refresh, or showing the fragment
 * again, asks ArticleDao to fetch articles with this fragment as callback. A "getarticle" result
 * with code 0 redraws the adapter and stops the spinner, and netFail stops the spinner and shows a
 * toast.
 */
package loan.kmmob.com.loan2.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralavo.altsdk.module.BaseFragment;
import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.until.ToastUtil;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.adapter.LoanArticleAdapter;
import loan.kmmob.com.loan2.dao.ArticleDao;
import loan.kmmob.com.loan2.module.MyItemDecoration;

import okhttp3.Call;

/**
 * A simple {@link Fragment} subclass.
 */
public class ZiXunFragment extends BaseFragment implements BackRest.DoInView {





    /**
     * Holds this fragment so the anonymous refresh listener can pass it as the callback; inside
     * the listener, this would mean the listener itself.
     */
    private Fragment fragment;
    @BindView(R.id.lv_article)
    RecyclerView lvArticle;
    @BindView(R.id.sf_fresh)
    SwipeRefreshLayout sfFresh;

    LoanArticleAdapter loanArticleAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zixun, container, false);
        ButterKnife.bind(this, view);

        fragment = this;

        // 设置Recycview
        sfFresh.setRefreshing(true);
        // Tells RecyclerView that changes to the adapter's contents don't change the
        // RecyclerView's own size, so it can skip a layout pass when items change.
        lvArticle.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvArticle.setLayoutManager(mLayoutManager);
        lvArticle.addItemDecoration(new MyItemDecoration());



        initData();
        initView();
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    @Override
    public void initView() {
        super.initView();
    }


    @Override
    public void initData() {
        super.initData();
        // The adapter receives the list ArticleDao returns now. Later results only call
        // notifyDataSetChanged, so new articles appear only through changes to that same list.
        loanArticleAdapter = new LoanArticleAdapter(getActivity(), ArticleDao.getInstance().getArticle());
        lvArticle.setAdapter(loanArticleAdapter);

        sfFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ArticleDao.getInstance().getArticle(fragment);
            }
        });

    }


    @Override
    public void netDone(String mark, int code, Object arg) {
        if ("getarticle".equals(mark)) {
            // Any code other than 0 leaves both the list and the spinner as they are.
            switch (code) {
                case 0:
                    loanArticleAdapter.notifyDataSetChanged();
                    sfFresh.setRefreshing(false);
                    break;
            }
        }
    }

    @Override
    public void netFail(Call call) {
        sfFresh.setRefreshing(false);
        ToastUtil.show("网络出错");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Articles are requested again each time the fragment becomes visible, and any exception
        // from that request is caught and dropped.
        if (!hidden) {
            try {
                ArticleDao.getInstance().getArticle(fragment);
                Log.e("文章信息","刷新了");
            }catch (Exception e){

            }
        }
    }
}
