/*
 * Defines the home screen's view–presenter contract: each presenter call starts one request, and
 * its outcome comes back through the matching show method on the view (statistics to
 * showStatisticsResult, sign-in to showSignInResult, check point to showCheckPointResult, messages
 * to showMessageResult). All parameters travel as strings.
 */
package torlaza.lulong.messenger.power.mvp.home;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.bean.CheckPoint;
import torlaza.lulong.messenger.power.bean.Message;
import torlaza.lulong.messenger.power.bean.SignIn;
import torlaza.lulong.messenger.power.bean.Statistics;

public interface HomeContract {
    interface View extends BaseContract.BaseView {
        void showStatisticsResult(Statistics data); //显示统计

        void showSignInResult(SignIn signInData); //显示签到

        void showCheckPointResult(CheckPoint checkPointResult);//显示打卡点

        void showMessageResult(Message messageResult);//显示消息
    }

    interface Presenter extends BaseContract.BasePresenter<HomeContract.View> {
        /**
         * HomeFragment fills phoneNum with the stored token and passes "0" for both showRank and
         * productId.
         */
        void getStatistics(String showRank, String phoneNum, String productId);//首页的数据显示

        void signIn(String phoneNum, String userPoint); //签到

        void checkPoint(String pointId, String deviceId, String phoneNum, String userPoint);//打卡点

        void getMessageByStatus(String phoneNum, String status, String type, String pageIndex);//消息
    }
}
