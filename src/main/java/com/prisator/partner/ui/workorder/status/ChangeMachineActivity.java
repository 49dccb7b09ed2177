/*
 * Lists machine-number entries in a RecyclerView with swipe-to-refresh. initData sets up the list,
 * the adapter and the search icon. Each pull starts a background thread that waits two seconds,
 * then goes back to the UI thread to append sample entries to the shared list, notify the adapter
 * and stop the spinner. The home icon opens the search screen.
 */
package com.prisator.partner.ui.workorder.status;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.bean.MachineNumBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.search.SearchActivity;
import com.prisator.partner.ui.workorder.status.machine.ChangeMachineAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChangeMachineActivity extends BaseTitleActivity implements WorkOrderDetailContract.View2 {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.im_home)
    ImageView imHome;

    private ChangeMachineAdapter adapter;
    /**
     * Starts empty, is given to the adapter at creation, and is later appended to in place by
     * fillSampleData.
     */
    private List<MachineNumBean> machineList = new ArrayList<>();

    protected WorkOrderDetailContract.Presenter newPresenter() {
        return new WorkOrderDetailPresenter(this, this);
    }

    @Override
    public int getTitleResId() {
        return R.string.change_machine;
    }

    @Override
    public void start() {

    }

    @Override
    public void initData() {
        setHomeIcon(R.mipmap.hhrfr_icon_search);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChangeMachineAdapter(machineList, this);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshMachines();
            }
        });
    }

    private void refreshMachines() {
        // The wait runs off the UI thread so the refresh spinner keeps animating; view updates
        // must then go back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 休眠 2 秒
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the wait short; the list is still updated.
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fillSampleData();
                        adapter.notifyDataSetChanged();
                        // Ends the refresh that the swipe gesture started.
                        swipeRefresh.setRefreshing(false);
                    }
                });
            }
        }).start();
    }


    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_machine;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    private void fillSampleData() {
        // Two passes of two entries add four items per call, and nothing is removed, so the list
        // holds 4, 8, 12 entries after each refresh.
        for (int i = 0; i < 2; i++) {
            MachineNumBean machineNumBeanA = new MachineNumBean("aaaaa", "11111");
            machineList.add(machineNumBeanA);
            MachineNumBean machineNumBeanB = new MachineNumBean("bbbbb", "22222");
            machineList.add(machineNumBeanB);
        }

    }


    @Override
    public void toHome() {
        super.toHome();
        SearchActivity.startWithType(this, " pos_device");
    }
}
