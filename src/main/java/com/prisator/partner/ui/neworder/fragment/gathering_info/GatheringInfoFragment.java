/*
 * Collects payout details for a new order: card number, an account name taken from the host
 * activity, a bank, a phone number and an optional clerk, then hands them to the host activity on
 * submit. The presenter's clerk load starts in initData and comes back through showClerks, which
 * builds the picker labels. A clerk id given earlier to fillForm is matched only when showClerks
 * runs after it. The bank is chosen in BankActivity under request code 4112, and its result is
 * read back in onActivityResult.
 */
package com.prisator.partner.ui.neworder.fragment.gathering_info;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.BankBean;
import com.prisator.partner.bean.ClerkBean;
import com.prisator.partner.ui.bank.BankActivity;
import com.prisator.partner.ui.base.BaseMvpFragment;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.neworder.small_micro.SMNeworderActivity;

import java.util.ArrayList;
import java.util.List;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class GatheringInfoFragment extends BaseMvpFragment implements GatheringInfoContract.View2 {

    @BindView(R.id.ed_bank_card_number)
    EditText edBankCardNumber;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_opening_bank)
    TextView tvOpeningBank;
    @BindView(R.id.ed_phone_number)
    EditText edPhoneNumber;
    @BindView(R.id.tv_salesman)
    TextView tvSalesman;

    /**
     * Host activity, set in initViews; null before that, and used for the account name and for
     * submitting.
     */
    private SMNeworderActivity activity;
    /**
     * Labels for the clerk picker; when clerks exist, index 0 is a placeholder, so label i maps to
     * clerks.get(i - 1).
     */
    private ArrayList<String> clerkNames = new ArrayList<>();
    /**
     * Null means no clerk is assigned; it is passed to submitApplication as is.
     */
    private ClerkBean.RowsBean selectedClerk;
    private List<ClerkBean.RowsBean> clerks;
    private BankBean.RowsBean selectedBank;
    /**
     * Set only by fillForm with a non-empty id, and compared against each clerk's id in
     * showClerks.
     */
    private String selectedClerkId = "";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        // Throws ClassCastException if this fragment is hosted by any other activity.
        activity = (SMNeworderActivity) attachedActivity;
    }

    /**
     * Protected so a subclass can supply a different presenter implementation.
     */
    protected GatheringInfoContract.Presenter newPresenter() {
        return new GatheringInfoPresenter(this, attachedActivity);
    }

    @Override
    protected void initData() {
        ((GatheringInfoContract.Presenter) presenter).loadClerks();
    }

    @Override
    public void showClerks(ClerkBean bean) {
        // Cleared first so that a repeated load does not append duplicate labels.
        clerkNames.clear();
        clerks = bean.getRows();
        // The placeholder is added only when clerks exist, so an empty result leaves clerkNames
        // empty and a tap on the salesman field shows a toast. With clerks A and B the labels are
        // [placeholder, A, B].
        if (clerks.size() > 0) {
            clerkNames.add("暂不分配");
        }
        for (int i = 0; i < clerks.size(); i++) {
            ClerkBean.RowsBean clerk = clerks.get(i);
            clerkNames.add(clerk.getName());
            // The numeric clerk id is concatenated with "" so it compares as a string; a match
            // preselects that clerk and shows its name.
            if (selectedClerkId.equals(clerk.getClerkId() + "")) {
                selectedClerk = clerk;
                tvSalesman.setText(clerk.getName());
            }
        }
    }

    /**
     * Prefills the form; each empty or null argument is skipped, so existing values are never
     * cleared. A bank is accepted only when its code, bank name and bank cd are all non-empty.
     */
    public void fillForm(String number, BankBean.RowsBean bank, String phone, String id) {
        if (!TextUtils.isEmpty(number)) {
            edBankCardNumber.setText(number);
        }
        if (bank != null && !TextUtils.isEmpty(bank.getCode()) && !TextUtils.isEmpty(bank.getCode())
                && !TextUtils.isEmpty(bank.getBankName()) && !TextUtils.isEmpty(bank.getBankCd())) {
            selectedBank = bank;
            tvOpeningBank.setText(bank.getName());
        }
        if (!TextUtils.isEmpty(phone)) {
            edPhoneNumber.setText(phone);
        }
        if (!TextUtils.isEmpty(id)) {
            selectedClerkId = id;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gatheringinfo;
    }

    /**
     * The account name is not editable here; it is always copied from the host activity's cert
     * name.
     */
    public void refreshAccountName() {
        if (activity != null) {
            tvAccountName.setText(activity.getCertName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that a name changed elsewhere in the host activity shows up.
        if (activity != null) {
            tvAccountName.setText(activity.getCertName());
        }
    }

    @OnClick({R.id.tv_opening_bank, R.id.tv_salesman, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_opening_bank:
                // 4112 must match the case in onActivityResult.
                startActivityForResult(new Intent(attachedActivity, BankActivity.class), 4112);
                break;
            case R.id.tv_salesman:
                // An empty list means the load has failed, has not finished yet, or returned no
                // clerks.
                if (clerkNames == null || clerkNames.size() == 0) {
                    showToast("暂无员工可选");
                    return;
                }
                showSalesmanPicker(clerkNames);
                break;
            case R.id.tv_submit:
                if (isInputComplete()) {
                    // The host activity performs the actual submission; selectedClerk may be null
                    // here.
                    activity.submitApplication(edBankCardNumber.getText().toString(), selectedBank, edPhoneNumber.getText().toString(), selectedClerk);
                }
                break;
        }
    }

    @Override
    public void start() {

    }


    /**
     * Shows a single-column picker that starts on row 0; the chosen row updates both the label and
     * selectedClerk.
     */
    private void showSalesmanPicker(final ArrayList<String> options1Items) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(attachedActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Example: with labels [placeholder, A, B], picking row 2 selects clerks.get(1),
                // which is B.
                tvSalesman.setText(clerkNames.get(options1));
                // index 0 is the "not assigned" entry
                if (options1 == 0) {
                    selectedClerk = null;
                } else {
                    selectedClerk = clerks.get(options1 - 1);
                }
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(0xFF000000)
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.common_tv_gray))
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(16)
                .setLabels("", "", "")
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(false)
                .isDialog(false)
                .isRestoreItem(true)
                .build();

        // Only the first column is supplied, so the picker shows one wheel.
        pvOptions.setPicker(options1Items, null, null);
        pvOptions.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4112:
                if (resultCode == Activity.RESULT_OK) {
                    // The bank arrives as a parcelable under "bankBean" and replaces any bank set
                    // by fillForm.
                    selectedBank = (BankBean.RowsBean) data.getParcelableExtra("bankBean");
                    tvOpeningBank.setText(selectedBank.getName());
                }
                break;
        }
    }

    private boolean isInputComplete() {
        // Checks the displayed text rather than selectedBank; a bank label still equal to the
        // prompt text counts as missing, and the clerk is optional.
        if (TextUtils.isEmpty(edBankCardNumber.getText().toString())
                || TextUtils.isEmpty(tvAccountName.getText().toString())
                || TextUtils.isEmpty(tvOpeningBank.getText().toString())
                || "请选择".equals(tvOpeningBank.getText().toString())
                || TextUtils.isEmpty(edPhoneNumber.getText().toString())
                ) {
            showToast("请检查收款资料是否填写完整");
            return false;
        }
        return true;
    }
}
