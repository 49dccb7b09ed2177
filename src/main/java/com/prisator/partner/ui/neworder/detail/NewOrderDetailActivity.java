/*
 * Shows one merchant registration order, read from the intent extra "rowsBean", and sets the
 * status text, layout and actions from it. initData handles status "1" locally as approved; any
 * other status asks OrderDetailPresenter for the live status, which comes back in showOrderStatus.
 * initListener fills the fixed fields and dereferences order, so initData must have run first. In
 * approved states the title bar's right text is set; toRight then opens AddMachineActivity. The
 * tv_operation button reopens the application form for net type 1 or 2.
 */
package com.prisator.partner.ui.neworder.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.MerRegGetStatusBean;
import com.prisator.partner.bean.MerRegListBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.neworder.add_machine.AddMachineActivity;
import com.prisator.partner.ui.neworder.lease.LeaseActivity;
import com.prisator.partner.ui.neworder.legal_person.LpNeworderActivity;
import com.prisator.partner.utils.FormatUtils;
import com.prisator.partner.widget.ItemLinearLayoutLeftAlignWIthBg;

public class NewOrderDetailActivity extends BaseTitleActivity implements OrderDetailContract.View2 {
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.item_name)
    ItemLinearLayoutLeftAlignWIthBg itemName;
    @BindView(R.id.item_phone)
    ItemLinearLayoutLeftAlignWIthBg itemPhone;
    @BindView(R.id.item_date)
    ItemLinearLayoutLeftAlignWIthBg itemDate;
    @BindView(R.id.item_type)
    ItemLinearLayoutLeftAlignWIthBg itemType;
    @BindView(R.id.item_clerk)
    ItemLinearLayoutLeftAlignWIthBg itemClerk;
    @BindView(R.id.item_statu)
    ItemLinearLayoutLeftAlignWIthBg itemStatu;
    @BindView(R.id.failure_desc)
    TextView failureDesc;
    @BindView(R.id.failur)
    TextView failur;
    @BindView(R.id.iv_middle)
    ImageView ivMiddle;
    @BindView(R.id.ll_certification_details)
    LinearLayout llCertificationDetails;
    @BindView(R.id.ll_failure)
    LinearLayout llFailure;

    /**
     * Null until initData reads it from the intent; every later method depends on it.
     */
    private MerRegListBean.RowsBean order;

    /**
     * Passes this activity as both the view and the Context.
     */
    protected OrderDetailContract.Presenter buildPresenter() {
        return new OrderDetailPresenter(this, this);
    }

    @Override
    public void start() {
    }

    @Override
    public int getTitleResId() {
        return R.string.business_info;
    }

    @Override
    public void initData() {
        // getParcelableExtra returns null if the extra is missing, and the status check below
        // would then throw.
        order = getIntent().getParcelableExtra("rowsBean");

        // A list status of "1" is shown as approved without a network call. It gets the
        // add-machine right text, the top background, and a hidden middle image and failure block.
        if ("1".equals(order.getStatus())) {
            setRightText(getString(R.string.add_machine));

            itemStatu.setRightText("审核通过");
            llCertificationDetails.setBackgroundResource(R.mipmap.shxx_bg_part1);
            ivMiddle.setVisibility(View.GONE);
            llFailure.setVisibility(View.GONE);
        } else {
            ((OrderDetailContract.Presenter) presenter).queryOrderStatus(order.getAutoId());
        }
    }

    @Override
    public void initListener() {
        itemName.setRightText(order.getMerName());
        itemPhone.setRightText(order.getMerPhone());
        itemDate.setRightText(FormatUtils.formatDate(order.getCreateTime()));
        // Net type "1" and "2" get their own labels; any other value, null included, falls through
        // to the third label.
        itemType.setRightText("1".equals(order.getNetType()) ? "营业执照" : ("2".equals(order.getNetType()) ? "租赁合同" : "小微商户"));
        itemClerk.setRightText(order.getClerkName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_order_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void showOrderStatus(MerRegGetStatusBean data) {
        // The reply's data part is used without a null check.
        MerRegGetStatusBean.DataBean dataBean = data.getData();

        // Status "3" shows the operation button only for net types 1 and 2. Status "5" matches the
        // local approved layout and adds the right text. Status "2" hides the failure block
        // without adding it. Any other status hides the button.
        if ("3".equals(dataBean.getStatus())) {
            if ("1".equals(order.getNetType()) || "2".equals(order.getNetType())) {
                tvOperation.setVisibility(View.VISIBLE);
            }
        } else if ("5".equals(dataBean.getStatus())) {
            setRightText(getString(R.string.add_machine));

            llCertificationDetails.setBackgroundResource(R.mipmap.shxx_bg_part1);
            ivMiddle.setVisibility(View.GONE);
            llFailure.setVisibility(View.GONE);
        } else if ("2".equals(dataBean.getStatus())) {

            llCertificationDetails.setBackgroundResource(R.mipmap.shxx_bg_part1);
            ivMiddle.setVisibility(View.GONE);
            llFailure.setVisibility(View.GONE);
        } else {
            tvOperation.setVisibility(View.GONE);
        }

        // Net type 3 always hides the button, whatever the status branch did; onViewClicked also
        // does nothing for this type.
        if ("3".equals(order.getNetType())) {
            tvOperation.setVisibility(View.GONE);
        }

        // The status text is set for every status, even when its block was hidden above.
        failureDesc.setText(dataBean.getText());

        // A switch on a null String throws NullPointerException. Statuses outside "1" to "5" leave
        // itemStatu unchanged, and only "1" also relabels the failur text.
        switch (dataBean.getStatus()) {
            case "1":
                itemStatu.setRightText("待提交资料");
                failur.setText("当前进度");
                break;
            case "2":
                itemStatu.setRightText("审核中");
                break;
            case "3":
            case "4":
                itemStatu.setRightText("审核未通过");
                break;
            case "5":
                itemStatu.setRightText("审核通过");
                break;
        }
    }

    /**
     * The base handler runs first. AddMachineActivity then gets type "order", the customer id, the
     * protocol id as "f42id", and this activity's name as "act".
     */
    @Override
    public void toRight() {
        super.toRight();

        Intent intent = new Intent(this, AddMachineActivity.class);
        intent.putExtra("type", "order");
        intent.putExtra("customerId", order.getCustomerId());
        intent.putExtra("f42id", order.getProtocolId());
        intent.putExtra("act", "NewOrderDetailActivity");
        startActivity(intent);
    }

    /**
     * Net type 1 opens LpNeworderActivity, type 2 opens LeaseActivity, and type 3 returns at once.
     */
    @OnClick(R.id.tv_operation)
    public void onViewClicked() {
        Intent intent = new Intent();
        if ("1".equals(order.getNetType())) {
            intent.setClass(this, LpNeworderActivity.class);
        } else if ("2".equals(order.getNetType())) {
            intent.setClass(this, LeaseActivity.class);
        } else if ("3".equals(order.getNetType())) {
            return;
        }

        // A null or empty ver is sent as "", so the extra is always a non-null string.
        intent.putExtra("ver", TextUtils.isEmpty(order.getVer()) ? "" : order.getVer());
        intent.putExtra("entrance", "2");       //入口
        intent.putExtra("autoId", order.getAutoId());
        startActivity(intent);
    }
}
