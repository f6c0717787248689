/*
 * Opens a page in an in-app WebView with JavaScript enabled, takes the toolbar title from the
 * intent, and finishes on the navigation button. The load-state callbacks from the base class are
 * empty here, so no loading, error or no-network view ever appears.
 */
package torlaza.lulong.messenger.power.electromobile.activity.webview;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;

/**
 * A web page under a toolbar: extras "url" (the page) and "title" (the toolbar's title).
 */
public class HelpReadmeActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.electro_activity_help_readme;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void bindView(View mRootView, Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // If the intent has no title extra, null is passed here.
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.help_readme_webview);
        // JavaScript stays enabled for every page the WebView loads, including pages reached
        // through links.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A null or empty url leaves the WebView blank instead of loading anything.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void onRetry() {

    }
}
