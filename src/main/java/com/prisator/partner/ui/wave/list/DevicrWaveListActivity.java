/*
 * Shows the device rows passed in through the intent as a selectable list, and lets the user call
 * them back (a transfer) or allocate them to a subordinate through WaveListPresenter.
 * PhysnSelectAdapter holds the selection. The select-all label, the selected-count text and the
 * enabled state of both action buttons are kept in step with it, both from the adapter's listener
 * and from the select-all click. When bindStatus is "1", either action first looks up a merchant
 * by device serial and continues in onSnQueried; otherwise it transfers or opens
 * SubordinateListActivity directly. A successful transfer, or an OK result from the subordinate
 * screen, closes the activity.
 */
package com.prisator.partner.ui.wave.list;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.ListPhysnRpcBean;
import com.prisator.partner.bean.SnMerchantReqBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.ui.wave.list.adapter.PhysnSelectAdapter;
import com.prisator.partner.ui.wave.subordinate.SubordinateListActivity;

import java.util.ArrayList;

import org.json.JSONArray;

public class DevicrWaveListActivity extends BaseTitleActivity implements WaveListContract.View2 {

    /**
     * Rows read from the intent extra "rowsBeans" and handed to the adapter, so their size is the
     * count shown when everything is selected.
     */
    private ArrayList<ListPhysnRpcBean.RowsBean> rows;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.tv_call_return)
    TextView tvCallReturn;
    @BindView(R.id.tv_allocated)
    TextView tvAllocated;
    PhysnSelectAdapter adapter;
    /**
     * Read from the intent; the value "1" sends both actions through the merchant lookup before
     * they proceed.
     */
    String bindStatus;
    /**
     * Both icons get bounds in initData, because setCompoundDrawables draws nothing for a drawable
     * whose bounds were never set.
     */
    private Drawable unselectedIcon;
    private Drawable selectedIcon;

    /**
     * Must run after initData has loaded rows, bindStatus and the icons, since the adapter and its
     * listener use all of them.
     */
    private void setupAdapter() {
        adapter = new PhysnSelectAdapter(rows, this, bindStatus);
        adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(int pos) {

            }
        });
        adapter.setSelectListener(new PhysnSelectAdapter.SelectListener() {
            @Override
            public void onSelectionChanged(boolean selectAll, long selectionCount) {
                // The label text set here is the only record of the select-all state, and
                // onViewClicked reads it back to decide which way to toggle.
                if (selectAll) {
                    tvSelectAll.setText("取消全选");
                    tvSelectAll.setCompoundDrawables(selectedIcon, null, null, null);
                    tvSelected.setText(getString(R.string.selected) + ":" + selectionCount);
                } else {
                    tvSelectAll.setText("全选");
                    tvSelectAll.setCompoundDrawables(unselectedIcon, null, null, null);
                    tvSelected.setText(getString(R.string.selected) + ":" + selectionCount);
                }
                // Both actions need at least one selected device: a count of 0 disables both
                // buttons, and a count of 3 enables both.
                if (0 == selectionCount) {
                    tvCallReturn.setEnabled(false);
                    tvAllocated.setEnabled(false);
                } else {
                    tvCallReturn.setEnabled(true);
                    tvAllocated.setEnabled(true);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @NonNull
    private JSONArray collectPhysns() {
        // updateGridSpan supplies the selected rows here, and each row adds its physn as one array
        // element, so two selected rows give a two-element array of serials.
        ArrayList<ListPhysnRpcBean.RowsBean> selectList = adapter.updateGridSpan();
        JSONArray array = new JSONArray();
        for (int i = 0; i < selectList.size(); i++) {
            array.put(selectList.get(i).getPhysn());
        }
        return array;
    }

    /**
     * Builds the presenter with this activity as both the view that receives callbacks and the
     * Context for toasts and requests.
     */
    protected WaveListContract.Presenter createWavePresenter() {
        return new WaveListPresenter(this, this);
    }


    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        return R.string.device_wave;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        rows = intent.getParcelableArrayListExtra("rowsBeans");
        bindStatus = intent.getStringExtra("bindStatus");
        // Users whose Glevel is 0 or 1 never see the call-return button.
        if (UserSession.getInstance().getUserBean().getGlevel() == 0 || UserSession.getInstance().getUserBean().getGlevel() == 1) {
            tvCallReturn.setVisibility(View.GONE);
        }
        unselectedIcon = getResources().getDrawable(R.mipmap.xzhhr_icon_circle);
        unselectedIcon.setBounds(0, 0, unselectedIcon.getMinimumWidth(), unselectedIcon.getMinimumHeight());
        selectedIcon = getResources().getDrawable(R.mipmap.xzhhr_icon_tick);
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());
        // The screen opens in the all-selected state, with the count taken from rows.size().
        tvSelectAll.setText("取消全选");
        tvSelectAll.setCompoundDrawables(selectedIcon, null, null, null);
        tvSelected.setText(getString(R.string.selected) + ":" + rows.size());
        mRecyclerView.addItemDecoration(new HeaderFooterAdapter.SpaceItemDecoration(16));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        setupAdapter();
    }

    @Override
    public void initListener() {
        JSONArray array = new JSONArray();
        array.put("1");
        array.put("2");
        array.put("3");
        array.put("4");
        array.put("5");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_wave_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createWavePresenter();
    }

    /**
     * Any successful transfer response closes the screen; failures are shown by the presenter and
     * never reach here.
     */
    @Override
    public void onResult(BResponse response) {
        finish();
    }

    @Override
    public void onSnQueried(SnMerchantReqBean rsp, String type) {
        // type is the string this activity passed to querySn: "call_return" comes from the
        // call-return button, and anything else (here "allocated") comes from the allocate button.
        if ("call_return".equals(type)) {
            JSONArray array = collectPhysns();
            ((WaveListContract.Presenter) presenter).transfer(array, rsp.getData().getSystemMerchno());
        } else {
            // Passes the selected rows and the merchant number found by the lookup to the
            // subordinate screen; request code 1 is what onActivityResult checks.
            Intent intent = new Intent(this, SubordinateListActivity.class);
            intent.putExtra("selectList", adapter.updateGridSpan());
            intent.putExtra("merchno", rsp.getData().getSystemMerchno());
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1 closes this screen, so backing out of the subordinate
        // screen keeps the current selection.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.tv_select_all, R.id.tv_call_return, R.id.tv_allocated})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_all:
                // The label text decides the direction: "全选" means not everything is selected, so
                // the click selects all and sets the count to rows.size(); any other text clears
                // the selection and sets the count to 0.
                if ("全选".equals(tvSelectAll.getText().toString())) {
                    tvSelectAll.setText("取消全选");
                    tvSelectAll.setCompoundDrawables(selectedIcon, null, null, null);
                    adapter.selectAll(true);
                    tvSelected.setText(getString(R.string.selected) + ":" + rows.size());
                    tvCallReturn.setEnabled(true);
                    tvAllocated.setEnabled(true);
                } else {
                    tvSelectAll.setText("全选");
                    tvSelectAll.setCompoundDrawables(unselectedIcon, null, null, null);
                    adapter.selectAll(false);
                    tvSelected.setText(getString(R.string.selected) + ":0");
                    tvCallReturn.setEnabled(false);
                    tvAllocated.setEnabled(false);
                }
                break;
            case R.id.tv_call_return:
                // An empty selection only shows a toast and sends nothing.
                if (adapter.updateGridSpan().size() <= 0) {
                    showToast("请选择波动设备");
                } else {
                    // For bound devices ("1") the merchant number is first looked up from the
                    // first row's serial and the transfer continues in onSnQueried; otherwise the
                    // transfer goes out at once with an empty merchant number.
                    if ("1".equals(bindStatus)) {
                        ((WaveListContract.Presenter) presenter).querySn(rows.get(0).getPhysn(), "call_return");
                    } else {
                        ((WaveListContract.Presenter) presenter).transfer(collectPhysns(), "");
                    }

                }
                break;
            case R.id.tv_allocated:
                if (adapter.updateGridSpan().size() <= 0) {
                    showToast("请选择波动设备");
                } else {
                    adapter.updateGridSpan();
                    // Allocation splits the same way: bound devices go through the lookup, and
                    // unbound ones open the subordinate screen with an empty "merchno".
                    if ("1".equals(bindStatus)) {
                        ((WaveListContract.Presenter) presenter).querySn(rows.get(0).getPhysn(), "allocated");
                    } else {
                        Intent intent = new Intent(this, SubordinateListActivity.class);
                        intent.putExtra("selectList", adapter.updateGridSpan());
                        intent.putExtra("merchno", "");
                        startActivityForResult(intent, 1);
                    }

                }
                break;
            default:
                break;
        }
    }
}
