/*
 * Sends the prebuilt chip request through the shared web-service client and passes the resulting
 * FilingInfo back to its view.
 */
package torlaza.lulong.messenger.power.electromobile.activity.chip;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class ChipPrenenter extends BasePresenter<ChipContract.View> implements ChipContract.Presenter {

    private Context mContext;

    public ChipPrenenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void chipInfo(String urlName, String param) {
        // The call dereferences mView, so a view must be attached before chipInfo() runs. The
        // observable passes through the scheduler and bindToLife transformers before subscribing.
        // Only onSuccess is overridden here, so failures are left to BaseObserverForWS and the
        // stored context.
        NetWorkForWebService.getInstance().mServiceStore.filingVehicleChip(urlName, param)
                .compose(RxSchedulers.<FilingInfo>applySchedulers())
                .compose(mView.<FilingInfo>bindToLife())
                .subscribe(new BaseObserverForWS<FilingInfo>(mContext) {
                    @Override
                    public void onSuccess(FilingInfo mScanInfo) {
                        mView.showChipResult(mScanInfo);
                    }
                });

    }
}
