/*
 * Collects a new partner's phone, nickname, real name, bank card and ID number from five text
 * fields, combines them with the profit packages, tax point and withdraw value passed in through
 * the launching intent, and hands everything to the presenter when submit is tapped. The presenter
 * reports back through onAddSuccess, which shows a confirmation dialog, and confirming that dialog
 * ends the screen with result code 3. initData has to run before a submit, because onViewClicked
 * walks the package list it reads.
 */
package com.prisator.partner.ui.partner.info;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.widget.TimingDialogFragment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 添加合伙人
 */
public class PartnerInfoActivity extends BaseTitleActivity implements PartnerInfoContract.PartnerInfoView {
    @BindView(R.id.ed_nickname)
    EditText edNickname;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone_number)
    EditText edPhoneNumber;
    @BindView(R.id.ed_bank_card_number)
    EditText edBankCardNumber;
    @BindView(R.id.ed_id_number)
    EditText edIdNumber;
    /**
     * Profit packages chosen on the previous screen, read from the "addedPackageList" extra; on
     * submit each entry feeds both the rule string and the type-to-config map.
     */
    private ArrayList<ProfitConfigBean.RowsBean> addedPackages;
    /**
     * Raw string extras from the intent; point is sent as the tax point and withdraw as the
     * withdraw value.
     */
    private String point,withdraw,inviter;
    private TimingDialogFragment dialogFragment;

    @Override
    public int getTitleResId() {
        return R.string.partner_info;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void start() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        addedPackages = intent.getParcelableArrayListExtra("addedPackageList");
        point = intent.getStringExtra("point");
        withdraw = intent.getStringExtra("withdraw");
        inviter = intent.getStringExtra("inviter");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_partner_info;
    }

    /**
     * createPresenter delegates here; the presenter receives this activity both as its view and as
     * its Context.
     */
    protected PartnerInfoContract.PartnerInfoPresenter newPresenter() {
        return new PartnerInfoPresenterImpl(this, this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onAddSuccess() {
        // Called by the presenter once the server has accepted the request.
        showSuccessDialog();
    }

    /**
     * 弹出添加成功对话框
     */
    public void showSuccessDialog() {
        // A new dialog is built on every success and replaces the reference in dialogFragment,
        // which both click callbacks use to dismiss it.
        dialogFragment = TimingDialogFragment.newInstance();
        dialogFragment.setPositiveText(getString(R.string.confirm));
        dialogFragment.setContent("添加成功！");
        dialogFragment.setListener(new TimingDialogFragment.OnDialogClickListener() {
            @Override
            public void onNegativeClick() {
                //取消事件
                dialogFragment.dismissAllowingStateLoss();
            }

            @Override
            public void onPositiveClick() {
                //确定事件
                dialogFragment.dismissAllowingStateLoss();
                // Result code 3 reaches the launching activity only on this path; the negative
                // button just dismisses, with no result set and no finish.
                setResult(3);
                finish();
            }
        });

        dialogFragment.showAllowingStateLoss(getSupportFragmentManager(), null);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // The rule string strips the braces from each package value and joins the values with
        // commas inside one outer pair, e.g. values {"a":1} and {"b":2} give {"a":1,"b":2}.
        StringBuilder sb = new StringBuilder();
        // Maps each package's physnType to its configID; if two packages share a type, only the
        // later config ID is kept, because put replaces the earlier value.
        JSONObject jsonObject = new JSONObject();
        try {
            sb.append("{");
            for (int i = 0; i < addedPackages.size(); i++) {
                //按类型记录配置ID
                jsonObject.put(addedPackages.get(i).getPhysnType(),addedPackages.get(i).getConfigID());
                //多余字符串
                String s = addedPackages.get(i).getValue().replace("{", "").replace("}", "");
                // The last entry closes the brace instead of adding a comma, so the result has no
                // trailing comma.
                if (i == addedPackages.size() - 1) {
                    sb.append(s + "}");
                } else {
                    sb.append(s + ",");
                }
            }

        } catch (JSONException e) {
            // A JSONException is only printed, and the submit below still goes ahead with whatever
            // the map and string held; the field values are sent as typed and are checked by the
            // presenter.
            e.printStackTrace();
        }
        ((PartnerInfoContract.PartnerInfoPresenter) presenter).submitInfo(edPhoneNumber.getText().toString(),edNickname.getText().toString(), edName.getText().toString(),
                edBankCardNumber.getText().toString(),edIdNumber.getText().toString(), sb.toString(), withdraw, this.point,jsonObject.toString());


    }
}
