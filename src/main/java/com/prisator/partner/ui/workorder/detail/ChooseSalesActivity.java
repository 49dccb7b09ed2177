/*
 * Lets the user pick who a work order is handed to: either the partner, which is the first row of
 * a type "1" query, or one staff member from a paged type "2" list. initData2 reads the merchant
 * number and work bill id from the intent, asks the presenter for the partner when a merchant
 * number is present, then calls onRefresh to load page one of the staff list. The presenter
 * answers through onNextUsersLoaded or onQueryError, using the same type string. selectedPosition
 * is shared by the row callback, the partner row click, refresh and the confirm button, and
 * toRight sends the chosen user id through operateWorkOrder.
 */
package com.prisator.partner.ui.workorder.detail;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.NextUserQueryBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.workorder.detail.adapter.SalesChooseAdapter;
import com.prisator.partner.widget.WordsNavigation;

import java.util.ArrayList;
import java.util.List;

public class ChooseSalesActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, WorkOrderTransferContract.View2, WordsNavigation.OnWordSelectedListener {
    @BindView(R.id.wordsNavigation)
    WordsNavigation wordsNavigation;
    @BindView(R.id.tv_showWords)
    TextView tvShowWords;
    @BindView(R.id.ll_go_on)
    LinearLayout llGoOn;
    @BindView(R.id.ll_go_on2)
    LinearLayout llGoOn2;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_partner)
    LinearLayout ll_partner;
    @BindView(R.id.iv_partner)
    ImageView iv_partner;
    @BindView(R.id.tv_partner_name)
    TextView tv_partner_name;
    @BindView(R.id.tv_partner_name_id)
    TextView tv_partner_name_id;
    @BindView(R.id.tv_partner_phone)
    TextView tv_partner_phone;
    @BindView(R.id.iv_go_on2)
    ImageView ivGoOn2;
    private Handler handler;
    private List<NextUserQueryBean.RowsBean> salesList = new ArrayList<>();
    private SalesChooseAdapter adapter;
    /**
     * True while a next-page request is running. It blocks further load-more calls and tells
     * onQueryError whether to step page back.
     */
    private boolean loading = false;
    private LinearLayoutManager layoutManager;
    /**
     * Staff page last requested. onRefresh sets it to 1 and loadMore adds one before each request.
     */
    private int page = 0;
    private String merchNo;
    private String workBillId;
    /**
     * 合伙人信息（查询结果的第一条）
     */
    NextUserQueryBean.RowsBean selectedPartner;
    /**
     * Selection code: -2 means nothing is chosen, -1 means the partner row, and 0 or more is an
     * index into salesList. Each click handler first undoes the look of the old value, then stores
     * the new one.
     */
    private int selectedPosition = -2;

    /**
     * 显示顶部浮动提示框
     */
    private void showWordHint(String word) {
        tvShowWords.setText(word);
        tvShowWords.setVisibility(View.VISIBLE);
        // Drops any hide still pending from an earlier word, so after quick successive picks the
        // hint stays visible until 500 ms after the latest one.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvShowWords.setVisibility(View.INVISIBLE);
            }
        }, 500);
    }

    private void onWordHint(String word) {

    }

    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        return R.string.choose_sales;
    }

    @Override
    public void initData() {

        setRightText("确定");
        setLeftText("取消");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        wordsNavigation.setOnWordSelectedListener(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SalesChooseAdapter(salesList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreListener);
        // Row clicks arrive with the adapter position. Picking a different row clears the partner
        // tick (old value -1) or the old row's flag (old value 0 or more), and tapping the chosen
        // row again stores -2. For example, with row 2 chosen, a tap on row 5 clears row 2's flag
        // and stores 5, and a second tap on row 5 stores -2.
        adapter.setListener(new ResultCallback() {
            @Override
            public void onResult(int position) {
                if (selectedPosition != position) {
                    if (selectedPosition == -1) {//上次选择合伙人，取消合伙人选择
                        iv_partner.setImageResource(R.drawable.xzhhr_icon_circle2x);
                    } else if (selectedPosition != -2) {//上次选择的是员工,取消员工的选择
                        salesList.get(selectedPosition).setIvChanged(false);
                    }
                    selectedPosition = position;
                } else {//点击同一个员工，取消选择
                    selectedPosition = -2;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initListener() {
        // The handler is created here because showWordHint posts to it without a null check.
        handler = new Handler();
        initData2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_sales;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    public void onWordSelected(String word) {
        showWordHint(word);
        onWordHint(word);
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Requests the next page only when scrolling settles with the last item at least partly shown,
     * the last movement downward, rows on screen and no load running. For example, with 20 rows
     * the last visible position must be 19.
     */
    private RecyclerView.OnScrollListener loadMoreListener = new RecyclerView.OnScrollListener() {
        private boolean scrolledDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            int lastVisibleItemPosition;
            int visibleItemCount;
            int totalItemCount;

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            // The last visible position, not the last completely visible one: loading can start as
            // soon as the last item is partly on screen.
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            visibleItemCount = layoutManager.getChildCount();
            totalItemCount = layoutManager.getItemCount();
            // 判断Recycleview的状态 是空闲时，同时，是最后一个可见的ITEM时才加载
            if (!loading
                    && visibleItemCount > 0
                    && newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItemPosition == totalItemCount - 1
                    && scrolledDown) {
                loadMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only the latest delta is kept, so the list loads more only when the final movement
            // before settling was downward.
            scrolledDown = dy > 0;
        }
    };

    @Override
    protected void onDestroy() {
        recyclerView.removeOnScrollListener(scrollListener);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Clears the staff row's tick before reloading, because the old indexes will not match the
        // new rows. selectedPosition is reset to nothing chosen as well.
        if (selectedPosition != -2 && selectedPosition != -1) {
            salesList.get(selectedPosition).setIvChanged(false);
            selectedPosition = -2;
            adapter.notifyDataSetChanged();
        }
        // 重新加载员工列表
        loading = false;
        // A refresh always restarts at page one. loading is cleared so that a load-more can follow
        // once the new rows arrive.
        page = 1;
        ((WorkOrderTransferContract.Presenter) presenter).queryNextUser(merchNo, "2", page + "");
    }

    @Override
    public void onOperateSuccess(BResponse response) {
        //通知工单列表刷新
        setResult(8193);
        finish();
    }

    @Override
    public void onNextUsersLoaded(NextUserQueryBean bean, String nextUserType) {
        //activity已经销毁
        if (isFinishing()) {
            return;
        }
        ArrayList<NextUserQueryBean.RowsBean> rows = bean.getRows();
        if ("1".equals(nextUserType)) {
            if (rows != null && bean.getRows().size() > 0) {
                // Only the first row of the "1" reply is used. When the reply is empty,
                // selectedPartner stays null, and toRight checks for that.
                selectedPartner = rows.get(0);
                tv_partner_name.setText(selectedPartner.getName());
                tv_partner_phone.setText(selectedPartner.getPhone());
            } else {
                //隐藏合伙人转接显示
                ll_partner.setVisibility(View.GONE);
                llGoOn.setVisibility(View.GONE);
            }

        } else if ("2".equals(nextUserType)) {
            mSwipeRefreshLayout.setRefreshing(false);
            // Page one replaces the list. salesList is pointed at the same rows handed to
            // adapter.setRows, so selection indexes and getUserId lookups read the new rows. Later
            // pages append through the adapter and release the loading flag.
            if (page == 1) {
                salesList = rows;
                adapter.setRows(rows);
                recyclerView.scrollToPosition(0);
            } else {
                loading = false;
                adapter.addRows(rows);
            }
        }
    }

    @Override
    public void onQueryError(String errMsg, String nextUserType) {

        //activity已经销毁
        if (isFinishing()) {
            return;
        }
        if ("1".equals(nextUserType)) {
            //隐藏合伙人转接显示
            ll_partner.setVisibility(View.GONE);
            llGoOn.setVisibility(View.GONE);

        }

        if ("2".equals(nextUserType)) {
            // Only a failed load-more has loading set, so only that case undoes the increment made
            // in loadMore. A failed refresh leaves page at 1.
            if (loading) {
                page--;
            }
            loading = false;
        }
        showToast(errMsg);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadMore() {
        loading = true;
        // The page is advanced before the request. A failed request steps it back in onQueryError,
        // so the next load asks for that page again.
        page++;
        // The spinner is hidden again by onNextUsersLoaded or onQueryError.
        mSwipeRefreshLayout.setRefreshing(true);
        ((WorkOrderTransferContract.Presenter) presenter).queryNextUser(merchNo, "2", page + "");

    }

    /**
     * createPresenter returns this object, so the casts of presenter to
     * WorkOrderTransferContract.Presenter elsewhere in this class match its declared return type.
     */
    protected WorkOrderTransferContract.Presenter newPresenter() {
        return new WorkOrderTransferPresenter(this, this);
    }


    private void initData2() {
        Intent intent = getIntent();
        merchNo = intent.getStringExtra("merchNo");
        workBillId = intent.getStringExtra("workBillId");
        // The staff list is loaded in both cases, by the onRefresh call below.
        if (!TextUtils.isEmpty(merchNo)) {
            //获取合伙人下一级人信息
            ((WorkOrderTransferContract.Presenter) presenter).queryNextUser(merchNo, "1", "1");
        } else {
            //隐藏合伙人转接显示
            ll_partner.setVisibility(View.GONE);
            llGoOn.setVisibility(View.GONE);
        }
        onRefresh();
    }

    @OnClick({R.id.ll_go_on, R.id.ll_partner, R.id.ll_go_on2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //选择合伙人转接
            case R.id.ll_partner:
                // Partner row toggle. From -1 it returns to -2 with the plain circle. From a staff
                // row, that row loses its flag and the partner takes the tick. From -2 the partner
                // just takes the tick. Only the staff case redraws the list, since only it changes
                // row data.
                if (selectedPosition == -1) {//取消合伙人选择
                    iv_partner.setImageResource(R.drawable.xzhhr_icon_circle2x);
                    selectedPosition = -2;
                } else if (selectedPosition != -2) {//取消员工选择，改选合伙人
                    salesList.get(selectedPosition).setIvChanged(false);
                    iv_partner.setImageResource(R.drawable.xzhhr_icon_tick2x);
                    selectedPosition = -1;
                    adapter.notifyDataSetChanged();
                } else {
                    iv_partner.setImageResource(R.drawable.xzhhr_icon_tick2x);
                    selectedPosition = -1;
                }
                break;
            //选择合伙人继续分润
            case R.id.ll_go_on:
                Toast.makeText(this, "选择合伙人", Toast.LENGTH_SHORT).show();
                break;
            //选择直营继续分润
            case R.id.ll_go_on2:
                Toast.makeText(this, "选择示例公司直营", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    @Override
    public void toLeft() {
        finish();
    }

    @Override
    public void toRight() {
        super.toRight();
        long userId = 0;
        // userId comes from selectedPartner for -1 or from salesList for a row index. A partner
        // choice with no partner loaded gets the same prompt as no choice at all.
        if (selectedPosition == -2) {
            showToast("请选择合伙人或者员工");
            return;
        } else {
            if (selectedPosition == -1) {//选择合伙人
                if (selectedPartner == null) {
                    showToast("请选择合伙人或者员工");
                    return;
                }
                userId = selectedPartner.getUserId();
            } else {//选择员工
                userId = salesList.get(selectedPosition).getUserId();
            }
        }
        ((WorkOrderTransferContract.Presenter) presenter).operateWorkOrder(workBillId, "1", "", userId + "", "");
    }
}
