/*
 * A WebView set up in its XML constructor, with JavaScript on and a WebViewClient that keeps link
 * navigation inside the view. The client reads the refresh layout and the page hook when each
 * callback fires, so their setters work at any time after inflation, and either may stay null.
 */
package com.bralavo.altsdk.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView with JavaScript on, pages kept inside it, a page-finished hook and the refresh spinner
 * stopped when a page is done.
 */
public class MyWeb extends WebView {
    SwipeRefreshLayout swipeRefreshLayout;
    OnPage onPage;

    public MyWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                if (onPage != null)
                    onPage.onPageFinish(view);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (onPage != null)
                    onPage.onLoadResource(view, url);
            }
        });
    }

    public void setJsBack(Object object, String name) {
        addJavascriptInterface(object, name);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public void setOnPage(OnPage onPage) {
        this.onPage = onPage;
    }

    public interface OnPage {
        void onPageFinish(WebView view);

        void onLoadResource(WebView view, String url);
    }
}
