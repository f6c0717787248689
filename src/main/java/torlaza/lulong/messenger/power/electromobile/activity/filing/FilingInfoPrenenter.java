/*
 * Sends each filing request to the web service and hands the reply to the view. Every method
 * follows one chain: the service call from NetWorkForWebService's shared instance,
 * RxSchedulers.applySchedulers for threading, the view's bindToLife to tie the subscription to the
 * view's lifetime, then a BaseObserverForWS whose onSuccess forwards the reply to the matching
 * view callback. Only onSuccess is written here, so failures go wherever BaseObserverForWS sends
 * them. mView must be attached before any of these methods runs, since each chain calls
 * mView.bindToLife() right away.
 */
package torlaza.lulong.messenger.power.electromobile.activity.filing;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.Bind;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.FilingVehicleByFilingId;
import torlaza.lulong.messenger.power.electromobile.bean.OwnerInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleByRandomCode;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleFilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleProperty;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class FilingInfoPrenenter extends BasePresenter<FilingInfoContract.View> implements FilingInfoContract.Presenter{

    /**
     * Passed to each BaseObserverForWS; no other use in this class.
     */
    private Context mContext;

    public FilingInfoPrenenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void filingUser(String action, String requestParams) {
        NetWorkForWebService.getInstance().mServiceStore.upDataUserOwnerInfo(action,requestParams)
                .compose(RxSchedulers.<FilingInfo>applySchedulers())
                .compose(mView.<FilingInfo>bindToLife())
                .subscribe(new BaseObserverForWS<FilingInfo>(mContext) {

                    @Override
                    public void onSuccess(FilingInfo info) {
                        mView.showfilingUser(info);
                    }
                });
    }

    @Override
    public void bindingVehicle(String action, String requestParams) {
        NetWorkForWebService.getInstance().mServiceStore.bindingVehicle(action,requestParams)
                .compose(RxSchedulers.<Bind>applySchedulers())
                .compose(mView.<Bind>bindToLife())
                .subscribe(new BaseObserverForWS<Bind>(mContext) {
                    @Override
                    public void onSuccess(Bind bean) {
                        mView.showbindingVehicle(bean);
                    }
                });
    }

    @Override
    public void getVehicleBrand(String action, String requestParams) {
        NetWorkForWebService.getInstance().mServiceStore.getVBrand( action, requestParams)
                .compose(RxSchedulers.<VehicleProperty>applySchedulers())
                .compose(mView.<VehicleProperty>bindToLife())
                .subscribe(new BaseObserverForWS<VehicleProperty>(mContext) {
                    @Override
                    public void onSuccess(VehicleProperty bean) {
                        mView.showVehicleBrand(bean);
                    }
                });
    }

    @Override
    public void getVehicleColor(String action, String requestParams) {
        NetWorkForWebService.getInstance().mServiceStore.getVColor(action, requestParams)
                .compose(RxSchedulers.<VehicleProperty>applySchedulers())
                .compose(mView.<VehicleProperty>bindToLife())
                .subscribe(new BaseObserverForWS<VehicleProperty>(mContext) {
                    @Override
                    public void onSuccess(VehicleProperty bean) {
                        mView.showVehicleColor(bean);
                    }
                });

    }

    @Override
    public void getVehicleType(String action, String requestParams) {
        NetWorkForWebService.getInstance().mServiceStore.getVType(action, requestParams)
                .compose(RxSchedulers.<VehicleProperty>applySchedulers())
                .compose(mView.<VehicleProperty>bindToLife())
                .subscribe(new BaseObserverForWS<VehicleProperty>(mContext) {
                    @Override
                    public void onSuccess(VehicleProperty bean) {
                        mView.showVehicleType(bean);
                    }
                });
    }

    @Override
    public void getFilingVehicle(String action, String requestParams) {
        NetWorkForWebService.getInstance().mServiceStore.getFilingVehicle(action, requestParams)
                .compose(RxSchedulers.<VehicleFilingInfo>applySchedulers())
                .compose(mView.<VehicleFilingInfo>bindToLife())
                .subscribe(new BaseObserverForWS<VehicleFilingInfo>(mContext) {
                    @Override
                    public void onSuccess(VehicleFilingInfo bean) {
                        mView.showVehicleInfo(bean);
                    }
                });
    }

    @Override
    public void getUserOwnerInfo(String action , String requestParams) {
        NetWorkForWebService.getInstance().mServiceStore.getUserOwnerInfo(action,requestParams)
                .compose(RxSchedulers.<OwnerInfo>applySchedulers())
                .compose(mView.<OwnerInfo>bindToLife())
                .subscribe(new BaseObserverForWS<OwnerInfo>(mContext) {
                    @Override
                    public void onSuccess(OwnerInfo bean) {
                        mView.showUserOwnerInfo(bean);
                    }
                });
    }

    @Override
    public void getFilingVehicleByFilingId(String action, String requestParams) {
        NetWorkForWebService.getInstance().mServiceStore.getFilingVehicleByFilingId(action,requestParams)
                .compose(RxSchedulers.<FilingVehicleByFilingId>applySchedulers())
                .compose(mView.<FilingVehicleByFilingId>bindToLife())
                .subscribe(new BaseObserverForWS<FilingVehicleByFilingId>(mContext) {
                    @Override
                    public void onSuccess(FilingVehicleByFilingId bean) {
                        mView.showFilingVehicleByFilingId(bean);
                    }
                });
    }

    @Override
    public void getFilingVehicleByRandomCode(String action, String requestParams) {
        NetWorkForWebService.getInstance().mServiceStore.getFilingVehicleByRandomCode(action,requestParams)
                .compose(RxSchedulers.<VehicleByRandomCode>applySchedulers())
                .compose(mView.<VehicleByRandomCode>bindToLife())
                .subscribe(new BaseObserverForWS<VehicleByRandomCode>(mContext) {
                    @Override
                    public void onSuccess(VehicleByRandomCode bean) {
                        mView.showFilingVehicleByRandomCode(bean);
                    }
                });
    }

}
