/*
 * Pairs the search screen with its presenter. The presenter sends the existence check, owner-info
 * and logout requests, each given a request name and its built body string. The view receives the
 * matching reply in showExistUser, showUserOwnerInfo or showLogoutResult.
 */
package torlaza.lulong.messenger.power.electromobile.activity.search;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.electromobile.bean.AccountExist;
import torlaza.lulong.messenger.power.electromobile.bean.OwnerInfo;
import torlaza.lulong.messenger.power.electromobile.bean.User;

public interface SearchUserContract {
    /**
     * Each method receives the raw decoded reply, which may carry a non-zero code, and each
     * implementation checks that code itself.
     */
    interface View extends BaseContract.BaseView{

        //用户是否存在
        void showExistUser(AccountExist data);

        //服务方信息
        void showUserOwnerInfo(OwnerInfo data);

        //注销
        void showLogoutResult(User user);

    }
    interface Presenter extends BaseContract.BasePresenter<View>{
        //用户是否存在
        void isExistUser(String classify,String json);

        //服务方信息
        void getUserOwnerInfo(String classify,String json);

        //注销
        void logout(String classify,String json);
    }
}
