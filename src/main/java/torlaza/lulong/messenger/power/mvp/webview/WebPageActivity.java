package torlaza.lulong.messenger.power.mvp.webview;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.util.PrefsUtils;

/**
 * 积分相关的网页：标题栏加一个 WebView，打开当前用户（token）的页面
 */
abstract class WebPageActivity extends BaseActivity {

    /** 页面地址，后面接 ?Token= */
    abstract String page();

    abstract String title();

    @Override
    public int getContentLayout() {
        return R.layout.activity_web_page;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void bindView(View root, Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.web_page_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(page() + "?Token=" + PrefsUtils.getCfg(this, "token", ""));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRetry() {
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
}
