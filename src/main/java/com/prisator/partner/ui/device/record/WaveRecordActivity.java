/*
 * Shows a paged list of records filtered by date range, business type and section, and opens a
 * detail screen for a tapped row. Three header labels open dropdown popups. A choice updates the
 * matching filter field, restyles that popup's items, closes the popups and reloads page one
 * through the presenter. Scrolling to the end of the list requests the next page. isLoading and
 * pageIndex track the pending request, so that showRecords and showError know whether to replace
 * rows, append them or roll back a failed page. Each popup is built on first open and reused
 * afterwards.
 */
package com.prisator.partner.ui.device.record;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.PhySnStirRecordListBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.ui.device.record.adapter.WaveRecordAdapter;
import com.prisator.partner.ui.device.record.detail.WaveRecordDetailActivity;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.widget.MyPopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 拨码记录
 *
 */
public class WaveRecordActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, WaveRecordContract.RecordView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_default_sort)
    TextView tvDefaultSort;
    @BindView(R.id.tv_device_section)
    TextView tvDeviceSection;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_type)
    TextView tvType;

    /***************** 变量 *****************/
    private ArrayList<PhySnStirRecordListBean.RowsBean> records;
    /**
     * Writes the month labels in the date popup, and setMonthRange parses those labels back with
     * the same pattern.
     */
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * Day pattern used for startDate and endDate as they are sent in each query.
     */
    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String deviceSection = "";    //设备拨码区间,空字符串：全部,1：下拨,2：回拨
    private String startDate = "1970-01-01";  //日期区间，若点全部需传该开始日期
    private String endDate = "";    //日期区间，结束日期默认为明天
    /**
     * True while a next-page request is pending; the scroll listener will not start another while
     * it is set, and onRefresh resets it.
     */
    private boolean isLoading = false;
    /**
     * One-based page most recently requested: onRefresh sets 1, loadNextPage increments it, and a
     * failed next page decrements it.
     */
    private int pageIndex = 0;

    /**
     * Tick drawn at the right of the chosen popup item; it is loaded in initListener, so it must
     * exist before any select method runs.
     */
    private Drawable checkedIcon;
    private MyPopupWindow sectionPopup = null;
    private TextView sectionAllView, sectionDownView, sectionReturnView; // 设备拨码Item

    private MyPopupWindow datePopup = null;
    /**
     * Month options, filled with the current month and earlier months when the date popup is first
     * built.
     */
    private TextView dateItem2, dateItem3, dateItem4, dateItem5, dateItem6, dateItem7, dateItem8, dateItem9, dateItem10, dateItem11, dateItem12, dateItem13; //月份选项
    private TextView allDateView;   // 全部时间选项
    /**
     * Parent of the date options; selectDateOption casts and resets each child, so every child
     * must be a TextView.
     */
    private LinearLayout dateLayout;

    WaveRecordAdapter adapter;


    private String businessType;    //业务类型  1:MPOS, 3:POS
    private boolean isNewOrder;     // true：默认POS，false：默认MPOS
    private MyPopupWindow typePopup = null;
    private TextView posTypeView, mposTypeView ;

    @Override
    public void start() {

    }

    @Override
    protected WaveRecordContract.RecordPresenter createPresenter() {
        // The activity serves both as the view and as the context used for toasts and request
        // subscribers.
        return new RecordPresenterImpl(this, this);
    }

    @Override
    public int getTitleResId() {
        return R.string.wave_record;
    }

    @Override
    public void initData() {
        // The extra key is read exactly as spelled, and a missing extra means the MPOS default.
        isNewOrder = getIntent().getBooleanExtra("isNewOeder", false);
        // Maps the launch flag to a business type code: true gives "3" (POS) and false gives "1"
        // (MPOS).
        businessType = isNewOrder ? "3" : "1";
        tvType.setText(isNewOrder ? R.string.eq_POS : R.string.eq_MPOS);

        // endDate must hold tomorrow before the first query that initListener sends.
        setTomorrowAsEndDate();

        tvEmpty.setText(R.string.no_wave_record);
        ivEmpty.setImageResource(R.mipmap.jjjl_icon_blank);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new HeaderFooterAdapter.SpaceItemDecoration(16));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Drives load-more paging through scrollListener.
        mRecyclerView.addOnScrollListener(scrollListener);

        // Starts empty so the adapter has a list before the first response arrives.
        records = new ArrayList<>();
        initAdapter();
    }

    @Override
    public void initListener() {
        // Bounds are set once here because setCompoundDrawables draws a drawable only when its
        // bounds are set.
        checkedIcon = getResources().getDrawable(R.mipmap.icon_tick_selected);
        checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());
        // Sends the first page-one request with the defaults: all sections, 1970-01-01 to
        // tomorrow, and the launch business type.
        onRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wave_record;
    }

    /*********************** 查询事件 ************************/
    @Override
    public void showRecords(PhySnStirRecordListBean response) {
        ArrayList<PhySnStirRecordListBean.RowsBean> data = response.getRows();
        // Stops the spinner for both kinds of reply, refresh and next page.
        mSwipeRefreshLayout.setRefreshing(false);
        // pageIndex tells which request this reply answers: 1 means a refresh, higher means a next
        // page.
        if (pageIndex == 1) {   // 第一页
            if (data == null || data.size() == 0) {
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                llEmpty.setVisibility(View.GONE);
            }
            // records is replaced so the click handler in initAdapter looks rows up in the list
            // that was just loaded.
            records = data;
            adapter.setData(data);
            // Jumps back to the top so a refreshed list starts at its first row.
            mRecyclerView.scrollToPosition(0);
        } else {
            // isLoading is cleared here for later pages, and by showError when a request fails.
            isLoading = false;
            adapter.addAll(data);
        }
    }

    @Override
    public void showError(String info) {
        // Only a pending next page moves the index back. For example, a failed request for page 3
        // leaves pageIndex at 2, so the next scroll to the end asks for page 3 again, while a
        // failed refresh keeps page 1.
        if (isLoading) {
            pageIndex--;
        }
        isLoading = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /*********************** 点击选择事件 ************************/

    private void selectSection(TextView selectedTextView) {
        // 将之前选择的一项恢复默认设置
        sectionAllView.setTextColor(getResources().getColor(R.color.light_black));
        sectionAllView.setCompoundDrawables(null, null, null, null);
        sectionDownView.setTextColor(getResources().getColor(R.color.light_black));
        sectionDownView.setCompoundDrawables(null, null, null, null);
        sectionReturnView.setTextColor(getResources().getColor(R.color.light_black));
        sectionReturnView.setCompoundDrawables(null, null, null, null);
        // 设置当前选择的一项
        selectedTextView.setTextColor(getResources().getColor(R.color.common_tv_blue));
        selectedTextView.setCompoundDrawables(null, null, checkedIcon, null);
        // 隐藏弹出框并刷新
        dismissPopups();
        // onClick has already changed the filter field, so this reload queries with the newly
        // chosen section.
        onRefresh();
    }

    /**
     * Same restyling as the section popup, applied to the two type items; the caller has already
     * set businessType before this runs.
     */
    private void selectType(TextView selectedTextView) {
        posTypeView.setTextColor(getResources().getColor(R.color.light_black));
        posTypeView.setCompoundDrawables(null, null, null, null);
        mposTypeView.setTextColor(getResources().getColor(R.color.light_black));
        mposTypeView.setCompoundDrawables(null, null, null, null);
        // 设置当前选择的一项
        selectedTextView.setTextColor(getResources().getColor(R.color.common_tv_blue));
        selectedTextView.setCompoundDrawables(null, null, checkedIcon, null);
        // 隐藏弹出框并刷新
        dismissPopups();
        onRefresh();
    }

    private void selectDateOption(TextView selectedTextView) {
        // 将之前选择的一项恢复默认设置
        int count = dateLayout.getChildCount();
        // Walks every child of the date list instead of naming each field, so the all-time option
        // and every month are reset together.
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) dateLayout.getChildAt(i);
            textView.setTextColor(getResources().getColor(R.color.light_black));
            textView.setCompoundDrawables(null, null, null, null);
        }
        // 设置当前选择的一项
        selectedTextView.setTextColor(getResources().getColor(R.color.common_tv_blue));
        selectedTextView.setCompoundDrawables(null, null, checkedIcon, null);
        // 隐藏弹出框并刷新
        dismissPopups();
        onRefresh();
    }

    /**
     * 点击月份，以当前的字符串开始计算该月的起始日期
     */
    private void setMonthRange(String monthStr) {
        // Parses the label back with the same yyyy-MM pattern the date popup used to write it.
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
        try {
            // DateUtils turns the parsed month into first-day and last-day strings; endDate must
            // come back as yyyy-MM-dd, or the parse below throws.
            startDate = DateUtils.firstDayOfMonth(monthFormat.parse(monthStr));
            endDate = DateUtils.lastDayOfMonth(monthFormat.parse(monthStr));
            //结束日期加一天
            Date date = dayFormat.parse(endDate);
            Calendar calendar = Calendar.getInstance();    //获得一个日历
            calendar.setTime(date);
            // Moves one day past the month's last day, the same one-day-ahead end bound as the
            // tomorrow default. For example, a month that ends on day 30 yields day 1 of the
            // following month.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            Date dateEnd = new Date(calendar.getTimeInMillis());
            endDate = dayFormat.format(dateEnd);
        } catch (ParseException e) {
            // A parse failure is only logged, and any field assigned before the failing step keeps
            // its new value.
            e.printStackTrace();
        }
    }

    private void setTomorrowAsEndDate() {
        // 结束日期默认为明天
        Calendar calendar = Calendar.getInstance();
        // Uses the device clock, so the bound moves forward each time all-time is chosen again or
        // the screen starts.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = calendar.getTime();
        endDate = dayFormat.format(tomorrow);
    }


    /*********************** 初始化adapter，实现点击事件 ************************/
    /**
     * 初始化adapter，点击跳转详情
     */
    private void initAdapter() {

        // The adapter starts with the same list instance that records holds.
        adapter = new WaveRecordAdapter(records, this);
        adapter.setOnItemClickListener(new ResultCallback() {

            @Override
            public void onResult(int index) {
                // Looks the row up in records by the clicked position.
                PhySnStirRecordListBean.RowsBean item = records.get(index);
                Intent intent = new Intent(WaveRecordActivity.this, WaveRecordDetailActivity.class);
                // The detail screen receives the batch number, type and user id under these keys.
                intent.putExtra("batchNo",item.getBATCHNO());
                intent.putExtra("type",item.getTYPE());
                intent.putExtra("userId",item.getUSERID());
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    // 滚动监听器
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Direction of the latest scroll step; only a downward scroll may trigger loading.
        private boolean scrolledDown;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrolledDown = dy > 0;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The cast depends on the LinearLayoutManager set in initData.
            int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();

            // Loads more only when scrolling has settled after a downward move, the last row is
            // visible and no page is pending. For example, with 20 rows loaded, position 19 must
            // be the last visible one.
            if (!isLoading && visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItemPosition == totalItemCount - 1 && scrolledDown) {
                loadNextPage();
            }
        }
    };

    // 加载下一页数据
    private void loadNextPage() {
        // Set first so the scroll listener cannot start a second request before this one returns.
        isLoading = true;
        // The page index grows before the request and showError rolls it back if the request fails.
        pageIndex++;
        // Shows the pull-to-refresh spinner as a loading sign, which showRecords or showError
        // turns off.
        mSwipeRefreshLayout.setRefreshing(true);
        ((WaveRecordContract.RecordPresenter) presenter).loadRecords(startDate, endDate, deviceSection, businessType,pageIndex + "");
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open popup, checking section, date and type in that order, and
        // leaves the screen only when none is showing.
        if (sectionPopup != null && sectionPopup.isShowing()) {
            sectionPopup.dismiss();
        } else if (datePopup != null && datePopup.isShowing()) {
            datePopup.dismiss();
        } else if (typePopup != null && typePopup.isShowing()) {
            typePopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Option view to restyle, picked by the switch below.
        TextView view1;
        switch (view.getId()) {
            // Section ids set deviceSection: empty for all, "1" for 下拨 and "2" for 回拨. They also
            // update the header label.
            case R.id.item1:        // 全部
                view1 = sectionAllView;
                deviceSection = "";
                tvDeviceSection.setText("全部");
                break;
            case R.id.item2:        // 下拨
                deviceSection = "1";
                view1 = sectionDownView;
                tvDeviceSection.setText("下拨");
                break;
            case R.id.item3:        // 回拨
                deviceSection = "2";
                view1 = sectionReturnView;
                tvDeviceSection.setText("回拨");
                break;
            // Type ids set the business code, "3" for POS and "1" for MPOS, and copy the option's
            // text to the header.
            case R.id.type1:        // POS
                view1 = posTypeView;
                businessType = "3";
                tvType.setText(posTypeView.getText());
                break;
            case R.id.type2:        // MPOS
                view1 = mposTypeView;
                businessType = "1";
                tvType.setText(mposTypeView.getText());
                break;
            // All time resets the start to the fixed earliest date and the end to tomorrow.
            case R.id.date1:        // 全部时间
                view1 = allDateView;
                startDate = "1970-01-01";
                setTomorrowAsEndDate();
                CharSequence text = allDateView.getText();
                tvDefaultSort.setText(text);
                break;
            // Each month option turns its own yyyy-MM label into a date range.
            case R.id.date2:
                view1 = dateItem2;
                setMonthRange(dateItem2.getText().toString());
                tvDefaultSort.setText(dateItem2.getText());
                break;
            case R.id.date3:
                view1 = dateItem3;
                setMonthRange(dateItem3.getText().toString());
                tvDefaultSort.setText(dateItem3.getText());
                break;
            case R.id.date4:
                view1 = dateItem4;
                setMonthRange(dateItem4.getText().toString());
                tvDefaultSort.setText(dateItem4.getText());
                break;
            case R.id.date5:
                view1 = dateItem5;
                setMonthRange(dateItem5.getText().toString());
                tvDefaultSort.setText(dateItem5.getText());
                break;
            case R.id.date6:
                view1 = dateItem6;
                setMonthRange(dateItem6.getText().toString());
                tvDefaultSort.setText(dateItem6.getText());
                break;
            case R.id.date7:
                view1 = dateItem7;
                setMonthRange(dateItem7.getText().toString());
                tvDefaultSort.setText(dateItem7.getText());
                break;
            case R.id.date8:
                view1 = dateItem8;
                setMonthRange(dateItem8.getText().toString());
                tvDefaultSort.setText(dateItem8.getText());
                break;
            case R.id.date9:
                view1 = dateItem9;
                setMonthRange(dateItem9.getText().toString());
                tvDefaultSort.setText(dateItem9.getText());
                break;
            case R.id.date10:
                view1 = dateItem10;
                setMonthRange(dateItem10.getText().toString());
                tvDefaultSort.setText(dateItem10.getText());
                break;
            case R.id.date11:
                view1 = dateItem11;
                setMonthRange(dateItem11.getText().toString());
                tvDefaultSort.setText(dateItem11.getText());
                break;
            case R.id.date12:
                view1 = dateItem12;
                setMonthRange(dateItem12.getText().toString());
                tvDefaultSort.setText(dateItem12.getText());
                break;
            case R.id.date13:
                view1 = dateItem13;
                setMonthRange(dateItem13.getText().toString());
                tvDefaultSort.setText(dateItem13.getText());
                break;
            // Clicks from any other view change nothing.
            default:
                return;
        }
        // The id group picks which set of options is restyled; every id the switch does not handle
        // has already returned.
        if (view.getId()==R.id.type1||view.getId()==R.id.type2){
            selectType(view1);
        }else if (view.getId()==R.id.item1||view.getId()==R.id.item2||view.getId()==R.id.item3){
            selectSection(view1);
        }else {
            selectDateOption(view1);
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging so the reply is handled as a first page, with its rows replacing the list
        // instead of being appended.
        isLoading = false;
        pageIndex = 1;
        ((WaveRecordContract.RecordPresenter) presenter).loadRecords(startDate, endDate, deviceSection, businessType,pageIndex + "");
    }

    /*********************** 创建弹出框 ************************/


    /**
     * 设备拨码弹出框中视图初始化，点击选择事件
     */
    private void showSectionPopup() {
        // Built once and reused; later opens only show it again.
        if (sectionPopup == null) {
            LayoutInflater inflater = getLayoutInflater();
            // Inflated with no parent view, since the popup window hosts it.
            View v = inflater.inflate(R.layout.pop_merchant_item, null);

            sectionAllView = (TextView) v.findViewById(R.id.item1);
            sectionDownView = (TextView) v.findViewById(R.id.item2);
            sectionReturnView = (TextView) v.findViewById(R.id.item3);

            sectionAllView.setText("全部");
            sectionDownView.setText("下拨");
            sectionReturnView.setText("回拨");
            sectionAllView.setOnClickListener(this);
            sectionDownView.setOnClickListener(this);
            sectionReturnView.setOnClickListener(this);

            // 将点击事件切断，不要传给下面的View
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, android.view.MotionEvent event) {
                    return true;
                }
            });
            //设置弹出窗体的View
            sectionPopup = new MyPopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            //设置弹出窗体可点击
            sectionPopup.setTouchable(true);
            //设置弹出窗体不获得焦点
            sectionPopup.setFocusable(false);
            //设置弹出窗体不可点击外部关闭
            sectionPopup.setOutsideTouchable(false);
            sectionPopup.setBackgroundDrawable(new ColorDrawable(0x77000000));  //设置半透明
        }
        // Drops down below the ll_select filter bar.
        sectionPopup.showAsDropDown(findViewById(R.id.ll_select));
    }


    /**
     * 类型弹出框中视图初始化，点击选择事件
     */
    private void showTypePopup() {
        if (typePopup == null) {
            LayoutInflater inflater = getLayoutInflater();
            View v = inflater.inflate(R.layout.pop_type_item, null);

            posTypeView = (TextView) v.findViewById(R.id.type1);
            mposTypeView = (TextView) v.findViewById(R.id.type2);

            posTypeView.setText(R.string.eq_POS);
            mposTypeView.setText(R.string.eq_MPOS);
            // Pre-checks the option that matches the launch default. selectType also closes the
            // popups and sends a page-one request, just as a tap would.
            TextView item = isNewOrder?posTypeView:mposTypeView;
            selectType(item);

            posTypeView.setOnClickListener(this);
            mposTypeView.setOnClickListener(this);

            // 将点击事件切断，不要传给下面的View
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, android.view.MotionEvent event) {
                    return true;
                }
            });
            //设置弹出窗体的View
            typePopup = new MyPopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            //设置弹出窗体可点击
            typePopup.setTouchable(true);
            //设置弹出窗体不获得焦点
            typePopup.setFocusable(false);
            //设置弹出窗体不可点击外部关闭
            typePopup.setOutsideTouchable(false);
            typePopup.setBackgroundDrawable(new ColorDrawable(0x77000000));  //设置半透明
        }

        typePopup.showAsDropDown(findViewById(R.id.ll_select));
    }

    /**
     * 日期弹出框中的初始化，点击选择事件的实现
     */
    private void showDatePopup() {
        if (datePopup == null) {
            LayoutInflater inflater = getLayoutInflater();
            View v = inflater.inflate(R.layout.pop_neworder_record, null);
            allDateView = (TextView) v.findViewById(R.id.date1);
            dateItem2 = (TextView) v.findViewById(R.id.date2);
            dateItem3 = (TextView) v.findViewById(R.id.date3);
            dateItem4 = (TextView) v.findViewById(R.id.date4);
            dateItem5 = (TextView) v.findViewById(R.id.date5);
            dateItem6 = (TextView) v.findViewById(R.id.date6);
            dateItem7 = (TextView) v.findViewById(R.id.date7);
            dateItem8 = (TextView) v.findViewById(R.id.date8);
            dateItem9 = (TextView) v.findViewById(R.id.date9);
            dateItem10 = (TextView) v.findViewById(R.id.date10);
            dateItem11 = (TextView) v.findViewById(R.id.date11);
            dateItem12 = (TextView) v.findViewById(R.id.date12);
            dateItem13 = (TextView) v.findViewById(R.id.date13);
            dateLayout = (LinearLayout) v.findViewById(R.id.ll_date);

            //月份初始化
            Date date = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(date);

            allDateView.setText(R.string.all_date);
            allDateView.setOnClickListener(this);

            // The first month option is the current month.
            dateItem2.setText(monthFormat.format(c.getTime()));
            dateItem2.setOnClickListener(this);

            // The children at indexes 2 to 12 each get a month one earlier than the one before,
            // since the calendar steps back one month on each pass.
            for (int i = 2; i < 13; i++) {
                TextView textView = (TextView) dateLayout.getChildAt(i);
                c.add(Calendar.MONTH, -1);
                textView.setText(monthFormat.format(c.getTime()));
                textView.setOnClickListener(this);
            }

            // 将点击事件切断，不要传给下面的View
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, android.view.MotionEvent event) {
                    return true;
                }
            });
            //设置弹出窗体的View
            datePopup = new MyPopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            //设置弹出窗体可点击
            datePopup.setTouchable(true);
            //设置弹出窗体不获得焦点
            datePopup.setFocusable(false);
            //设置弹出窗体不可点击外部关闭
            datePopup.setOutsideTouchable(false);
            datePopup.setBackgroundDrawable(new ColorDrawable(0x77000000));  //设置半透明
        }

        datePopup.showAsDropDown(findViewById(R.id.ll_select));
    }

    /**
     * 隐藏弹出框
     */
    private void dismissPopups() {
        // The null checks let this run before any popup has been built.
        if (sectionPopup != null && sectionPopup.isShowing()) {
            sectionPopup.dismiss();
        }
        if (datePopup != null && datePopup.isShowing()) {
            datePopup.dismiss();
        }
        if (typePopup != null && typePopup.isShowing()) {
            typePopup.dismiss();
        }
    }


    /**
     * Each header toggles its own popup: a closed popup closes the others and then opens, while an
     * open one closes.
     */
    @OnClick({R.id.tv_type, R.id.tv_default_sort, R.id.tv_device_section})
    public void onViewClicked(View view) {
        MyPopupWindow popup;
        switch (view.getId()) {
            case R.id.tv_type:
                if (typePopup == null || !typePopup.isShowing()) {
                    dismissPopups();
                    showTypePopup();
                    return;
                } else {
                    popup = typePopup;
                }
                break;
            case R.id.tv_default_sort:
                if (datePopup == null || !datePopup.isShowing()) {
                    dismissPopups();
                    showDatePopup();
                    return;
                } else {
                    popup = datePopup;
                }
                break;
            case R.id.tv_device_section:
                if (sectionPopup == null || !sectionPopup.isShowing()) {
                    dismissPopups();
                    showSectionPopup();
                    return;
                } else {
                    popup = sectionPopup;
                }
                break;
            default:
                return;
        }
        // Reached only when the tapped header's popup was already open.
        popup.dismiss();
    }

    @Override
    public void toRight() {
        super.toRight();
    }

}
