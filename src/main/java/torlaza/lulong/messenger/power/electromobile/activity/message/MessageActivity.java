/*
 * Shows a scrolling list of message records with a custom divider between rows and a toolbar back
 * arrow that closes the screen. MessagePrenenter is created in initPresenter with this activity as
 * its Context. bindView fills messageList, builds the adapter over it and wires the toolbar. It
 * relies on the @BindView fields toolbar and reocrdRecyclerview already being bound when it runs.
 */
package torlaza.lulong.messenger.power.electromobile.activity.message;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.adapter.ElectroMessageAdapter;
import torlaza.lulong.messenger.power.electromobile.bean.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity<MessagePrenenter> implements MessageContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The adapter is built over this same list instance, so items added to it are the rows the
     * adapter holds.
     */
    List<Message> messageList = new ArrayList<>();
    @BindView(R.id.message_record_recycclerview)
    RecyclerView reocrdRecyclerview;

    @Override
    protected void initPresenter() {
        mPresenter = new MessagePrenenter(this);
    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void bindView(View parent, Bundle savedInstanceState) {
        // Each call adds 20 default Message objects, so the first run gives 20 rows. A second call
        // to bindView would append another 20 to the same list.
        for (int i = 0; i < 20; i++) {
            messageList.add(new Message());
        }

        reocrdRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        ElectroMessageAdapter recordRecyclerviewAdapter = new ElectroMessageAdapter(R.layout.message_record_recyclerview_item, messageList);
        // The layout_empty view is inflated without a parent and handed to the adapter as its
        // empty view.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        recordRecyclerviewAdapter.setEmptyView(inflate);
        // A vertical DividerItemDecoration draws between rows, using the given drawable instead of
        // the platform default divider.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.alarm_record_divider_bg));
        reocrdRecyclerview.addItemDecoration(itemDecoration);
        reocrdRecyclerview.setAdapter(recordRecyclerviewAdapter);
        // The back arrow only finishes the activity and passes no result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public int getContentLayout() {
        return R.layout.electro_activity_message;
    }

    @Override
    public void initData() {

    }
}
