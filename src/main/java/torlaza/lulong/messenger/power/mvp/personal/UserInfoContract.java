/*
 * Declares the two sides of the user-info screen. The presenter takes a token with profile fields,
 * fetches a police list or binds a police id, and the view receives the typed result of each
 * request.
 */
package torlaza.lulong.messenger.power.mvp.personal;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.bean.BindPolice;
import torlaza.lulong.messenger.power.bean.Police;
import torlaza.lulong.messenger.power.bean.UserInfo;

public interface UserInfoContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Every field, gender and birthday included, is a String and is forwarded unchanged by
         * UserInfoPresenter.
         */
        void update(String token, String realName, String birthday, String nation, String address, String appellation, String gender, String phoneNumber);

        void getPoliceList(String token);

        void bindPolice(String token, String policeId);
    }

    interface View extends BaseContract.BaseView {
        void showUpdateUserInfoResult(UserInfo userInfo);

        void showPoliceList(Police police);

        void showBindResult(BindPolice bindPolice);
    }

}
