/*
 * Runs one search screen that serves many list types, chosen by the "type" string extra that the
 * static start methods put into the launch intent. initData reads that type once and picks the
 * adapter, empty-view text, input hint and any extra state. It then wires the shared tap handler
 * and the keyboard search action, which sends a type-specific request to the presenter. The
 * presenter answers through the show methods, which store the returned rows in the matching field
 * and hand them to the adapter, so tap positions index that same list. Only the "WorkOrder" type
 * pages its results, using pageNum, the loading flag and a scroll listener.
 */
package com.prisator.partner.ui.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.prisator.partner.R;
import com.prisator.partner.bean.ChildAgentStatListBean;
import com.prisator.partner.bean.ListPartnerDetailRpcBean;
import com.prisator.partner.bean.MerRegListBean;
import com.prisator.partner.bean.PartnerListBean;
import com.prisator.partner.bean.PartnerProfit;
import com.prisator.partner.bean.PartnerProfitBean;
import com.prisator.partner.bean.ShareProfitBean;
import com.prisator.partner.bean.StaffListBean;
import com.prisator.partner.bean.TradeStatListBean;
import com.prisator.partner.bean.WorkBillListBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.base.BaseMvpActivity;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.ui.device.detail.DeviceDetailActivity;
import com.prisator.partner.ui.device.list.DeviceListActivity;
import com.prisator.partner.ui.device.list.adapter.DeviceListAdapter;
import com.prisator.partner.ui.device.mpos.adapter.DeviceStatAdapter;
import com.prisator.partner.ui.device.pos.adapter.PosDeviceAdapter;
import com.prisator.partner.ui.home.shareprofit.adapter.ShareProfitAdapter;
import com.prisator.partner.ui.merchant.mpos.adapter.MPosMerchantAdapter;
import com.prisator.partner.ui.merchant.mpos.detail.MPosMerchantDetailActivity;
import com.prisator.partner.ui.merchant.pos.adapter.PosMerchantAdapter;
import com.prisator.partner.ui.merchant.pos.detail.PosMerchantDetailActivity;
import com.prisator.partner.ui.neworder.detail.NewOrderDetailActivity;
import com.prisator.partner.ui.neworder.lease.LeaseActivity;
import com.prisator.partner.ui.neworder.legal_person.LpNeworderActivity;
import com.prisator.partner.ui.neworder.record.adapter.RecordAdapter;
import com.prisator.partner.ui.partner.detail.PartnerDetailActivity;
import com.prisator.partner.ui.partner.list.adapter.PartnerListAdapter;
import com.prisator.partner.ui.partner.list.adapter.PartnerProfitAdapter;
import com.prisator.partner.ui.staff.detail.StaffDetailActivity;
import com.prisator.partner.ui.staff.list.adapter.StaffListAdapter;
import com.prisator.partner.ui.workorder.detail.WorkOrderDetailActivity;
import com.prisator.partner.ui.workorder.fragment.adapter.PendingAdapter;
import com.prisator.partner.ui.workorder.fragment.adapter.TransAdapter;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.PhoneUtils;
import com.prisator.partner.utils.TimePickerHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;

/**
 * The presenter created in createPresenter is cast to SearchContract.SearchModel at every request,
 * so the view and its requests depend on newPresenter returning that type.
 */
public class SearchActivity extends BaseMvpActivity implements SearchContract.SearchView {

