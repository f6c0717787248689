/*
 * Shows one message as a web page and, once the page has loaded, asks the server to change that
 * message's state. bindView reads the "url" and "id" extras, loads the url and attaches the two
 * client objects below. The WebViewClient shows the loading dialog when a page starts and hides it
 * when the page finishes. It then calls changeMessageState with the stored token and the saved id.
 * The presenter delivers the reply to showChangeResult. The id field is the state shared between
 * bindView and that callback.
 */
package torlaza.lulong.messenger.power.mvp.message;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.ChangeMessage;
import torlaza.lulong.messenger.power.bean.Message;
import torlaza.lulong.messenger.power.util.PrefsUtils;

public class MessageDetailActivity extends BaseActivity<MessagePrenenter> implements MessageContract.View {

    @BindView(R.id.message_detail_webview)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Message id from the launching intent, read later by onPageFinished; it is null when the
     * intent has no "id" extra.
     */
    private String id;

    @Override
    protected void initPresenter() {
        mPresenter = new MessagePrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_message_detail;
    }


    @Override
    public void bindView(View view, Bundle savedInstance) {
        String webUrl = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");
        // With an empty or missing url nothing is loaded and neither client is attached, so no
        // state-change request is ever sent.
        if (!TextUtils.isEmpty(webUrl)) {
            webView.loadUrl(webUrl);
            webView.setWebChromeClient(webChromeClient);
            webView.setWebViewClient(webViewClient);
            webView.getSettings().setJavaScriptEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDetailActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Set when the activity is constructed, so it is already non-null when bindView attaches it.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return super.shouldOverrideUrlLoading(webView, s);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            showLoadingDialog();
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            hideLoadingDialog();
            // The token comes from preferences and is "" when none has been saved.
            mPresenter.changeMessageState(PrefsUtils.getCfg(MessageDetailActivity.this, "token", ""), id);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {

        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            // Confirming dismisses the page's alert without any dialog being shown, and returning
            // true tells the WebView the alert has been handled.
            jsResult.confirm();
            return true;
        }
    };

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
    public void showMessageResult(Message result, String status) {

    }

    @Override
    public void showChangeResult(ChangeMessage result) {
        // A null result or any code other than "0" produces no visible reaction, and neither does
        // a code of "0".
        if (result != null) {
            if (result.getCode().equals("0")) {
            }
        }
    }
}
