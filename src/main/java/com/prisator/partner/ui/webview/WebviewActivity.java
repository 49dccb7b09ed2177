/*
 * Full-screen web page opened through start() with url and title extras. initData shows the title,
 * turns on JavaScript and DOM storage, and loads the url. Both the back arrow and the system back
 * step through the page history first and close the screen only when there is none.
 */
package com.prisator.partner.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseActivity;

/**
 * Shows a web page (banner article, customer-service chat) under the title bar.
 */
public class WebviewActivity extends BaseActivity {

    private WebView webView;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initListener() {
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing through onBackPressed lets the arrow share the history logic below.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Any web history is consumed one step per press before the activity itself goes back.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
