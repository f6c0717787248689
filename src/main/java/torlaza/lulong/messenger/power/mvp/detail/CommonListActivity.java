/*
 * Shows a paged list of comments for the content ID passed in the "mainID" extra. Page 1 is
 * requested from bindView. Later pages are requested when the adapter's load-more fires at the end
 * of the list. The presenter answers with showCommentList, which appends items and updates
 * TOTAL_PAGE, or with showFaild, which rolls back index so the same page is asked for again.
 */
package torlaza.lulong.messenger.power.mvp.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.adapter.CommentAdapter;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.Comment;
import torlaza.lulong.messenger.power.bean.CommentList;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonListActivity extends BaseActivity<DetailPrenenter> implements DetailContract.View {


    @BindView(R.id.comment_recyclerview)
    RecyclerView mCommentRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private CommentAdapter adapter;
    List<CommentList.DataBean.DataListBean> datas = new ArrayList<>();
    /**
     * Page size sent with every request.
     */
    private int pageCount = 10;
    /**
     * Replaced by getTotalPageCount from each successful response.
     */
    private int TOTAL_PAGE = 1;
    /**
     * Number of the last page requested, starting at 1.
     */
    private int index = 1;

    @Override
    protected void initPresenter() {
        mPresenter = new DetailPrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        final String mainID = getIntent().getStringExtra("mainID");
        adapter = new CommentAdapter(R.layout.comment_recyclerview_item, datas);
        // The empty view is shown while datas holds no items.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false));
        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCommentRecyclerView.setAdapter(adapter);
        final String token = PrefsUtils.getCfg(this, "token", "");
        mPresenter.getComment(token, mainID, "1", pageCount + "");
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                mCommentRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This uses integer division. For example, with TOTAL_PAGE 25 and
                        // pageCount 10 the limit is 2: index 1 requests page 2, index 2 requests
                        // page 3, and index 3 ends loading. Any TOTAL_PAGE below 10 gives 0, so
                        // load-more ends at once.
                        if (index <= TOTAL_PAGE / pageCount) {
                            index++;
                            mPresenter.getComment(token, mainID, index + "", pageCount + "");
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 500);
            }
        }, mCommentRecyclerView);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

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

    @Override
    public void onRetry() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showCommentList(CommentList data) {

        // The load-more spinner is completed before any checks, so it stops even for a null
        // response or a non-"0" code.
        adapter.loadMoreComplete();
        if (data != null) {

            hideLoadingDialog();
            if (data.getCode().equals("0") && data.getData() != null) {
                List<CommentList.DataBean.DataListBean> list = data.getData().getDataList();
                TOTAL_PAGE = data.getData().getTotalPageCount();
                // An empty page, or one whose items are all already held (as judged by the bean's
                // equals), adds nothing. This keeps a repeated page from being shown twice.
                if (!datas.containsAll(list)) {
                    datas.addAll(list);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                // After the first page, load-more is turned off if the items do not fill the
                // screen.
                if (index == 1) adapter.disableLoadMoreIfNotFullPage();

            }

        }
    }

    @Override
    public void showSubmitComment(Comment data) {

    }


}
