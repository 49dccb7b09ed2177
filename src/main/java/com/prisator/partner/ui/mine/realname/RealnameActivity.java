/*
 * Collects a real name, an ID card number and a bank card number. When Next is tapped, the three
 * texts go to RealnamePresenterImpl, which checks for empty fields, submits them and closes this
 * screen after success.
 */
package com.prisator.partner.ui.mine.realname;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.widget.ClearEditText;

public class RealnameActivity extends BaseTitleActivity implements RealnameContract.RealnameView {
    @BindView(R.id.edt_name)
    ClearEditText edtName;
    @BindView(R.id.edt_id_card_numb)
    ClearEditText edtIdCardNumb;
    @BindView(R.id.edt_bank_card_numb)
    ClearEditText edtBankCardNumb;
    @BindView(R.id.btn_next)
    Button btnNext;

    public static void start(Context context) {
        Intent intent = new Intent(context, RealnameActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getTitleResId() {
        return R.string.title_real_name;
    }

    @Override
    protected RealnameContract.RealnamePresenter createPresenter() {
        // The activity is passed as both Context and view, and the presenter casts the context to
        // Activity in order to finish it.
        return new RealnamePresenterImpl(this, this);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    public void start() {

    }

    /**
     * Reads the three fields at tap time and sends them unchecked; the empty-field checks live in
     * the presenter.
     */
    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        ((RealnameContract.RealnamePresenter) presenter).submitRealname(edtName.getText().toString(), edtIdCardNumb
                .getText()
                .toString(), edtBankCardNumb.getText().toString());
    }
}
