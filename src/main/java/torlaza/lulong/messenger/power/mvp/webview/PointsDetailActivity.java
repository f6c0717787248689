package torlaza.lulong.messenger.power.mvp.webview;

import torlaza.lulong.messenger.power.net.ServerSetting;

/**
 * 积分明细（网页）
 */
public class PointsDetailActivity extends WebPageActivity {

    @Override
    String page() {
        return ServerSetting.apply("http://203.0.113.10:7040/h5/points");
    }

    @Override
    String title() {
        return "积分明细";
    }
}
