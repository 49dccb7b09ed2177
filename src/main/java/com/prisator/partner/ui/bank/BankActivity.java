/*
 * Lets the user search bank branches and pick one to return. initData sets up an empty list, start
 * asks the presenter for all branches, and the search button asks again with the trimmed keyword.
 * Each reply replaces the list through showBanks, which shows a toast when nothing matched.
 * Tapping a row puts that row in the result intent and closes the screen.
 */
package com.prisator.partner.ui.bank;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.BankBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.bank.adapter.BankAdapter;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;

import java.util.ArrayList;

/**
 * Bank branch picker, started for a result by the collection-account steps: search by bank or
 * branch name, tap a branch, and it goes back as the Parcelable extra "bankBean".
 */
public class BankActivity extends BaseTitleActivity implements BankContract.View2 {
    @BindView(R.id.ed_bank_keyword)
    EditText edBankKeyword;
    @BindView(R.id.rv_bank)
    RecyclerView rvBank;

    BankAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return new BankPresenter(this, this);
    }

    @Override
    public int getTitleResId() {
        return R.string.choose_bank;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank;
    }

    @Override
    public void initData() {
        // Starts with an empty list so the RecyclerView has an adapter before the first load
        // returns.
        adapter = new BankAdapter(new ArrayList<BankBean.RowsBean>(), this);
        rvBank.setLayoutManager(new LinearLayoutManager(this));
        rvBank.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(int position) {
                // Passes the row at the tapped position of the current list, so after a new search
                // a tap returns a row from the new results.
                setResult(RESULT_OK, new Intent().putExtra("bankBean", adapter.dataList.get(position)));
                finish();
            }
        });
    }

    @Override
    public void start() {
        ((BankContract.Presenter) presenter).loadBanks("");
    }

    @OnClick(R.id.tv_search)
    public void onSearchClicked() {
        ((BankContract.Presenter) presenter).loadBanks(edBankKeyword.getText().toString().trim());
    }

    @Override
    public void showBanks(BankBean bankBean) {
        adapter.setData(bankBean.getRows());
        // An empty result still replaces the old rows before the toast is shown, so stale branches
        // never remain on screen.
        if (bankBean.getRows().isEmpty()) {
            showToast(getString(R.string.no_bank_found));
        }
    }
}
