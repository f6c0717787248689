/*
 * Pairs the report list screen with its presenter: the presenter fetches a page for a tab, and the
 * view receives the result with that tab's flag echoed back.
 */
package torlaza.lulong.messenger.power.mvp.report;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.bean.Report;

public interface ReportContract {
    interface View extends BaseContract.BaseView{
        /** flag is the tab the list was asked for. */
        void showReportResult(Report report, String flag);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void getReportList(String token, String index, String count, String flag);
    }
}
