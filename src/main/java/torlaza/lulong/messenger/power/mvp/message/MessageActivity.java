/*
 * Lists the user's messages in two tabs, unread at position 0 and read at position 1, with
 * pull-to-refresh and paged load-more. The selected tab's position is sent to MessagePrenenter as
 * the status, ten items per page. Replies come back in showMessageResult, which appends them to
 * the data list the adapter shares. Tab changes, refresh and a successful mark-as-read all reset
 * the list and index to page 1 before requesting again; load-more raises index, and showFaild
 * lowers it again on failure.
 */
package torlaza.lulong.messenger.power.mvp.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.adapter.MessageAdapter;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.ChangeMessage;
import torlaza.lulong.messenger.power.bean.Message;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity<MessagePrenenter> implements MessageContract.View {
    @BindView(R.id.message_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.message_recyclerview)
    RecyclerView mMessageRecyclerView;
    private String[] title = {"未读", "已读"};
    private MessageAdapter adapter;
    /**
     * The same list object is handed to the adapter, so every clear or addAll here must be
     * followed by a notify call for the screen to match.
     */
    List<Message.DataBean.DataListBean> data = new ArrayList<>();
    /**
     * Page size sent with every request, and the divisor in the last-page check.
     */
    private int pageCount = 10;
    @BindView(R.id.message_swip)
    SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    /**
     * Set from each reply's total count; it starts at 1, so the load-more check finds no further
     * page before the first reply, since 1 / 10 = 0.
     */
    private int TOTAL_PAGE = 1;
    /**
     * Number of the last page requested, starting at 1.
     */
    private int index = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Position of the selected tab, also sent as the status string; it stays 0 until a tab change.
     */
    private int currentPos;

    @Override
    protected void initPresenter() {
        mPresenter = new MessagePrenenter(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showFaild() {
        // A next page that failed is asked for again at the next load-more.
        if (index > 1) {
            index--;
            adapter.loadMoreFail();
        }
    }

    private void initView() {
        Paint dividerPaint = new Paint();
        dividerPaint.setColor(Color.BLUE);
        // Tabs are added before the selection listener is registered, so TabLayout's automatic
        // selection of the first tab does not trigger a request; the explicit call below loads
        // page 1 of status "0" instead.
        for (int i = 0; i < title.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(title[i]);
            mTabLayout.addTab(tab);
        }
        adapter = new MessageAdapter(R.layout.message_recyclerview_item, data);
        // Shown by the adapter while data is empty.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false));
        mMessageRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mMessageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMessageRecyclerView.setAdapter(adapter);

        final String token = PrefsUtils.getCfg(MessageActivity.this, "token", "");
        mPresenter.getMessageByStatus(token, "1", pageCount + "", "0");
        //标签记录
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showLoadingDialog();
                data.clear();
                adapter.notifyDataSetChanged();
                index = 1;
                mPresenter.getMessageByStatus(token, "1", pageCount + "", tab.getPosition() + "");
                // showMessageResult checks replies against currentPos, so from here on replies for
                // the previous tab are dropped.
                currentPos = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.YELLOW, Color.BLUE);
        //下拉刷新
        onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                data.clear();
                adapter.notifyDataSetChanged();
                index = 1;
                mPresenter.getMessageByStatus(token, "1", pageCount + "", currentPos + "");
            }
        };
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        //上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next-page decision runs after a 500 ms delay, posted on the RecyclerView.
                mMessageRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Integer division decides whether another page exists. With TOTAL_PAGE at
                        // 35, 35 / 10 = 3, so index 1, 2 and 3 request pages 2, 3 and 4; at index
                        // 4 the adapter is told the list has ended.
                        if (index <= TOTAL_PAGE / pageCount) {
                            index++;
                            mPresenter.getMessageByStatus(token, index + "", pageCount + "", currentPos + "");
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 500);
            }
        }, mMessageRecyclerView);
        // Turns load-more off while the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();

        //toolbar点击
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageActivity.this.finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items with a jump type open the detail screen, passing the item's target as
                // "url" along with its id; other items ignore the tap.
                String jumpType = data.get(position).getJumpType();
                String id = data.get(position).getID();
                if (!TextUtils.isEmpty(jumpType)) {
                    Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
                    intent.putExtra("url", data.get(position).getJumpTo());
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                String id = data.get(position).getID();
                // Marking as read is offered only in the unread tab. Returning true consumes the
                // long press in both tabs, so it does not also count as a tap.
                if(currentPos==0){
                    setMessageStateDialog(id);
                }
                return true;
            }
        });
    }

    private void setMessageStateDialog(String id) {
        new AlertDialog.Builder(this).setTitle("是否设置为已读?")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the token again at confirm time; the reply reaches
                        // showChangeResult, which reloads the list.
                        mPresenter.changeMessageState(PrefsUtils.getCfg(MessageActivity.this, "token", ""), id);
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // initView uses the toolbar, tabs, list and refresh layout that
        // MessageActivity_ViewBinding assigns.
        initView();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void showMessageResult(Message message, String status) {
        // A reply for a tab that is no longer shown is dropped; the shown tab's own request
        // answers for it.
        if (!status.equals(currentPos + "")) {
            return;
        }
        // The loading dialog and the load-more spinner are cleared even for a null reply; the
        // refresh spinner is cleared only for a non-null one.
        hideLoadingDialog();
        adapter.loadMoreComplete();
        if (message != null) {
            swipeRefreshLayout.setRefreshing(false);
            if (message.getCode().equals("0")) {
                if (message.getData() != null) {
                    List<Message.DataBean.DataListBean> dataList = message.getData().getDataList();
                    // The value stored here is divided by pageCount in the load-more check, so it
                    // is treated as an item count.
                    TOTAL_PAGE = message.getData().getTotalPageCount();//总条目数
                    // A page whose items all already appear in the list is not appended, for
                    // example the same page delivered twice. An empty page is also skipped, since
                    // containsAll of an empty list is true.
                    if (!data.containsAll(dataList)) {
                        data.addAll(dataList);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            // After a first page, load-more is checked again against whether the
                            // list fills the screen.
                            if (index == 1) adapter.disableLoadMoreIfNotFullPage();
                        }
                    }
                }
            }

        }
    }

    @Override
    public void showChangeResult(ChangeMessage message) {
        // A successful mark-as-read reloads the current tab from page 1, so the changed item
        // leaves the unread list.
        if (message != null && message.getCode().equals("0")) {
            data.clear();
            adapter.notifyDataSetChanged();
            index = 1;
            mPresenter.getMessageByStatus(PrefsUtils.getCfg(MessageActivity.this, "token", ""), "1", pageCount + "", currentPos+"");
        }
    }
}
