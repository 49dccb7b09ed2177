/*
 * Entry screen for new merchant applications. On setup it asks the presenter for the profit rules.
 * It also asks for the top-level MCC catalogue when the stored MCC date is empty or is not today.
 * The rules callback decides the permission flag. The MCC callback refills the local MCC store
 * through Repository and requests the next level for each top-level row. Each of the three image
 * taps checks the user flag and the permission before it opens the lease, small-micro or
 * legal-person form. The title bar's right text opens the record list.
 */
package com.prisator.partner.ui.neworder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.FenlunBean;
import com.prisator.partner.bean.MerRegGetMCCBean;
import com.prisator.partner.databases.Repository;
import com.prisator.partner.databases.RowsBean;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.neworder.lease.LeaseActivity;
import com.prisator.partner.ui.neworder.legal_person.LpNeworderActivity;
import com.prisator.partner.ui.neworder.record.NewOrderRecordActivity;
import com.prisator.partner.ui.neworder.small_micro.SMNeworderActivity;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.PreferenceUtils;
import com.prisator.partner.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*进件申请页面*/
public class NewOrderActivity extends BaseTitleActivity implements NewOrderContract.View2 {


    /**
     * Starts false and is only ever set to true, by onProfitRulesLoaded. Until that response
     * arrives, or if it fails, all three entries are refused.
     */
    boolean hasPermission = false;

    @Override
    protected NewOrderContract.Presenter createPresenter() {
        return new NewOrderPresenter(this, this);
    }


    @Override
    public void onProfitRulesLoaded(FenlunBean bean) {
        List<FenlunBean.RowsBean> rows = bean.getRows();
        // Collects distinct physnType values; for example, rows typed 3, 7 and 3 give [3, 7].
        ArrayList<String> phtyps = new ArrayList<>();
        for (FenlunBean.RowsBean row : rows) {
            if (!phtyps.contains(row.getPhysnType())) {
                phtyps.add(row.getPhysnType());
            }
        }
        //进件权限
        for (String s : phtyps) {
            // The constant is on the left of equals, so a null type in the list is skipped rather
            // than throwing.
            if ("7".equals(s)) {
                hasPermission = true;
            }
        }

    }

    @Override
    public void onMccLoaded(MerRegGetMCCBean bean, String type, String categoryId) {


        // A null or empty rows list changes neither the store nor the saved date, so the next
        // visit tries again.
        if (bean.getRows() != null && bean.getRows().size() > 0) {

            // Only a successful top-level response replaces the stored data and records the date.
            if (TextUtils.isEmpty(categoryId)) {
                // Deleting before adding means a top-level response replaces the catalogue. Child
                // responses carry a categoryId, so they only append.
                Repository.getInstance().delAllMCC();
                PreferenceUtils.putString("MccDate",
                        DateUtils.formatDate(Calendar.getInstance().getTimeInMillis()));
            }
            for (RowsBean row : bean.getRows()) {
                Repository.getInstance().addMCC(row);
                // Each row of the top-level response asks for its next level, which means the
                // first response triggers one request per row; child responses stop there.
                if (TextUtils.isEmpty(categoryId)) {
                    ((NewOrderContract.Presenter) presenter).loadMcc("2", row.getId());
                }
            }
        }


    }

    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {

        return R.string.merchant_addition;
    }

    @Override
    public void initData() {
        // Fills the title bar's right text; tapping it reaches toRight.
        setRightText(getString(R.string.neworder_record));
    }

    @Override
    public void initListener() {
        ((NewOrderContract.Presenter) presenter).loadProfitRules();

        /*加载最新的MCC信息*/
        String Mccdate = PreferenceUtils.getString("MccDate", "");
        // Both dates come from the same DateUtils format, so a plain string comparison tells today
        // from any other day.
        String date = DateUtils.formatDate(Calendar.getInstance().getTimeInMillis());
        // For example, a stored date from yesterday differs from today's string and triggers the
        // load; an empty value from a first run does too.
        if (TextUtils.isEmpty(Mccdate) || !date.equals(Mccdate)) {
            ((NewOrderContract.Presenter) presenter).loadMcc("2", "");
            // The date is saved only after the request succeeds, so a failed load is retried on
            // the next open.
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_order;
    }


    @OnClick({R.id.iv_lease, R.id.iv_legal_person, R.id.iv_small_micro})
    public void onViewClicked(View view) {
        Intent intent;
        // Every case applies the same two checks in the same order, the branch-office flag first
        // and then the permission, before it starts its form.
        switch (view.getId()) {
            case R.id.iv_lease://租赁
                // A userFlag of 8 is refused with the PC-platform message even when the permission
                // flag is set.
                if (UserSession.getInstance().getUserBean().getUserFlag() == 8) {
                    showToast("分公司进件请登录PC版合伙人平台");
                    return;
                }
                if (!hasPermission) {
                    ToastUtils.showMessage(this,"进件权限未开通");
                    return;
                }
                intent = new Intent(NewOrderActivity.this, LeaseActivity.class);
                // Every entry passes "entrance" as "0" to its form activity.
                intent.putExtra("entrance", "0");
                startActivity(intent);
                break;
            case R.id.iv_small_micro://小微商户
                if (UserSession.getInstance().getUserBean().getUserFlag() == 8) {
                    showToast("分公司进件请登录PC版合伙人平台");
                    return;
                }
                if (!hasPermission) {
                    ToastUtils.showMessage(this,"进件权限未开通");
                    return;
                }
                intent = new Intent(NewOrderActivity.this, SMNeworderActivity.class);
                intent.putExtra("entrance", "0");
                startActivity(intent);
                break;
            case R.id.iv_legal_person://大商户
                if (UserSession.getInstance().getUserBean().getUserFlag() == 8) {
                    showToast("分公司进件请登录PC版合伙人平台");
                    return;
                }

                if (!hasPermission) {
                    ToastUtils.showMessage(this,"进件权限未开通");
                    return;
                }

                intent = new Intent(NewOrderActivity.this, LpNeworderActivity.class);
                intent.putExtra("entrance", "0");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void toRight() {
        super.toRight();
        // super.toRight runs before the record list is started.
        startActivity(new Intent(NewOrderActivity.this, NewOrderRecordActivity.class));
    }
}
