/*
 * Shows the user's points shop page by putting its URL, with the stored token, and a title into
 * this activity's intent.
 */
package torlaza.lulong.messenger.power.mvp.webview;

import android.os.Bundle;

import torlaza.lulong.messenger.power.electromobile.activity.webview.HelpReadmeActivity;
import torlaza.lulong.messenger.power.net.ServerSetting;
import torlaza.lulong.messenger.power.util.PrefsUtils;

/**
 * 积分商城（网页）：当前用户（token）的页面
 */
public class ShopActivity extends HelpReadmeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ServerSetting.apply may replace the scheme, host and port. The token query is appended
        // after that call, so the replacement cannot drop it.
        getIntent().putExtra("url", ServerSetting.apply("http://203.0.113.10:7040/h5/shop")
                + "?Token=" + PrefsUtils.getCfg(this, "token", ""));
        getIntent().putExtra("title", "积分商城");
        super.onCreate(savedInstanceState);
    }
}
