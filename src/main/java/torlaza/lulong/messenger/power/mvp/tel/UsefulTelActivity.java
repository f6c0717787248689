/*
 * Shows a scrollable list of hotline entries, each rendered as name and number, with a side letter
 * strip that jumps the list. bindView shows a loading dialog and asks the presenter for the
 * hotline book, using the stored token and a fixed "0" id. When the presenter calls
 * showHotLineListResult, the dialog is hidden, the response is checked, and the list, its adapter
 * and the letter listener are built from the entries. The layout manager is kept in a field so the
 * letter listener can scroll it later.
 */
package torlaza.lulong.messenger.power.mvp.tel;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.adapter.ContactAdapter;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.HotLine;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.view.LetterView;

import java.util.List;

public class UsefulTelActivity extends BaseActivity<TelPrenenter> implements TelContract.View {

    @BindView(R.id.contact_recyclerview)
    RecyclerView hotLineRecyclerview;
    @BindView(R.id.letter_view)
    LetterView letterView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created in showHotLineListResult and read by the letter listener, so it stays null until a
     * usable response arrives.
     */
    private LinearLayoutManager layoutManager;

    @Override
    public int getContentLayout() {
        return R.layout.activity_useful_tel;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new TelPrenenter(this);
    }

    @Override
    public void bindView(View parent, Bundle savedInstanceState) {
        //查询热线数据
        showLoadingDialog();

        // The token is read from preferences and falls back to an empty string when none has been
        // saved.
        mPresenter.getGetHotlineBook(PrefsUtils.getCfg(this, "token", ""), "0");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * 功能：查询热线数据
     *
     * @param data
     */
    @Override
    public void showHotLineListResult(final HotLine data) {
        // The dialog is hidden before any check, so a rejected or empty response still clears it.
        hideLoadingDialog();
        String[] contactNames;

        // Only a response code of "0" is accepted; anything else leaves the list unset.
        if (data == null || !data.getCode().equals("0")) return;

        if (data == null || data.getData() == null) return;

        final List<HotLine.DataBean> bookHotLineBeans = data.getData();

        // An empty entry list also returns early, so no adapter or letter listener is installed.
        if (bookHotLineBeans == null || bookHotLineBeans.size() <= 0) return;

        //获取热线联系数据
        contactNames = new String[bookHotLineBeans.size()];
        // Each row text is the name, "---" and the number; for example, name "Fire" with tel "119"
        // becomes "Fire---119".
        for (int i = 0; i < bookHotLineBeans.size(); i++) {
            contactNames[i] = bookHotLineBeans.get(i).getName() + "---" + bookHotLineBeans.get(i).getTel();
        }
        layoutManager = new LinearLayoutManager(this);

        final ContactAdapter adapter = new ContactAdapter(this, contactNames);

        hotLineRecyclerview.setLayoutManager(layoutManager);
        hotLineRecyclerview.addItemDecoration(new DividerItemDecoration(UsefulTelActivity.this, DividerItemDecoration.VERTICAL));
        hotLineRecyclerview.setAdapter(adapter);

        letterView.setCharacterListener(new LetterView.CharacterClickListener() {
            @Override
            public void clickCharacter(String character) {
                // The adapter maps the tapped letter to a list position, and offset 0 places that
                // row at the top of the visible area.
                layoutManager.scrollToPositionWithOffset(adapter.getScrollPosition(character), 0);
            }
        });
    }

    /**
     * These view callbacks do nothing; this screen shows progress only through the loading dialog
     * started in bindView.
     */
    @Override
    public void onRetry() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showFaild() {

    }
}
