/*
 * Loads the page named by the "url" extra into a WebView with JavaScript on, showing the loading
 * dialog from page start to page finish. Alerts raised by the page are confirmed without being
 * shown, and the toolbar's navigation button closes the screen.
 */
package torlaza.lulong.messenger.power.mvp.task;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;

public class TaskDetailActivity extends BaseActivity {
    @BindView(R.id.task_detail_webview)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Pairs the loading dialog with each page load: shown when one starts, hidden when it
     * finishes.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        //页面加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoadingDialog();
        }

        //页面加载开始
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoadingDialog();
        }

        //跳转页面
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning the default keeps links inside this WebView rather than handing them to
            // another app.
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirming at once lets the page's script continue; returning true means no dialog
            // is drawn.
            result.confirm();
            return true;
        }
    };

    @Override
    protected void initPresenter() {
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // TaskActivity puts the tapped row's H5 url under this key.
        String url = getIntent().getStringExtra("url");
        // String.valueOf turns a missing extra into the text "null".
        Log.e("abc", String.valueOf(url));
        // A null or empty url loads nothing and leaves the clients and JavaScript unset, so the
        // WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            webView.setWebChromeClient(webChromeClient);
            webView.setWebViewClient(webViewClient);
            webView.getSettings().setJavaScriptEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_task_detail;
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
}
