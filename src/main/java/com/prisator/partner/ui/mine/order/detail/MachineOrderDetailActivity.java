/*
 * Shows one order's image. start() passes the order from the launching Intent to the presenter,
 * which requests the image URL and calls back showImage; Glide then loads it into iv_order.
 * initData must run before start, because it is what reads the order into the field.
 */
package com.prisator.partner.ui.mine.order.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.prisator.partner.R;
import com.prisator.partner.bean.MachineOrder;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;

public class MachineOrderDetailActivity extends BaseTitleActivity implements MachineOrderDetailContract.MachineOrderDetailView {

    @BindView(R.id.iv_order)
    ImageView iv_order;

    private MachineOrder order;

    /**
     * The order goes into the Intent as a Serializable under the key order, the same key initData
     * reads.
     */
    public static void start(Context context, MachineOrder order) {
        Intent intent = new Intent(context, MachineOrderDetailActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    /**
     * Casts the base presenter to this screen's type; if order is still null, the presenter's call
     * to getVoucherId throws.
     */
    @Override
    public void start() {
        ((MachineOrderDetailContract.MachineOrderDetailPresenter) presenter).fetchOrderImage(order);
    }

    @Override
    public int getTitleResId() {
        return R.string.order_detail;
    }

    @Override
    public void initData() {
        order = (MachineOrder)getIntent().getSerializableExtra("order");
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_machine_order_detail;
    }

    protected MachineOrderDetailContract.MachineOrderDetailPresenter buildPresenter() {
        return new MachineOrderDetailPresenterImpl(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void showImage(String url) {
        // Glide ties the load to this activity's lifecycle, so a request still in flight is
        // dropped when the activity is destroyed.
        Glide.with(this).load(url).into(iv_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