    @BindView(R.id.ed_enter)
    EditText edEnter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ll_select_date)
    LinearLayout ll_select_date;
    @BindView(R.id.iv_select_date)
    ImageView iv_select_date;
    @BindView(R.id.tv_select_date)
    TextView tv_select_date;

    /**
     * One adapter serves the whole screen; which subclass it is depends on the type chosen in
     * initData, and its data is swapped by setData or extended by addAll.
     */
    HeaderFooterAdapter adapter;
    private PartnerProfit partnerProfit;
    /**
     * Compared by exact string equality everywhere, so several case labels only match when the
     * caller's value has the same leading space.
     */
    private String type;
    /**
     * Only the list matching dispatchFlag is used: transRows when it is "1", pendRows otherwise.
     * Each is replaced with the first page of results, and tap positions are looked up in it.
     */
    private ArrayList<WorkBillListBean.PendRowsBean> pendRows;
    private ArrayList<WorkBillListBean.TransRowsBean> transRows;
    private ArrayList<MerRegListBean.RowsBean> merRegRows;
    private ArrayList<PartnerListBean.RowsBean> partnerRows;
    private ArrayList<PartnerProfitBean.RowsBean> partnerProfitRows;
    private ArrayList<ChildAgentStatListBean.RowsBean> childAgentRows;
    private ArrayList<StaffListBean.RowsBean> staffRows;
    private ArrayList<ShareProfitBean.RowsBean> shareProfitRows;
    /**
     * Each row field is reassigned to the latest result list, so a tapped position indexes the
     * list the adapter was last given.
     */
    private ArrayList<ListPartnerDetailRpcBean.RowsBean> partnerDetailRows;
    private ArrayList<TradeStatListBean.RowsBean> tradeStatRows;
    /**
     * Read from the "device" launch intent and passed both to the device search request and to the
     * device detail screen.
     */
    private String userId;
    private String actType;
    /**
     * Device type codes sent with each device search; filled once in initData from actType.
     */
    private JSONArray deviceTypes;
    /**
     * "1" selects transfer rows and TransAdapter; any other value, including null, selects pending
     * rows.
     */
    private String dispatchFlag;
    /**
     * Set while a next page is being fetched so the scroll listener does not ask again; cleared by
     * a new search or when a later page arrives.
     */
    private boolean loading = false;
    /**
     * Built only in the "shareprofit" branch of initData, and shown from the date icon click.
     */
    private TimePickerView datePicker;
    /**
     * Month sent with share profit requests; starts as the current time and changes when a date is
     * picked.
     */
    private Date selectedDate;
    /**
     * Starts at 0; a keyboard search sets it to 1 and each scroll-triggered load adds 1, so the
     * first load after a search asks for page 2.
     */
    private int pageNum = 0;

    /**
     * Opens the screen in "partner_profit" mode; the PartnerProfit goes in as a Serializable extra
     * and initData reads it back with getSerializableExtra.
     */
    public static void startPartnerProfit(Context context, PartnerProfit partnerProfit) {
        Intent starter = new Intent(context, SearchActivity.class);
        starter.putExtra("type", "partner_profit");
        starter.putExtra("partner", partnerProfit);
        context.startActivity(starter);
    }

    /**
     * Passes the caller's type string unchanged, so it must match a case label in initData
     * exactly, leading space included.
     */
    public static void startWithType(Context context, String type) {
        Intent starter = new Intent(context, SearchActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    /**
     * Device mode needs userId and actType; actType decides which device type codes initData
     * sends.
     */
    public static void startDevice(Context context, String userId, String actType) {
        Intent starter = new Intent(context, SearchActivity.class);
        starter.putExtra("type", "device");
        starter.putExtra("userId", userId);
        starter.putExtra("actType", actType);
        context.startActivity(starter);
    }

    /**
     * Work-order mode; dispatchFlag picks between transfer and pending rows and is sent with every
     * work bill request.
     */
    public static void startWorkOrder(Context context, String dispatchFlag) {
        Intent starter = new Intent(context, SearchActivity.class);
        starter.putExtra("type", "WorkOrder");
        starter.putExtra("dispatchFlag", dispatchFlag);
        context.startActivity(starter);
    }

    /**
     * The presenter gets this activity as both its context and its view, so its results come back
     * through the show methods below.
     */
    protected SearchContract.SearchModel newPresenter() {
        return new SearchModelImpl(this, this);
    }

    /**
     * Uses the current input text, so editing the field after a search changes the filter for
     * later pages. loading stays true until a later page's result reaches showWorkBills or a new
     * search resets it.
     */
    private void loadNextPage() {
        loading = true;
        pageNum++;
        ((SearchContract.SearchModel) presenter).requestWorkBills("", dispatchFlag, "", pageNum + "", edEnter.getText().toString());
    }

    @Override
    public void start() {

    }

    /**
     * Does nothing beyond the type switch for types with no case, leaving adapter unset for the
     * later setup.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // A switch on a String calls equals on it, so the launch intent must carry a "type" extra.
        switch (type) {
            case "WorkOrder":
                dispatchFlag = intent.getStringExtra("dispatchFlag");
                // TransAdapter is built for dispatchFlag "1", PendingAdapter for anything else;
                // their rows arrive later through setData in showWorkBills.
                adapter = "1".equals(dispatchFlag) ? new TransAdapter(transRows, this) : new PendingAdapter(pendRows, this);
                edEnter.setHint("请输入商户名称或商户号");
                // The general listener after the switch is not set for "WorkOrder", so work-order
                // taps reach this one.
                adapter.setOnItemClickListener(new ResultCallback() {
                    @Override
                    public void onResult(int result) {
                        // Position result indexes the list matching dispatchFlag, the same one
                        // showWorkBills stored for page 1.
                        if ("1".equals(dispatchFlag)) {
                            WorkBillListBean.TransRowsBean transRowsBean = transRows.get(result);
                            // A partner status of "3", "4" or "5" opens the detail in feedback
                            // mode; any other value, null included, opens it without.
                            boolean isFeedback = "3".equals(transRowsBean.getPartnerStatus()) || "4".equals(transRowsBean.getPartnerStatus()) || "5".equals(transRowsBean.getPartnerStatus());
                            WorkOrderDetailActivity.start(SearchActivity.this, isFeedback, transRowsBean.getId(), dispatchFlag);
                        } else {
                            WorkBillListBean.PendRowsBean pendRowsBean = pendRows.get(result);
                            boolean isFeedback = "3".equals(pendRowsBean.getPartnerStatus()) || "4".equals(pendRowsBean.getPartnerStatus()) || "5".equals(pendRowsBean.getPartnerStatus());
                            WorkOrderDetailActivity.start(SearchActivity.this, isFeedback, pendRowsBean.getId(), dispatchFlag);
                        }
                    }
                });
                // Only work-order searches page, so only this branch attaches the scroll listener.
                mRecyclerView.addOnScrollListener(scrollListener);
                break;
            case "shareprofit":
                shareProfitRows = new ArrayList<>();
                adapter = new ShareProfitAdapter(shareProfitRows, this);
                // The label shows the current month until the user picks another one.
                selectedDate = Calendar.getInstance().getTime();
                tv_select_date.setText(DateUtils.formatChineseYearMonth(selectedDate));
                // The picker fires a request at once on selection, even with an empty search
                // field, unlike the keyboard search, which skips empty input.
                datePicker = TimePickerHelper.getInstance().showTimePicker(this, false, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Stored so a later keyboard search uses the picked month too.
                        selectedDate = date;
                        tv_select_date.setText(DateUtils.formatChineseYearMonth(selectedDate));
                        ((SearchContract.SearchModel) presenter).requestShareProfit("", "1", edEnter.getText().toString(), selectedDate);
                    }
                });
                break;
            case "device":
                tv_empty.setText(R.string.no_device);
                iv_empty.setImageResource(R.mipmap.jjjl_icon_blank);
                edEnter.setHint("请输入设备编号");
                userId = intent.getStringExtra("userId");
                actType = intent.getStringExtra("actType");
                deviceTypes = new JSONArray();
                // "pos" and "mypos" send four type codes; any other actType, null included, sends
                // the six-code set.
                if ("pos".equals(actType) || "mypos".equals(actType)) {
                    deviceTypes.put("7");
                    deviceTypes.put("8");
                    deviceTypes.put("9");
                    deviceTypes.put("310");
                } else {
                    deviceTypes.put("1");
                    deviceTypes.put("2");
                    deviceTypes.put("3");
                    deviceTypes.put("4");
                    deviceTypes.put("5");
                    deviceTypes.put("110");
                }
                // Device results later replace this list through showPartnerDetails.
                partnerDetailRows = new ArrayList<>();
                adapter = new DeviceListAdapter(partnerDetailRows, this);
                break;
            // This label and several below begin with a space, so they only match a type passed
            // with that same leading space.
            case " partner":
                tv_empty.setText(R.string.no_matching_partner);
                iv_empty.setImageResource(R.mipmap.wdhhr_icon_blank);
                edEnter.setHint("请输入合伙人姓名或手机号码");
                partnerRows = new ArrayList<>();
                adapter = new PartnerListAdapter(partnerRows, this);
                break;
            case "staff":
                tv_empty.setText(R.string.no_matching_staff);
                iv_empty.setImageResource(R.mipmap.wdhhr_icon_blank);
                edEnter.setHint("请输入员工姓名或手机号码");
                staffRows = new ArrayList<>();
                adapter = new StaffListAdapter(staffRows, this);
                break;
            case " mpos_merchant":
                tv_empty.setText(R.string.no_matching_mpos_merchant);
                iv_empty.setImageResource(R.mipmap.sh_icon_blank);
                edEnter.setHint("请输入商户姓名或手机号码");
                tradeStatRows = new ArrayList<>();
                adapter = new MPosMerchantAdapter(tradeStatRows, this);
                break;
            case " pos_merchant":
                tv_empty.setText(R.string.no_matching_pos_merchant);
                iv_empty.setImageResource(R.mipmap.sh_icon_blank);
                edEnter.setHint("请输入商户名称或手机号码");
                tradeStatRows = new ArrayList<>();
                adapter = new PosMerchantAdapter(tradeStatRows, this);
                break;
            case " record":
                tv_empty.setText(R.string.no_matching_record);
                iv_empty.setImageResource(R.mipmap.jjjl_icon_blank);
                edEnter.setHint("请输入商户名称或手机号码");
                merRegRows = new ArrayList<>();
                adapter = new RecordAdapter(merRegRows, this);
                break;
            case " mpos_device":
                tv_empty.setText(R.string.no_matching_partner);
                iv_empty.setImageResource(R.mipmap.wdhhr_icon_blank);
                edEnter.setHint("请输入合伙人姓名或手机号码");
                childAgentRows = new ArrayList<>();
                adapter = new DeviceStatAdapter(childAgentRows, this);
                break;
            case " pos_device":
                tv_empty.setText(R.string.no_matching_partner);
                iv_empty.setImageResource(R.mipmap.wdhhr_icon_blank);
                edEnter.setHint("请输入合伙人姓名或手机号码");
                childAgentRows = new ArrayList<>();
                adapter = new PosDeviceAdapter(childAgentRows, this);
                break;
            case "partner_profit":
                // Read back from the "partner" extra that startPartnerProfit puts in.
                partnerProfit = (PartnerProfit) getIntent().getSerializableExtra("partner");
                edEnter.setHint("请输入商户名称或手机号码");
                if (partnerProfit != null) {
                    tv_empty.setText(R.string.no_matching_profit);
                    iv_empty.setImageResource(R.mipmap.jjjl_icon_blank);
                    partnerProfitRows = new ArrayList<>();
                    adapter = new PartnerProfitAdapter(partnerProfitRows, this);
                } else {
                    // With no PartnerProfit, initData stops here, so no layout manager, adapter,
                    // tap handler or search action is set up.
                    return;
                }
                break;
        }

        // Adds a SpaceItemDecoration built with 16 and a vertical linear layout for every type
        // that gets this far.
        mRecyclerView.addItemDecoration(new HeaderFooterAdapter.SpaceItemDecoration(16));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Not set for "WorkOrder", which keeps the listener of its branch; types with no case
        // here, such as "shareprofit", do nothing on tap here.
        if (!"WorkOrder".equals(type)) adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(int result) {
                Intent intent = new Intent();
                // Each case reads the tapped row from its own field list; types without a case,
                // such as "shareprofit", ignore the tap.
                switch (type) {
                    case " record":
                        MerRegListBean.RowsBean merRegListBean = merRegRows.get(result);
                        // Status "1" always opens the detail screen; any other status is routed by
                        // netType and then regIndex.
                        if (!"1".equals(merRegListBean.getStatus())) {
                            // For netType "1", regIndex "1" or "2" resumes the form in
                            // LpNeworderActivity with entrance "1" and the autoId; "3" resumes it
                            // only while no merchant number is set; any other index shows the
                            // detail.
                            if ("1".equals(merRegListBean.getNetType())) {
                                if ("1".equals(merRegListBean.getRegIndex())) {
                                    intent.setClass(SearchActivity.this, LpNeworderActivity.class);
                                    intent.putExtra("entrance", "1");
                                    intent.putExtra("autoId", merRegListBean.getAutoId());
                                    startActivity(intent);
                                } else if ("2".equals(merRegListBean.getRegIndex())) {
                                    intent.setClass(SearchActivity.this, LpNeworderActivity.class);
                                    intent.putExtra("entrance", "1");
                                    intent.putExtra("autoId", merRegListBean.getAutoId());
                                    startActivity(intent);
                                } else if ("3".equals(merRegListBean.getRegIndex())) {
                                    if (TextUtils.isEmpty(merRegListBean.getMerNo())) {
                                        intent.setClass(SearchActivity.this, LpNeworderActivity.class);
                                        intent.putExtra("entrance", "1");
                                        intent.putExtra("autoId", merRegListBean.getAutoId());
                                        startActivity(intent);
                                    } else {
                                        intent.setClass(SearchActivity.this, NewOrderDetailActivity.class);
                                        intent.putExtra("rowsBean", merRegListBean);
                                        startActivity(intent);
                                    }
                                } else {
                                    intent.setClass(SearchActivity.this, NewOrderDetailActivity.class);
                                    intent.putExtra("rowsBean", merRegListBean);
                                    startActivity(intent);
                                }
                            } else if ("2".equals(merRegListBean.getNetType())) {
                                if ("1".equals(merRegListBean.getRegIndex())) {
                                    intent.setClass(SearchActivity.this, NewOrderDetailActivity.class);
                                    intent.putExtra("rowsBean", merRegListBean);
                                    startActivity(intent);
                                } else {
                                    intent.setClass(SearchActivity.this, LeaseActivity.class);
                                    intent.putExtra("entrance", "1");
                                    intent.putExtra("autoId", merRegListBean.getAutoId());
                                    startActivity(intent);
                                }
                            } else if ("3".equals(merRegListBean.getNetType())) {
                                intent.setClass(SearchActivity.this, NewOrderDetailActivity.class);
                                intent.putExtra("rowsBean", merRegListBean);
                                startActivity(intent);
                            }
                        } else {
                            intent.setClass(SearchActivity.this, NewOrderDetailActivity.class);
                            intent.putExtra("rowsBean", merRegListBean);
                            startActivity(intent);
                        }
                        break;
                    case " partner":
                        PartnerListBean.RowsBean partnerListBean = partnerRows.get(result);
                        intent.setClass(SearchActivity.this, PartnerDetailActivity.class);
                        // ROOT_ID is turned into a string by concatenation, so the detail screen
                        // receives "null" if it is a null object.
                        intent.putExtra("subUserId", partnerListBean.getROOT_ID() + "");
                        intent.putExtra("name", partnerListBean.getROOT_NAME());
                        startActivity(intent);
                        break;
                    // A tap here opens nothing; it repeats the profit request with the current
                    // input text and the same PartnerProfit.
                    case "partner_profit":
                        ((SearchContract.SearchModel) presenter).requestPartnerProfit(edEnter.getText().toString(), partnerProfit);
                        break;
                    case " pos_device":
                        // Both device summary types open DeviceListActivity with the row's ROOT_ID
                        // and ROOT_NAME and an empty bindStatus; they differ only in the "pos" or
                        // "mpos" type extra.
                        ChildAgentStatListBean.RowsBean devicePosListBean = childAgentRows.get(result);
                        intent.setClass(SearchActivity.this, DeviceListActivity.class);
                        intent.putExtra("userId", devicePosListBean.getROOT_ID() + "");
                        intent.putExtra("name", devicePosListBean.getROOT_NAME() + "");
                        intent.putExtra("bindStatus", "");
                        intent.putExtra("type", "pos");
                        startActivity(intent);
                        break;
                    case " mpos_device":
                        ChildAgentStatListBean.RowsBean deviceMposListBean = childAgentRows.get(result);
                        intent.setClass(SearchActivity.this, DeviceListActivity.class);
                        intent.putExtra("userId", deviceMposListBean.getROOT_ID() + "");
                        intent.putExtra("name", deviceMposListBean.getROOT_NAME() + "");
                        intent.putExtra("bindStatus", "");
                        intent.putExtra("type", "mpos");
                        startActivity(intent);
                        break;
                    // The device detail gets the row's own fields plus the userId and actType this
                    // screen was launched with.
                    case "device": // 设备详情
                        ListPartnerDetailRpcBean.RowsBean deviceDetailListBean = partnerDetailRows.get(result);
                        intent.setClass(SearchActivity.this, DeviceDetailActivity.class);
                        intent.putExtra("physn", deviceDetailListBean.getPhysn());
                        intent.putExtra("userId", userId);
                        intent.putExtra("bindTime", deviceDetailListBean.getBindTime());
                        intent.putExtra("status", deviceDetailListBean.getStatus());
                        intent.putExtra("bindStatus", deviceDetailListBean.getBindStatus());
                        intent.putExtra("type", deviceDetailListBean.getType());
                        intent.putExtra("actType", actType);
                        intent.putExtra("rate", deviceDetailListBean.getRate());
                        startActivity(intent);
                        break;
                    case "staff": // 我的员工
                        StaffListBean.RowsBean staffListBean = staffRows.get(result);
                        // Only the staff user id is passed; the detail screen works from that id.
                        startActivity(new Intent(SearchActivity.this, StaffDetailActivity.class).putExtra("staffId", staffListBean.getUserId()));
                        break;
                    case " mpos_merchant":
                        TradeStatListBean.RowsBean mPosMerchantListBean = tradeStatRows.get(result);
                        intent.setClass(SearchActivity.this, MPosMerchantDetailActivity.class);
                        intent.putExtra("cid", mPosMerchantListBean.getSystemCustomerId()); // 商户id
                        intent.putExtra("mno", mPosMerchantListBean.getSystemMerchno()); // 商户号
                        intent.putExtra("allamount", mPosMerchantListBean.getAllAmount()); // 历史流水
                        intent.putExtra("monthamount", mPosMerchantListBean.getThisMonthAmount()); // 本月流水
                        startActivity(intent);
                        break;
                    case " pos_merchant":
                        TradeStatListBean.RowsBean posMerchantListBean = tradeStatRows.get(result);
                        intent.setClass(SearchActivity.this, PosMerchantDetailActivity.class);
                        intent.putExtra("cid", posMerchantListBean.getSystemCustomerId()); // 商户id
                        intent.putExtra("mno", posMerchantListBean.getSystemMerchno()); // 商户号
                        intent.putExtra("allamount", posMerchantListBean.getAllAmount()); // 历史流水
                        intent.putExtra("monthamount", posMerchantListBean.getThisMonthAmount()); // 本月流水
                        startActivity(intent);
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);

        // The keyboard's search key is the only trigger for most types; "shareprofit" also
        // requests when a month is picked.
        edEnter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true for the search action so the editor treats it as handled, and false
                // for other actions so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard before the request so the results are not covered.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }

                    // Empty input sends no request, but the action is still treated as handled.
                    if (!TextUtils.isEmpty(edEnter.getText().toString())) {
                        switch (type) {
                            case "WorkOrder":
                                // A new search restarts at page 1 and clears loading, so paging
                                // works again even if an earlier page request never finished.
                                pageNum = 1;
                                loading = false;
                                ((SearchContract.SearchModel) presenter).requestWorkBills("", dispatchFlag, "", pageNum + "", edEnter.getText().toString());
                                break;
                            case "shareprofit":
                                ((SearchContract.SearchModel) presenter).requestShareProfit("", "1", edEnter.getText().toString(), selectedDate);
                                break;
                            case "device":
                                ((SearchContract.SearchModel) presenter).requestPartnerDetails(userId, edEnter.getText().toString(), edEnter.getText().toString(), deviceTypes, "", "", "1", actType);
                                break;
                            case " partner":
                                ((SearchContract.SearchModel) presenter).requestPartnerList(edEnter.getText().toString());
                                break;
                            case "staff":
                                ((SearchContract.SearchModel) presenter).requestStaffList(edEnter.getText().toString());
                                break;
                            case " mpos_merchant":
                                ((SearchContract.SearchModel) presenter).requestTradeStats(edEnter.getText().toString(), "1");
                                break;
                            case " pos_merchant":
                                ((SearchContract.SearchModel) presenter).requestTradeStats(edEnter.getText().toString(), "3");
                                // The hint changes only after the first POS merchant search,
                                // replacing the one set in initData.
                                edEnter.setHint(R.string.enter_pos_name_or_phone_number);
                                break;
                            case " record":
                                // A mobile number goes in as the first argument and any other text
                                // as the second. For example, a merchant name gives
                                // requestMerRegList("", name).
                                if (PhoneUtils.isMobileNumber(edEnter.getText().toString())) {
                                    ((SearchContract.SearchModel) presenter).requestMerRegList(edEnter.getText().toString(), "");
                                } else {
                                    ((SearchContract.SearchModel) presenter).requestMerRegList("", edEnter.getText().toString());
                                }
                                break;
                            case " mpos_device":
                                ((SearchContract.SearchModel) presenter).requestChildAgentDevices(edEnter.getText().toString(), "1");
                                break;
                            case " pos_device":
                                ((SearchContract.SearchModel) presenter).requestChildAgentDevices(edEnter.getText().toString(), "3");
                                break;
                            case "partner_profit":
                                ((SearchContract.SearchModel) presenter).requestPartnerProfit(edEnter.getText().toString(), partnerProfit);
                                break;
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showWorkBills(WorkBillListBean workBillListBean) {
        // Rows are taken from the transfer or pending list by dispatchFlag, mirroring the choice
        // of adapter in initData.
        ArrayList rows = "1".equals(dispatchFlag) ? workBillListBean.getTransRows() : workBillListBean.getPendRows();
        if ("1".equals(dispatchFlag)) {
            // Page 1 replaces the stored list and toggles the empty view on a null or empty
            // result; later pages skip this and are appended.
            if (pageNum == 1) {
                transRows = workBillListBean.getTransRows();
                if (rows == null || rows.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
            } else {
                // A later page clears loading and appends without scrolling, so the list stays
                // where the user reached. For example, after page 2 arrives, pageNum stays 2 until
                // the next bottom scroll.
                loading = false;
                adapter.addAll(rows);
                return;
            }
        } else {
            if (pageNum == 1) {
                pendRows = workBillListBean.getPendRows();
                if (rows == null || rows.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
            } else {
                loading = false;
                adapter.addAll(rows);
                return;
            }
        }
        // Reached only for page 1: the adapter gets the new rows and the list jumps back to the
        // top.
        adapter.setData(rows);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void showShareProfit(ShareProfitBean shareProfitBean) {
        // The month selector stays hidden until the first share profit result arrives.
        ll_select_date.setVisibility(View.VISIBLE);
        ArrayList<ShareProfitBean.RowsBean> rows = shareProfitBean.getRows();
        if (rows == null || rows.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
        }
        // Storing the returned list keeps tap positions in step with what the adapter shows; the
        // same pattern holds in each show method below.
        shareProfitRows = rows;
        adapter.setData(shareProfitRows);
    }

    @Override
    public void showPartnerDetails(ListPartnerDetailRpcBean listPartnerDetailRpcBean) {
        ArrayList<ListPartnerDetailRpcBean.RowsBean> rows = listPartnerDetailRpcBean.getRows();
        if (rows == null || rows.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
        }
        partnerDetailRows = rows;
        adapter.setData(partnerDetailRows);
    }

    @Override
    public void showStaffList(StaffListBean staffListBean) {
        ArrayList<StaffListBean.RowsBean> rows = staffListBean.getRows();
        if (rows == null || rows.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
        }
        staffRows = rows;
        adapter.setData(staffRows);
    }

    @Override
    public void showTradeStats(TradeStatListBean tradeStatListBean) {
        ArrayList<TradeStatListBean.RowsBean> rows = tradeStatListBean.getRows();
        // The empty view is toggled only for the two merchant types; any other type leaves it as
        // it was.
        if (" pos_merchant".equals(type)) {
            if (rows == null || rows.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.GONE);
            }
        } else if (" mpos_merchant".equals(type)) {
            if (rows == null || rows.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.GONE);
            }
        }
        tradeStatRows = rows;
        adapter.setData(tradeStatRows);
    }

    @Override
    public void showMerRegList(MerRegListBean merRegListBean) {
        ArrayList<MerRegListBean.RowsBean> rows = merRegListBean.getRows();
        if (rows == null || rows.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
        }
        merRegRows = rows;
        adapter.setData(merRegRows);
    }

    @Override
    public void showPartnerList(PartnerListBean partnerListBean) {
        ArrayList<PartnerListBean.RowsBean> rows = partnerListBean.getRows();
        if (rows == null || rows.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
        }
        partnerRows = rows;
        adapter.setData(partnerRows);
    }

    @Override
    public void showPartnerProfit(PartnerProfitBean partnerProfitBean) {
        ArrayList<PartnerProfitBean.RowsBean> rows = partnerProfitBean.getRows();
        if (rows == null || rows.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
        }
        partnerProfitRows = rows;
        adapter.setData(partnerProfitRows);
    }

    @Override
    public void showChildAgentStats(ChildAgentStatListBean childAgentStatListBean) {
        ArrayList<ChildAgentStatListBean.RowsBean> rows = childAgentStatListBean.getRows();
        if (rows == null || rows.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
        }
        childAgentRows = rows;
        adapter.setData(childAgentRows);
    }

    /**
     * The cancel text closes the screen; the date icon opens the month picker.
     */
    @OnClick({R.id.iv_select_date, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_date:
                // The picker exists only after initData ran the "shareprofit" branch.
                datePicker.show();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * Loads the next work-order page when scrolling stops on the last row after a downward scroll.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Records the direction of the latest scroll step so an upward scroll that ends at the
        // bottom does not load.
        private boolean isScrollingDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();

            // All four checks must pass. For example, with 20 rows, the last visible position must
            // be 19, the list idle, no load in progress and the latest step downward.
            if (!loading && visibleItemCount > 0
                    && newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItemPosition == (totalItemCount - 1)
                    && isScrollingDown) {
                loadNextPage();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A positive dy means the content moved toward its end; zero or negative counts as not
            // downward.
            isScrollingDown = dy > 0;
        }
    };
}
