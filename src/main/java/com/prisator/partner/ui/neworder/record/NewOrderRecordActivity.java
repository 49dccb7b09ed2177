/*
 * Shows a paged list of records with three dropdown filters (date, status and type) and sends each
 * tapped row to an edit or detail screen. onRefresh starts again from page 1 and asks the
 * presenter for records using the current filter strings. The presenter answers through
 * showRecords or onLoadFailed, and the scroll listener calls loadNextPage to append further pages.
 * page, isLoading and the three filter fields are shared by these paths. selectedFilter records
 * which popup is open, so the item ids that onClick shares between popups map to status or to type
 * values. Every filter choice and every onResume reload the list from page 1.
 */
package com.prisator.partner.ui.neworder.record;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.MerRegListBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.ui.neworder.detail.NewOrderDetailActivity;
import com.prisator.partner.ui.neworder.lease.LeaseActivity;
import com.prisator.partner.ui.neworder.legal_person.LpNeworderActivity;
import com.prisator.partner.ui.neworder.record.adapter.RecordAdapter;
import com.prisator.partner.ui.neworder.small_micro.SMNeworderActivity;
import com.prisator.partner.ui.search.SearchActivity;
import com.prisator.partner.utils.ToastUtils;
import com.prisator.partner.widget.MyPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Serves as the RecordView for its presenter and as the click listener for every option in the
 * three popups; onClick tells those options apart by view id.
 */
