/*
 * Binds alarm records to list rows, showing the warning text and time at once and filling in the
 * address later by reverse geocoding on a shared thread pool. convert tags each address view with
 * its item and passes the scaled coordinates to getAddress. getAddress posts the result back
 * through the host Activity, but only if the view's tag still matches the item.
 */
package torlaza.lulong.messenger.power.electromobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.electromobile.bean.AlarmRecord;
import torlaza.lulong.messenger.power.electromobile.net.ThreadPoolExecutorManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AlarmRecordAdapter extends BaseQuickAdapter<AlarmRecord.DataBean.DataListBean, BaseViewHolder> {

    private Context context;

    public AlarmRecordAdapter(Context context, int layoutResId, @Nullable List<AlarmRecord.DataBean.DataListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmRecord.DataBean.DataListBean item) {
        helper.setText(R.id.alarm_record_item_type, item.getWarningMsg());
        helper.setText(R.id.alarm_record_item_date, item.getReceivingTime());
        TextView tv_address = helper.getView(R.id.alarm_record_item_address);
        // The item becomes the view's tag, so a late geocoding result can tell whether this row
        // still shows the same record.
        tv_address.setTag(item);
        // Clears an address left over from the item that last used this recycled view.
        tv_address.setText("");
        // The call below divides by 10e5, which is 1,000,000, so a stored 31230000 becomes 31.23.
        Log.e("address",item.getLatitude() + "----" +item.getLongitude());
        // coordinates are stored as micro-degrees
        getAddress (item.getLatitude()/10e5,item.getLongitude()/10e5,tv_address);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the row position, not the item, so a record that moves to another position
        // gets a different id.
        return position;
    }

    private void getAddress(final double latitude, final double longitude,final TextView textView) {
        // Captured before the task runs. Comparing it with the view's tag later shows whether the
        // row was rebound in the meantime.
        final Object tag = textView.getTag();
        ThreadPoolExecutorManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Geocoder gc = new Geocoder(context, Locale.getDefault());
                List<Address> locationList = null;
                StringBuilder sb = new StringBuilder();
                try {
                    // Blocking lookup that asks for at most one match, which is why it runs on the
                    // pool.
                    locationList = gc.getFromLocation(latitude, longitude, 1);
                    // If there is no result, the address view stays blank.
                    if(locationList != null && locationList.size() > 0) {
                        // The UI update goes through the inherited mContext, which must be an
                        // Activity for the cast to work.
                        sb.append(locationList.get(0).getAddressLine(0)); //获取返回的第一
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Reference comparison. If the row now shows another record, the
                                // result is dropped.
                                if (textView.getTag() == tag) textView.setText(sb.toString());
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed lookup shows an error text, under the same tag check.
                            if (textView.getTag() == tag) textView.setText("数据解析异常");
                        }
                    });

                }

            }
        });
    }
}
