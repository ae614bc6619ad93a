package com.dalvavia.loveing.ui.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.AppActivity;

/**
 * Web page screen: the top bar shows the "title" extra and the page loads the "url" extra;
 * links open inside the same view.
 */
public class MyWebView extends AppActivity {
    @Override
    protected int layoutId() {
        return R.layout.my_web_view;
    }

    @Override
    protected void initUI() {
        getTopBar().setCenter(true);
        setTopTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initData() {
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, tapped links would open in another app; this keeps them in the
        // view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
