/*
 * Drives the add-partner form. The user picks profit-sharing packages through AddFenLunActivity
 * and sets a tax point and a cash-out choice. From there the form opens either PartnerInfoActivity
 * or ShareActivity, passing the chosen packages, the point and a withdraw flag as extras. The
 * user's glevel decides whether the tax-point and cash-out rows are shown. The withdraw flag is
 * forced to "0" whenever the cash-out row is hidden. Returned packages are kept in addedPackages,
 * replacing any earlier package with the same physn type, and refreshAddedPackages redraws them as
 * rows, each with a delete action that asks for confirmation first.
 */
package com.prisator.partner.ui.partner.add;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.prisator.partner.R;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.partner.fenlun.AddFenLunActivity;
import com.prisator.partner.ui.partner.info.PartnerInfoActivity;
import com.prisator.partner.ui.partner.share.ShareActivity;
import com.prisator.partner.widget.ItemLinearLayoutLeftAlignWIthBg;
import com.prisator.partner.widget.TimingDialogFragment;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddPartnerActivity extends BaseTitleActivity implements AddPartnerContract.AddPartnerView {


    @BindView(R.id.ed_invoice_tax_point)
    EditText edInvoiceTaxPoint;
    @BindView(R.id.tv_setting_cash_out)
    TextView tvSettingCashOut;
    @BindView(R.id.ll_setting_cash_out)
    LinearLayout llSettingCashOut;
    @BindView(R.id.tv_fenrun_rules)
    TextView tvFenrunRules;
    @BindView(R.id.ed_account_number)
    EditText edAccountNumber;
    @BindView(R.id.tv_added_package)
    TextView tvAddedPackage;
    @BindView(R.id.ll_invoice_tax_point)
    LinearLayout ll_invoice_tax_point;
    @BindView(R.id.ll_added_package)
    LinearLayout llAddedPackage;
    @BindView(R.id.tv_reg)
    TextView tvReg;
    private TimingDialogFragment dialog;

    /**
     * Filled in initListener; index 0 allows withdrawal and index 1 does not, which the picker
     * callback relies on.
     */
    ArrayList<String> cashOptions = new ArrayList<>();

    /**
     * Sent as the withdraw extra: "1" allows withdrawal, "0" does not; it starts at "1" until the
     * picker or a hidden cash-out row changes it.
     */
    String withdrawFlag = "1";

    /**
     * Packages chosen so far, one per physn type, handed on as a parcelable list extra.
     */
    ArrayList<ProfitConfigBean.RowsBean> addedPackages = new ArrayList<>();


    protected AddPartnerContract.AddPartnerPresenter buildPresenter() {
        return new AddPartnerPresenterImpl(this, this);
    }

    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        return R.string.add_partner;
    }

    @Override
    public void initData() {
        // With no user bean, neither row's visibility is touched and both keep their layout
        // defaults.
        if (UserSession.getInstance().getUserBean() != null) {
            // Only glevel 1 may enter a tax point; any other level gets "0" in a hidden field,
            // which validatePoint accepts without a range check.
            if (UserSession.getInstance().getUserBean().getGlevel() == 1) {
                ll_invoice_tax_point.setVisibility(View.VISIBLE);
            } else {
                edInvoiceTaxPoint.setText("0");
                ll_invoice_tax_point.setVisibility(View.GONE);
            }
            // The cash-out row shows only for glevel below 3, e.g. levels 1 and 2 but not 3.
            llSettingCashOut.setVisibility(UserSession.getInstance().getUserBean().getGlevel() < 3 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initListener() {
        cashOptions.add("允许提现");
        cashOptions.add("不允许提现");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_partner;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is shared by AddFenLunActivity and PartnerInfoActivity: result 2 carries
        // a chosen package, and result 3 closes this screen as well.
        if (resultCode == 2 && requestCode == 1) {
            ProfitConfigBean.RowsBean rowsBean = data.getParcelableExtra("rowsBean");
            if (addedPackages.size() != 0) {
                // A package with the same physn type as the returned one is removed first, so the
                // new choice replaces the old one instead of sitting beside it.
                for (int i = 0; i < addedPackages.size(); i ++){
                    if (addedPackages.get(i).getPhysnType().equals(rowsBean.getPhysnType())){
                        addedPackages.remove(i);
                    }
                }
            }
            addedPackages.add(rowsBean);
            refreshAddedPackages();
        } else if (resultCode == 3 && requestCode == 1) {
            finish();
        }
    }


    @OnClick({R.id.tv_next, R.id.tv_reg, R.id.tv_setting_cash_out, R.id.tv_fenrun_rules})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fenrun_rules:
                Intent intent = new Intent(AddPartnerActivity.this, AddFenLunActivity.class);
                intent.putExtra("type", "1");
                // Started for a result so a chosen package comes back through onActivityResult
                // with result 2.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_setting_cash_out:
                showCashOutPicker(cashOptions);
                break;
            case R.id.tv_reg:
                // Both tv_reg and tv_next validate the point first; an empty point passes and is
                // sent on as an empty string.
                String point = edInvoiceTaxPoint.getText().toString();
                if (!validatePoint(point))
                    return;
                if (addedPackages.size() != 0) {
                    // A hidden cash-out row forces "0", overriding whatever the picker set
                    // earlier.
                    if (llSettingCashOut.getVisibility() == View.GONE) {
                        withdrawFlag = "0";
                    }
                    Intent shareIntent = new Intent(this, ShareActivity.class);
                    shareIntent.putParcelableArrayListExtra("addedPackageList", addedPackages);
                    shareIntent.putExtra("point", point);
                    shareIntent.putExtra("withdraw", withdrawFlag);
                    startActivity(shareIntent);
                } else
                    showToast("请选择分润套餐");
                break;
            case R.id.tv_next:
                 point = edInvoiceTaxPoint.getText().toString();
                if (!validatePoint(point))
                    return;
                if (llSettingCashOut.getVisibility() == View.GONE) {
                    withdrawFlag = "0";
                }
                if (addedPackages.size() != 0) {
                    Intent partnerInfoIntent = new Intent(this, PartnerInfoActivity.class);
                    partnerInfoIntent.putParcelableArrayListExtra("addedPackageList", addedPackages);
                    partnerInfoIntent.putExtra("point", point);
                    partnerInfoIntent.putExtra("withdraw", withdrawFlag);
                    String inviter = edAccountNumber.getText().toString();
                    // The inviter extra is always a string, empty when the account field is blank.
                    partnerInfoIntent.putExtra("inviter", TextUtils.isEmpty(inviter) ? "" : inviter);
                    // Started for a result so that PartnerInfoActivity returning result 3 finishes
                    // this screen too.
                    startActivityForResult(partnerInfoIntent, 1);
                } else
                    showToast("请选择分润套餐");
                break;
        }
    }

    // option picker for the cash-out setting; the first option allows withdrawal
    private void showCashOutPicker(ArrayList<String> selectCashOutList) {
        // Builds a single-column picker that is not cyclic, starts on the first option and does
        // not close on an outside tap.
        OptionsPickerView pvOption = new OptionsPickerBuilder(AddPartnerActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes cashOptions: 0 sets withdrawFlag to "1" and any other index
                // sets "0", while the label shows the chosen text.
                tvSettingCashOut.setText(cashOptions.get(options1));
                if (options1 == 0) {
                    withdrawFlag = "1";
                } else
                    withdrawFlag = "0";
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText("").setSubCalSize(18).setTitleSize(20)
                .setTitleColor(Color.BLACK).setSubmitColor(getResources().getColor(R.color.black)).
                        setCancelColor(getResources().getColor(R.color.common_tv_gray)).setTitleBgColor(-1).setBgColor(-1).setContentTextSize(18).setLabels("", "", "").isCenterLabel(false)
                .setCyclic(false, false, false).setSelectOptions(0, 0, 0).setOutSideCancelable(false).isDialog(false).isRestoreItem(true).build();
        // Only the first column gets data; the second and third lists are passed as null.
        pvOption.setPicker(selectCashOutList, null, null);
        pvOption.show();
    }

    //验证扣点非法字符
    private boolean validatePoint(String point) {
        String string = "请输入整数";
        if (TextUtils.isEmpty(point))
            return true;
        // With matches(), this pattern accepts digits only, so "-5" or "3.5" is rejected; an empty
        // string already returned true above.
        Pattern pattern = Pattern.compile("[0-9]*$");
        Matcher matcher = pattern.matcher(point);
        if (!matcher.matches()) {
            showToast(string);
            return false;
        }
        // 0 skips the range check, e.g. the "0" filled in for users whose glevel is not 1.
        if (Integer.valueOf(point) == 0)
            return true;

        // User flag 3 allows 3 to 20 and every other flag allows 3 to 10, e.g. 15 passes for flag
        // 3 but fails otherwise with the 3-10 message.
        if (3 == UserSession.getInstance().getUserBean().getUserFlag()) {
            if (Integer.valueOf(point) > 20||Integer.valueOf(point) < 3) {
                showToast("范围必须为3-20");
                return false;
            }
        } else {
            if (Integer.valueOf(point) > 10||Integer.valueOf(point) < 3) {
                showToast("范围必须为3-10");
                return false;
            }
        }
        return true;
    }

    private void refreshAddedPackages() {
        // Rows are rebuilt from scratch on every call, so the indices captured below always match
        // the current list.
        llAddedPackage.removeAllViews();
        if (addedPackages.size() == 0) {
            tvAddedPackage.setVisibility(View.GONE);
            llAddedPackage.setVisibility(View.GONE);
        } else {
            tvAddedPackage.setVisibility(View.VISIBLE);
            llAddedPackage.setVisibility(View.VISIBLE);

            for (int i = 0; i < addedPackages.size(); i++) {
                ItemLinearLayoutLeftAlignWIthBg item = new ItemLinearLayoutLeftAlignWIthBg(this);
                item.setLeftText(addedPackages.get(i).getName());
                item.setRightText(R.string.delete, R.color.common_tv_blue);
                // Each row captures its own index for the delete action; since every deletion
                // triggers a full redraw, later rows get fresh indices.
                final int index = i;
                item.setRightOnClickListener(v -> {
                    showDeleteConfirm(addedPackages.get(index).getName(), index);
                });
                llAddedPackage.addView(item);
            }
        }
    }

    public void showDeleteConfirm(String name, int position) {

        // A new dialog is created for each request and kept in the field so its listener can
        // dismiss it.
        dialog = TimingDialogFragment.newInstance();
        dialog.setPositiveText(getString(R.string.confirm));
        dialog.setNegativeText(getString(R.string.cancel));
        dialog.setContent("删除分润套餐：" + name + "？");
        dialog.setListener(new TimingDialogFragment.OnDialogClickListener() {
            @Override
            public void onNegativeClick() {
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onPositiveClick() {
                // position was captured when the row was built, and the redraw right after keeps
                // the remaining rows' indices in step with the list.
                addedPackages.remove(position);
                refreshAddedPackages();
                dialog.dismissAllowingStateLoss();
            }
        });
        dialog.showAllowingStateLoss(getSupportFragmentManager(), null);

    }

}