public class NewOrderRecordActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, NewOrderRecordContract.RecordView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Formats months as year-month text. The same text is the label of each date option and is
     * sent unchanged as the date filter.
     */
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    private TextView statusAll, typeAll;
    private TextView statusPending;
    private TextView statusDone;
    private TextView statusHidden;
    /**
     * The entries of the date popup. They are assigned only when showDatePopup first builds that
     * popup, and the date ids in onClick can only be clicked after that.
     */
    private TextView dateAll, dateOption2, dateOption3, dateOption4, dateOption5, dateOption6, dateOption7, dateOption8, dateOption9, dateOption10, dateOption11, dateOption12, dateOption13;
    private LinearLayout dateOptionsLayout;
    private TextView typeBusinessLicense;
    private TextView typeSmallMicro;
    private TextView typeLease;
    // Loads the next page once the list has been scrolled down to its last item
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Set from the sign of the latest scroll delta, so a page load needs a drag toward the end
        // of the list, not just a list that comes to rest on its last row.
        private boolean isScrollingDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            int lastVisibleItem = ((LinearLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();

            // Example: with 20 loaded items, the last visible position must be 19. The list must
            // also be idle, have at least one laid-out child and have no next-page request
            // pending.
            if (!isLoading && visibleItemCount > 0
                    && newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem == totalItemCount - 1 && isScrollingDown) {
                loadNextPage();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            isScrollingDown = dy > 0;
        }
    };
    /**
     * Each popup is created on first use and then reused, so its option views keep their highlight
     * between openings.
     */
    private MyPopupWindow datePopup = null;
    private MyPopupWindow statusPopup = null;
    private MyPopupWindow typePopup = null;
    /**
     * True only while a request from loadNextPage is outstanding. It gates the scroll listener and
     * tells onLoadFailed whether to roll page back.
     */
    private boolean isLoading = false;
    /**
     * Page number of the last request. onRefresh sets it to 1, loadNextPage increments it, and it
     * goes to the presenter as a string.
     */
    private int page = 0;
    /**
     * Rows of the first page. Item clicks look up the tapped row here by adapter position.
     */
    private ArrayList<MerRegListBean.RowsBean> records;
    /**
     * Tick drawn at the end of the chosen option; initListener sets its bounds.
     */
    private Drawable checkedIcon;
    /**
     * Which tab's popup was opened last: 0 none, 1 status, 2 type, 3 date. onClick and
     * createFilterPopupView read it to decide whether item ids belong to the status popup or the
     * type popup.
     */
    private int selectedFilter = 0;
    RecordAdapter adapter;
    /**
     * Filter values passed to loadRecords. They stay null until the user first picks an option,
     * and the "all" options set them to an empty string.
     */
    String statusFilter, typeFilter, dateFilter;

    /**
     * createPresenter returns this instance, and onRefresh and loadNextPage later cast the base
     * presenter field back to RecordPresenter.
     */
    protected NewOrderRecordContract.RecordPresenter createRecordPresenter() {
        return new RecordPresenter(this, this);
    }

    @Override
    public void start() {

    }

    /**
     * Handles both refreshes and later pages by checking page. Page 1 replaces the list, shows the
     * empty view when no rows came back and jumps to the top. Any later page is appended and
     * clears isLoading, so scrolling can request the page after it.
     */
    @Override
    public void showRecords(MerRegListBean result) {
        ArrayList<MerRegListBean.RowsBean> list = result.getRows();
        // The spinner is stopped for both kinds of result, because loadNextPage also starts it.
        mSwipeRefreshLayout.setRefreshing(false);
        if (page != 1) {
            isLoading = false;
            adapter.addAll(list);
        } else {
            if (list == null || list.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.GONE);
            }
            records.clear();
            records = list;
            adapter.setData(list);
            // Jumps to the first row, so a refresh or a new filter shows the list from its start.
            mRecyclerView.scrollToPosition(0);
        }
    }


    @Override
    public int getTitleResId() {
        return R.string.neworder_record;
    }

    @Override
    public void initData() {

        // The home slot shows a search icon; toHome opens the search screen from it.
        setHomeIcon(R.mipmap.hhrfr_icon_search);

        tv_empty.setText(R.string.no_record);
        iv_empty.setImageResource(R.mipmap.jjjl_icon_blank);

        // The list must exist before setupAdapter passes it to the adapter.
        records = new ArrayList<>();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new HeaderFooterAdapter.SpaceItemDecoration(16));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(scrollListener);
        setupAdapter();
    }

    @Override
    public void initListener() {
        // setCompoundDrawables draws a drawable with its current bounds. The bounds are set here
        // once, to the drawable's minimum size, so the tick has a visible size when it is
        // attached.
        checkedIcon = getResources().getDrawable(R.mipmap.icon_tick_selected);
        checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_order_record;
    }


    @Override
    public void onLoadFailed() {
        if (isLoading) {
            page--;
        }
        isLoading = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onBackPressed() {
        MyPopupWindow popup = null;
        if (statusPopup != null && statusPopup.isShowing()) {
            popup = statusPopup;
        } else if (typePopup != null && typePopup.isShowing()) {
            popup = typePopup;
        } else if (datePopup != null && datePopup.isShowing()) {
            popup = datePopup;
        }

        if (popup != null) {
            popup.dismiss();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        TextView selected = null;
        switch (v.getId()) {
            case R.id.item1:
                if (selectedFilter == 1) {
                    statusFilter = "";
                    selectFilterTab(statusAll);
                    // The tab label takes the chosen option's text, so the filter bar shows the
                    // active choice.
                    tvState.setText("全部状态");
                } else {
                    typeFilter = "";
                    selectFilterTab(typeAll);
                    tvType.setText("全部类型");
                }
                break;
            case R.id.item2:
                // Status values: item2 sends "0" and item3 sends "1". Type values: item2 sends
                // "1", item3 sends "3" and item4 sends "2".
                if (selectedFilter == 1) {
                    statusFilter = "0";
                    selectFilterTab(statusPending);
                    tvState.setText("待处理");
                } else {
                    typeFilter = "1";
                    selectFilterTab(typeBusinessLicense);
                    tvType.setText("营业执照");
                }
                break;
            case R.id.item3:
                if (selectedFilter == 1) {
                    statusFilter = "1";
                    selectFilterTab(statusDone);
                    tvState.setText("已完成");

                } else {
                    typeFilter = "3";
                    selectFilterTab(typeSmallMicro);
                    tvType.setText("小微商户");
                }
                break;
            case R.id.item4:
                // With the status tab open, item4 changes nothing; createFilterPopupView hides it
                // in that popup.
                if (selectedFilter == 1) {
                    break;
                }
                typeFilter = "2";
                selectFilterTab(typeLease);
                tvType.setText("租赁合同");
                break;
            case R.id.date1:
                // Each date option uses its own year-month text as the filter value, while date1
                // clears the filter.
                dateFilter = "";
                tvDate.setText(dateAll.getText());
                selected = dateAll;
                break;
            case R.id.date2:
                dateFilter = dateOption2.getText().toString();
                tvDate.setText(dateOption2.getText());
                selected = dateOption2;
                break;
            case R.id.date3:
                dateFilter = dateOption3.getText().toString();
                tvDate.setText(dateOption3.getText());
                selected = dateOption3;
                break;
            case R.id.date4:
                dateFilter = dateOption4.getText().toString();
                tvDate.setText(dateOption4.getText());
                selected = dateOption4;
                break;
            case R.id.date5:
                dateFilter = dateOption5.getText().toString();
                tvDate.setText(dateOption5.getText());
                selected = dateOption5;
                break;
            case R.id.date6:
                dateFilter = dateOption6.getText().toString();
                tvDate.setText(dateOption6.getText());
                selected = dateOption6;
                break;
            case R.id.date7:
                dateFilter = dateOption7.getText().toString();
                tvDate.setText(dateOption7.getText());
                selected = dateOption7;
                break;
            case R.id.date8:
                dateFilter = dateOption8.getText().toString();
                tvDate.setText(dateOption8.getText());
                selected = dateOption8;
                break;
            case R.id.date9:
                dateFilter = dateOption9.getText().toString();
                tvDate.setText(dateOption9.getText());
                selected = dateOption9;
                break;
            case R.id.date10:
                dateFilter = dateOption10.getText().toString();
                tvDate.setText(dateOption10.getText());
                selected = dateOption10;
                break;
            case R.id.date11:
                dateFilter = dateOption11.getText().toString();
                tvDate.setText(dateOption11.getText());
                selected = dateOption11;
                break;
            case R.id.date12:
                dateFilter = dateOption12.getText().toString();
                tvDate.setText(dateOption12.getText());
                selected = dateOption12;
                break;
            case R.id.date13:
                dateFilter = dateOption13.getText().toString();
                tvDate.setText(dateOption13.getText());
                selected = dateOption13;
                break;

        }
        // Only the date branches set selected; the status and type branches have already refreshed
        // through selectFilterTab.
        if (selected != null) {
            selectDateOption(selected);
        }
    }

    @Override
    public void onRefresh() {
        isLoading = false;
        page = 1;
        ((NewOrderRecordContract.RecordPresenter) presenter).loadRecords(page + "", typeFilter, dateFilter, statusFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @OnClick({R.id.tv_date, R.id.tv_state, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                dismissPopups();
                if (selectedFilter != 3) {
                    selectedFilter = 3;
                    showDatePopup();
                } else {
                    selectedFilter = 0;
                }

                break;
            case R.id.tv_state:
                dismissPopups();
                if (selectedFilter != 1) {
                    selectedFilter = 1;
                    // selectedFilter must be set before showFilterPopup, because
                    // createFilterPopupView reads it to choose between the status and type
                    // contents.
                    showFilterPopup(selectedFilter);
                } else {
                    selectedFilter = 0;
                }
                break;
            case R.id.tv_type:
                dismissPopups();
                if (selectedFilter != 2) {
                    selectedFilter = 2;
                    showFilterPopup(selectedFilter);
                } else {
                    selectedFilter = 0;
                }
                break;
        }

    }

    private void showDatePopup() {
        // Built once, so the month labels come from the date at that moment and are not recomputed
        // on later openings.
        if (datePopup == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_neworder_record, null);
            dateAll = view.findViewById(R.id.date1);
            dateOption2 = view.findViewById(R.id.date2);
            dateOption3 = view.findViewById(R.id.date3);
            dateOption4 = view.findViewById(R.id.date4);
            dateOption5 = view.findViewById(R.id.date5);
            dateOption6 = view.findViewById(R.id.date6);
            dateOption7 = view.findViewById(R.id.date7);
            dateOption8 = view.findViewById(R.id.date8);
            dateOption9 = view.findViewById(R.id.date9);
            dateOption10 = view.findViewById(R.id.date10);
            dateOption11 = view.findViewById(R.id.date11);
            dateOption12 = view.findViewById(R.id.date12);
            dateOption13 = view.findViewById(R.id.date13);
            dateOptionsLayout = view.findViewById(R.id.ll_date);

            // value starts at the current month for dateOption2 and steps back one month on each
            // loop pass.
            final Calendar value = Calendar.getInstance();
            value.setTime(new Date());
            dateAll.setText(R.string.all_date);
            dateAll.setOnClickListener(this);
            dateOption2.setText(monthFormat.format(value.getTime()));
            dateOption2.setOnClickListener(this);
            // The remaining options show the previous months, one per entry
            for (int i = 2; i < 13; i++) {
                // Children are fetched by index. This needs ll_date to hold date1 and date2 at
                // indexes 0 and 1, followed by eleven TextViews. If dateOption2 shows month M,
                // index 2 gets M−1 and index 12 gets M−11, with Calendar moving the year back when
                // needed.
                TextView dateOption = (TextView) dateOptionsLayout.getChildAt(i);
                value.add(Calendar.MONTH, -1);
                dateOption.setText(monthFormat.format(value.getTime()));
                dateOption.setOnClickListener(this);
            }

            // Consumes touches that reach the popup's root, so taps on its empty area do nothing.
            // The popup closes through an option, a tab tap or Back.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            // Full-size window anchored below ll_select with a translucent black backdrop. Focus
            // is switched off after construction, and onBackPressed dismisses it instead.
            datePopup = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            datePopup.setTouchable(true);
            datePopup.setFocusable(false);
            datePopup.setOutsideTouchable(false);
            datePopup.setBackgroundDrawable(new ColorDrawable(0x77000000));
        }
        datePopup.showAsDropDown(findViewById(R.id.ll_select));
    }

    private void showFilterPopup(int type) {
        MyPopupWindow popwin;
        // Type 1 builds or reuses the status popup, and any other value uses the type popup. Both
        // come from the same layout but are separate instances with their own option views.
        if (type == 1) {
            if (statusPopup == null) {
                statusPopup = new MyPopupWindow(createFilterPopupView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                statusPopup.setTouchable(true);
                statusPopup.setFocusable(false);
                statusPopup.setOutsideTouchable(false);
                statusPopup.setBackgroundDrawable(new ColorDrawable(0x77000000));
            }
            popwin = statusPopup;
        } else {
            if (typePopup == null) {
                typePopup = new MyPopupWindow(createFilterPopupView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                typePopup.setTouchable(true);
                typePopup.setFocusable(false);
                typePopup.setOutsideTouchable(false);
                typePopup.setBackgroundDrawable(new ColorDrawable(0x77000000));
            }
            popwin = typePopup;
        }

        popwin.showAsDropDown(findViewById(R.id.ll_select));
    }

    /**
     * Fills the shared item layout for the tab that selectedFilter names. The status version shows
     * three entries with item4 hidden, and the type version shows all four. The fields assigned
     * here are the ones that onClick and selectFilterTab later restyle.
     */
    private View createFilterPopupView() {
        TextView lastTV;
        View view = getLayoutInflater().inflate(R.layout.pop_merchant_item, null);
        if (selectedFilter == 1) {
            statusAll = view.findViewById(R.id.item1);
            statusPending = view.findViewById(R.id.item2);
            statusDone = view.findViewById(R.id.item3);
            statusHidden = view.findViewById(R.id.item4);
            statusHidden.setVisibility(View.GONE);

            statusAll.setText("全部状态");
            statusPending.setText("待处理");
            statusDone.setText("已完成");

            statusAll.setOnClickListener(this);
            statusPending.setOnClickListener(this);
            lastTV = statusDone;
        } else {
            typeAll = view.findViewById(R.id.item1);
            typeBusinessLicense = view.findViewById(R.id.item2);
            typeSmallMicro = view.findViewById(R.id.item3);
            typeLease = view.findViewById(R.id.item4);
            typeLease.setVisibility(View.VISIBLE);

            typeAll.setText("全部类型");
            typeBusinessLicense.setText("营业执照");
            typeSmallMicro.setText("小微商户");
            typeLease.setText("租赁合同");

            typeAll.setOnClickListener(this);
            typeBusinessLicense.setOnClickListener(this);
            typeSmallMicro.setOnClickListener(this);
            lastTV = typeLease;

        }
        // lastTV is the third status entry or the fourth type entry, so this one line wires the
        // last option in both cases.
        lastTV.setOnClickListener(this);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return view;
    }

    /**
     * Sets isLoading before the request so the scroll listener cannot fire again until showRecords
     * or onLoadFailed clears it.
     */
    private void loadNextPage() {
        isLoading = true;
        // page is raised before the request, and onLoadFailed lowers it again if this request
        // fails.
        page++;
        mSwipeRefreshLayout.setRefreshing(true);
        ((NewOrderRecordContract.RecordPresenter) presenter).loadRecords(page + "", typeFilter, dateFilter, statusFilter);
    }

    /**
     * On tap, rows with status "1" open the detail screen with the whole row. Other rows are
     * routed by netType, and a netType other than "1", "2" or "3" opens nothing.
     */
    private void setupAdapter() {
        adapter = new RecordAdapter(records, this);
        adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(int position) {
                // The row is looked up in records, not through the adapter.
                MerRegListBean.RowsBean rowsBean = records.get(position);
                Intent intent = new Intent();
                if (!"1".equals(rowsBean.getStatus())) {
                    // For netType "1", regIndex "3" goes through openRecord. Any other regIndex
                    // opens LpNeworderActivity with entrance "1", the version and autoId, without
                    // checking protocolId or merNo.
                    if ("1".equals(rowsBean.getNetType())) {
                        if ("3".equals(rowsBean.getRegIndex())) {
                            openRecord(rowsBean, intent, LpNeworderActivity.class);
                            return;
                        } else {
                            intent.setClass(NewOrderRecordActivity.this, LpNeworderActivity.class);
                            intent.putExtra("entrance", "1");
                            // The ver extra is never null: a null or empty ver is sent as an empty
                            // string.
                            intent.putExtra("ver", TextUtils.isEmpty(rowsBean.getVer()) ? "" : rowsBean.getVer());
                            intent.putExtra("autoId", rowsBean.getAutoId());
                        }
                    } else if ("2".equals(rowsBean.getNetType())) {
                        openRecord(rowsBean, intent, LeaseActivity.class);
                        return;
                    } else if ("3".equals(rowsBean.getNetType())) {
                        if (TextUtils.isEmpty(rowsBean.getProtocolId()) && TextUtils.isEmpty(rowsBean.getMerNo())) {
                            // Unfinished small/micro records can only be resumed for version "2"
                            if ("2".equals(rowsBean.getVer())) {
                                intent.setClass(NewOrderRecordActivity.this, SMNeworderActivity.class);
                                intent.putExtra("entrance", "1");
                                intent.putExtra("autoId", rowsBean.getAutoId());
                                intent.putExtra("ver", TextUtils.isEmpty(rowsBean.getVer()) ? "" : rowsBean.getVer());
                                intent.putExtra("merNo", rowsBean.getMerNo());
                            } else {
                                return;
                            }
                        } else {
                            // At least one of protocolId and merNo is set on this path. openRecord
                            // therefore either opens the detail screen (both set) or shows the
                            // error toast (only one set).
                            openRecord(rowsBean, intent, NewOrderDetailActivity.class);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    intent.setClass(NewOrderRecordActivity.this, NewOrderDetailActivity.class);
                    intent.putExtra("rowsBean", rowsBean);
                }
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Chooses the target from protocolId and merNo. If both are empty, it opens className with
     * entrance "1", autoId, ver and merNo. If both are present, it opens NewOrderDetailActivity
     * with the row. If exactly one is present, it shows a data-error toast and opens nothing.
     */
    private void openRecord(MerRegListBean.RowsBean rowsBean, Intent intent, Class className) {
        if (TextUtils.isEmpty(rowsBean.getProtocolId()) && TextUtils.isEmpty(rowsBean.getMerNo())) {
            intent.setClass(NewOrderRecordActivity.this, className);
            intent.putExtra("entrance", "1");
            intent.putExtra("autoId", rowsBean.getAutoId());
            intent.putExtra("ver", TextUtils.isEmpty(rowsBean.getVer()) ? "" : rowsBean.getVer());
            intent.putExtra("merNo", rowsBean.getMerNo());
        } else if (!(TextUtils.isEmpty(rowsBean.getProtocolId()) || TextUtils.isEmpty(rowsBean.getMerNo()))) {
            intent.setClass(NewOrderRecordActivity.this, NewOrderDetailActivity.class);
            intent.putExtra("rowsBean", rowsBean);
        } else {
            ToastUtils.showToast(this, "数据异常");
            return;
        }
        startActivity(intent);
    }

    /**
     * Closes each popup that is showing; popups not yet created are skipped.
     */
    private void dismissPopups() {
        if (statusPopup != null && statusPopup.isShowing()) {
            statusPopup.dismiss();
        }
        if (typePopup != null && typePopup.isShowing()) {
            typePopup.dismiss();
        }
        if (datePopup != null && datePopup.isShowing()) {
            datePopup.dismiss();
        }
    }

    /**
     * Resets the first three entries of the popup named by selectedFilter to the plain colour with
     * no tick. It then marks selected in blue with the tick, closes the popup and refreshes.
     * selectedFilter must still be 1 or 2 on entry, so it is reset only after the restyle.
     */
    private void selectFilterTab(TextView selected) {
        if (selectedFilter == 1) {
            statusAll.setTextColor(getResources().getColor(R.color.light_black));
            statusAll.setCompoundDrawables(null, null, null, null);
            statusPending.setTextColor(getResources().getColor(R.color.light_black));
            statusPending.setCompoundDrawables(null, null, null, null);
            statusDone.setTextColor(getResources().getColor(R.color.light_black));
            statusDone.setCompoundDrawables(null, null, null, null);
        } else if (selectedFilter == 2) {
            typeAll.setTextColor(getResources().getColor(R.color.light_black));
            typeAll.setCompoundDrawables(null, null, null, null);
            typeBusinessLicense.setTextColor(getResources().getColor(R.color.light_black));
            typeBusinessLicense.setCompoundDrawables(null, null, null, null);
            typeSmallMicro.setTextColor(getResources().getColor(R.color.light_black));
            typeSmallMicro.setCompoundDrawables(null, null, null, null);
        }
        selected.setTextColor(getResources().getColor(R.color.common_tv_blue));
        selected.setCompoundDrawables(null, null, checkedIcon, null);
        dismissPopups();
        selectedFilter = 0;
        onRefresh();
    }

    /**
     * Clears the colour and tick of every child of ll_date before marking the chosen month. It
     * then closes the popup, resets selectedFilter and reloads from page 1.
     */
    private void selectDateOption(TextView selected) {
        int count = dateOptionsLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView dateItem = (TextView) dateOptionsLayout.getChildAt(i);
            dateItem.setTextColor(getResources().getColor(R.color.light_black));
            dateItem.setCompoundDrawables(null, null, null, null);

        }

        selected.setTextColor(getResources().getColor(R.color.common_tv_blue));
        selected.setCompoundDrawables(null, null, checkedIcon, null);

        dismissPopups();
        selectedFilter = 0;
        onRefresh();
    }

    @Override
    public void toHome() {
        super.toHome();
        SearchActivity.startWithType(this, " record");
    }

    @Override
    protected BasePresenter createPresenter() {
        return createRecordPresenter();
    }
}
