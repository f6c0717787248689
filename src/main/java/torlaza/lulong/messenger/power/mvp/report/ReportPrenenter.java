/*
 * Fetches a page of reports over the network for the view and reports back through the view's
 * callbacks.
 */
package torlaza.lulong.messenger.power.mvp.report;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BaseObserver;
import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.bean.Report;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class ReportPrenenter extends BasePresenter<ReportContract.View> implements ReportContract.Presenter {
    private Context mContext;

    public ReportPrenenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getReportList(String token, String index, String count, String flag) {
        // flag is captured by the observer and handed back unchanged with the reply, which lets
        // the view drop answers for a tab it has left; on error the base observer's handling runs
        // first, then showFaild.
        NetWork.getReportListApi().reportListApi(token, index, count, flag)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<Report>(mContext) {
                    @Override
                    public void onSuccess(Report report) {
                        mView.showReportResult(report, flag);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showFaild();
                    }
                });
    }
}
