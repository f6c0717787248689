/*
 * Shows the news page in a WebView with JavaScript on. bindView loads a server address passed
 * through ServerSetting.apply. The WebViewClient field then intercepts link taps: a URL containing
 * "?ID=" opens HelpReadmeActivity with that URL and a fixed title, and every other link falls to
 * the default handling. The state callbacks, presenter setup and initData are empty, so the
 * fragment draws no loading or error state of its own.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.news;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseFragment;
import torlaza.lulong.messenger.power.electromobile.activity.webview.HelpReadmeActivity;
import torlaza.lulong.messenger.power.net.ServerSetting;

public class NewsFragment extends BaseFragment<NewsPrenenter> implements NewsContract.View {

    @BindView(R.id.news_webview)
    WebView webView;

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void showNoNet() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        webView.loadUrl(ServerSetting.apply("http://203.0.113.10:7070/H5News/Index/Index"));
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(webViewClient);
        WebSettings webViewSettings = webView.getSettings();
        // JavaScript is enabled for the page's own scripts; the next line also lets those scripts
        // open windows without a user tap.
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }


    @Override
    protected void initPresenter() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_news;
    }

    @Override
    public void initData() {

    }


    /**
     * Built as a field when the fragment is constructed, so it already exists when bindView
     * installs it.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Example: a tapped link whose address contains "?ID=" goes to HelpReadmeActivity, and
            // returning true stops the WebView from also loading it. A null URL or one without the
            // marker reaches the default, which returns false and lets the WebView load it in
            // place.
            if (url != null && url.contains("?ID=")) {
                Intent intent = new Intent(_mActivity, HelpReadmeActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "活动资讯");
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    };
}
