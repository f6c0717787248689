/*
 * Fetches filing records, uploads and vehicle properties from a web service and hands each
 * successful result to the view. Every method follows the same path: it asks the singleton
 * NetWorkForWebService store for an observable, composes RxSchedulers' transformer and the view's
 * bindToLife transformer onto it, and subscribes with a BaseObserverForWS. That observer's
 * onSuccess calls the one View method paired with the request. Because each chain calls
 * mView.bindToLife() while it is being built, the view inherited from BasePresenter must already
 * be attached before any request is made.
 */
package torlaza.lulong.messenger.power.electromobile.activity.manager;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.FilingVehicleByFilingId;
import torlaza.lulong.messenger.power.electromobile.bean.Upload;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleProperty;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class ManagerPrenenter extends BasePresenter<ManagerContract.View> implements ManagerContract.Presenter {
    /**
     * This context is passed to every BaseObserverForWS created below.
     */
    private Context mContext;

    public ManagerPrenenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void getFilingVehicleByFilingId(String userID, String ruleFillingReviewID) {
        // The steps run in a fixed order: first the service call, then the scheduler transformer,
        // then the lifecycle transformer, and finally the subscription. Only onSuccess is
        // overridden, so the response reaches the view only on success.
        NetWorkForWebService.getInstance().mServiceStore
                .getFilingVehicleByFilingId(userID,ruleFillingReviewID)
                .compose(RxSchedulers.<FilingVehicleByFilingId>applySchedulers())
                .compose(mView.<FilingVehicleByFilingId>bindToLife())
                .subscribe(new BaseObserverForWS<FilingVehicleByFilingId>(mContext) {
                    @Override
                    public void onSuccess(FilingVehicleByFilingId queryFilingVehicleByFilingIdList) {
                        // The response is passed on unchanged; any empty or null content is left
                        // to the view to handle.
                        mView.showFilingVehicleByFilingId(queryFilingVehicleByFilingIdList);
                    }
                });
    }

    @Override
    public void filingVehicleFullFromInstall(String filingID, String simInstailID) {
        NetWorkForWebService.getInstance().mServiceStore
                .filingVehicleFullFromInstall(filingID,simInstailID)
                .compose(RxSchedulers.<FilingVehicleByFilingId>applySchedulers())
                .compose(mView.<FilingVehicleByFilingId>bindToLife())
                .subscribe(new BaseObserverForWS<FilingVehicleByFilingId>(mContext) {
                    @Override
                    public void onSuccess(FilingVehicleByFilingId filingVehicleFullFromInstall) {
                        mView.showFilingVehicleFullFromInstall(filingVehicleFullFromInstall);
                    }
                });
    }

    //上传图片
    @Override
    public void uploadImage(String userID, String filingID) {
        // Only the user and filing IDs go to the service here; no image data passes through this
        // method.
        NetWorkForWebService.getInstance().mServiceStore
                .upload(userID,filingID)
                .compose(RxSchedulers.<Upload>applySchedulers())
                .compose(mView.<Upload>bindToLife())
                .subscribe(new BaseObserverForWS<Upload>(mContext) {
                    @Override
                    public void onSuccess(Upload upload) {
                        mView.showUnloadResult(upload);
                    }
                });
    }

    //品牌
    @Override
    public void getVehicleBrand(String vehicleCode, String doFilingID) {
        // Brand, colour and type use separate requests and separate view callbacks, so their
        // responses may arrive in any order without being mixed up.
        NetWorkForWebService.getInstance().mServiceStore
                .getVBrand(vehicleCode, doFilingID)
                .compose(RxSchedulers.<VehicleProperty>applySchedulers())
                .compose(mView.<VehicleProperty>bindToLife())
                .subscribe(new BaseObserverForWS<VehicleProperty>(mContext) {
                    @Override
                    public void onSuccess(VehicleProperty p) {
                        mView.showVehicleBrand(p);
                    }
                });
    }

    @Override
    public void getVehicleColor(String vehicleCode, String doFilingID) {
        // Same chain as getVehicleBrand, but the result goes to showVehicleColor.
        NetWorkForWebService.getInstance().mServiceStore
                .getVColor(vehicleCode, doFilingID)
                .compose(RxSchedulers.<VehicleProperty>applySchedulers())
                .compose(mView.<VehicleProperty>bindToLife())
                .subscribe(new BaseObserverForWS<VehicleProperty>(mContext) {
                    @Override
                    public void onSuccess(VehicleProperty p) {
                        mView.showVehicleColor(p);
                    }
                });
    }

    @Override
    public void getVehicleType(String vehicleCode, String doFilingID) {
        // Same chain again, with the result going to showVehicleType.
        NetWorkForWebService.getInstance().mServiceStore
                .getVType(vehicleCode, doFilingID)
                .compose(RxSchedulers.<VehicleProperty>applySchedulers())
                .compose(mView.<VehicleProperty>bindToLife())
                .subscribe(new BaseObserverForWS<VehicleProperty>(mContext) {
                    @Override
                    public void onSuccess(VehicleProperty p) {
                        mView.showVehicleType(p);
                    }
                });
    }
}
