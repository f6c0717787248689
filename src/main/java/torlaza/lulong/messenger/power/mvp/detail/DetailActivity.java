/*
 * Shows the web page from the "url" extra in a WebView and lets the user post a comment on the
 * content given by the "ID" and "type" extras. Posting goes through the presenter's submitComment,
 * and the result comes back in showSubmitComment, which clears the input after the success dialog.
 * The view button opens CommonListActivity for the same ID. A loading dialog is shown when a page
 * starts loading or a comment is sent, and hidden when the page finishes or the comment result
 * arrives.
 */
package torlaza.lulong.messenger.power.mvp.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.Comment;
import torlaza.lulong.messenger.power.bean.CommentList;
import torlaza.lulong.messenger.power.util.AlertDialogInterface;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.util.ViewUtil;

public class DetailActivity extends BaseActivity<DetailPrenenter> implements DetailContract.View, View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.detail_webview)
    WebView webView;
    @BindView(R.id.detail_submit)
    TextView tvSubmit;
    @BindView(R.id.detail_view)
    TextView tvView;
    @BindView(R.id.detail_content_et)
    EditText etContent;
    private String mainID;

    /**
     * Set to -1 when the extra is missing, and -1 blocks submission.
     */
    private int type;
    @Override
    protected void initPresenter() {
        mPresenter = new DetailPrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_detail;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        mainID = getIntent().getStringExtra("ID");
        type = getIntent().getIntExtra("type", -1);

        // With a missing or empty url nothing is loaded and no clients or JavaScript settings are
        // applied.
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

        tvSubmit.setOnClickListener(this);
        tvView.setOnClickListener(this);
    }

    @Override
    public void initData() {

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
    public void onRetry() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showCommentList(CommentList data) {

    }

    @Override
    public void showSubmitComment(Comment data) {
        // The loading dialog opened at submit is closed whatever the result. The success dialog
        // appears only for a non-null result with code "0".
        hideLoadingDialog();
       if(data!=null&&data.getCode().equals("0")){
           ViewUtil.showTitleAlertDialogSingle(DetailActivity.this, "评论添加成功", new AlertDialogInterface() {
               @Override
               public void onPostiveButton() {
                   // Once the dialog is confirmed, the keyboard is hidden and the input is cleared
                   // for the next comment.
                   hideKeyBoard();
                   etContent.setText("");
               }

               @Override
               public void onNegativeButton() {

               }
           });
       }
    }

    public void hideKeyBoard() {
        InputMethodManager inputMgr = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // The method returns early when the input method is inactive or no focused view has a
        // window token, since hideSoftInputFromWindow needs that token.
        if (!inputMgr.isActive() || this.getCurrentFocus() == null || this.getCurrentFocus().getWindowToken() == null)
            return;
        inputMgr.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.detail_submit:
                String value = etContent.getText().toString();
                if (TextUtils.isEmpty(value)) {
                    Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mainID) || mainID.equalsIgnoreCase("null") || type == -1) {

                } else {
                    showLoadingDialog("正在上传评论...");
                    String token = PrefsUtils.getCfg(DetailActivity.this, "token", "");
                    // The type is sent as its decimal string, for example "2".
                    mPresenter.submitComment(token, mainID, type + "", value);
                }


                break;
            case R.id.detail_view:
                if(!TextUtils.isEmpty(mainID)){
                    Intent intent = new Intent(this,CommonListActivity.class);
                    intent.putExtra("mainID",mainID);
                    startActivity(intent);
                }
                break;
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Together with onPageStarted, this shows the loading dialog for each page load inside
            // the WebView.
            hideLoadingDialog();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoadingDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
            // Confirming and returning true closes the page's JavaScript alerts at once, without
            // showing any dialog.
            result.confirm();
            return true;
        }
    };

}
