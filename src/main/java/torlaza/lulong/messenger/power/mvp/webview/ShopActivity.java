package torlaza.lulong.messenger.power.mvp.webview;

import torlaza.lulong.messenger.power.net.ServerSetting;

/**
 * 积分商城（网页）
 */
public class ShopActivity extends WebPageActivity {

    @Override
    String page() {
        return ServerSetting.apply("http://203.0.113.10:7040/h5/shop");
    }

    @Override
    String title() {
        return "积分商城";
    }
}
