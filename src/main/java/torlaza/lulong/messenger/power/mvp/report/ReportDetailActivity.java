/*
 * Shows one report's web page. The list item passed in under the "data" extra supplies an H5 URL,
 * which is loaded into a WebView with JavaScript on. The page client shows the loading dialog when
 * a page starts and hides it when it finishes, and JavaScript alerts are confirmed at once without
 * showing anything.
 */
package torlaza.lulong.messenger.power.mvp.report;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.Report;

public class ReportDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.detail_webview)
    WebView webView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_report_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showLoading() {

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

    @Override
    protected void initPresenter() {

    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // The extra must be present, because the result is used without a null check.
        Report.DataBean.DataListBean data = (Report.DataBean.DataListBean) getIntent().getSerializableExtra("data");
        String url = data.getH5Url();
        Log.e("abc", String.valueOf(url));
        // An empty or null URL leaves the WebView blank and unconfigured, but the toolbar's back
        // action is still set.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            webView.setWebChromeClient(webChromeClient);
            webView.setWebViewClient(webViewClient);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private WebViewClient webViewClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Returning the default result leaves each link to load inside this WebView.
            return super.shouldOverrideUrlLoading(webView, s);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            hideLoadingDialog();
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            showLoadingDialog();
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView webView, int i) {

        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            // Confirming and then returning true tells the WebView the alert is handled, so no
            // dialog appears and the script goes on.
            jsResult.confirm();
            return true;
        }
    };}
