/*
 * Shows one account's monthly bills as a paged list. The account subject arrives in the intent,
 * and start loads the bill type mapping. Whichever way that lookup ends, the list is built and the
 * first page of the selected month is requested. Pull-to-refresh and load more then call loadBills
 * with the current date and subject. Picking a month in the time picker replaces selectedDate and
 * triggers a refresh.
 */
package com.prisator.partner.ui.home.balance;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.prisator.partner.R;
import com.prisator.partner.bean.BillTypeBean;
import com.prisator.partner.bean.ProfitBill;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.home.balance.detail.BalanceDetailAdapter;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.TimePickerHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceDetailActivity extends BaseTitleActivity<BalanceContract.Presenter> implements BalanceContract.View2 {
    @BindView(R.id.tv_select_date)
    TextView tv_select_date;
    @BindView(R.id.iv_select_date)
    ImageView iv_select_date;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * The month whose bills are shown. The presenter's queries start from the first day of this
     * date's month, so only year and month matter.
     */
    private Date selectedDate;
    /**
     * Bill type mapping filled from the configGetRpc rows. It stays unassigned if that lookup
     * fails, and the adapter receives it when constructed.
     */
    private Map<String, String> dateParams;
    private String subject;

    BalanceDetailAdapter adapter;

    private TimePickerView timePicker;

    /**
     * The subject extra selects the account. "1001" gets the first title and its own date range in
     * BalancePresenter; any other value gets the other title and range.
     */
    public static void start(Context context, String subject) {
        Intent starter = new Intent(context, BalanceDetailActivity.class);
        starter.putExtra("subject", subject);
        context.startActivity(starter);
    }

    /**
     * Installs the refresh callbacks and a new adapter. It must run after dateParams is set,
     * because the adapter takes the map at construction. Each call replaces the previous adapter.
     */
    private void initList() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh asks for page 1 of the selected month, while load more asks for the
                // page after the last one received.
                presenter.loadBills(true, selectedDate, subject);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadBills(false, selectedDate, subject);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BalanceDetailAdapter( this, dateParams);
        adapter.setListener(new ResultCallback() {
            @Override
            public void onResult(int result) {

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Only loads the bill types here. The bill list follows from showBillType or
     * showBillTypeError, because the list is not built until then.
     */
    @Override
    public void start() {
        setDateText(DateUtils.formatChineseYearMonth(selectedDate));

        presenter.loadBillType();
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void initData() {
        subject = getIntent().getStringExtra("subject");
        // Any subject other than "1001", including a missing extra, gets the second title.
        setTitleText("1001".equals(subject)?"分润账户明细":"合作分润账户明细");

        // Picking a month updates selectedDate and the header. autoRefresh then starts the refresh
        // that reloads page 1.
        timePicker = TimePickerHelper.getInstance().showTimePicker(this, false, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectedDate = date;
                setDateText(DateUtils.formatChineseYearMonth(selectedDate));
                refreshLayout.autoRefresh();
            }
        });

        tv_empty.setText(R.string.empty_balance_detail);
    }

    @Override
    public void initListener() {
        // The current moment sets the default month for the header and the first queries until the
        // picker changes it.
        selectedDate=Calendar.getInstance().getTime();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_detail;
    }

    @Override
    public void showBills(boolean isRefresh, ArrayList<ProfitBill> bills) {
        // Only a refresh shows or hides the empty view, and load more sets the footer state. An
        // empty page means there is no more data; after a failed one load more can run again.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            // A failed refresh passes null, which also shows the empty view.
            ll_empty.setVisibility(bills == null || bills.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            if (bills != null && bills.size() == 0)
                refreshLayout.finishLoadMoreWithNoMoreData();
            else
                refreshLayout.finishLoadMore();
        }
        // A null list, meaning a failed request, leaves the adapter's current rows untouched.
        if (bills != null)
            adapter.updateBills(isRefresh, bills);
    }

    @Override
    public void showBillType(BillTypeBean bean) {
        // Copies each key of the JSON object in rows into dateParams, storing every value in its
        // string form, so a numeric 5 becomes "5". On a parse error, the entries read so far are
        // kept and loading still continues.
        dateParams=new ArrayMap<>();
        try {
            JSONObject object=new JSONObject(bean.getRows());
            for (Iterator<String> iterator = object.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                dateParams.put(key, String.valueOf(object.get(key)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The list must be built before the first load, so that showBills has an adapter to
        // update.
        initList();
        presenter.loadBills(true, selectedDate, subject);
    }

    @Override
    public void showBillTypeError(String errorCode) {
        // Falls back to building the list without bill types, so bills still load when
        // configGetRpc fails.
        initList();
        presenter.loadBills(true, selectedDate, subject);
    }

    public void setDateText(String date) {
        tv_select_date.setText(date);
    }

    /**
     * The date icon opens the picker created in initData.
     */
    @OnClick({R.id.tv_right, R.id.iv_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_date:
                timePicker.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected BalanceContract.Presenter createPresenter() {
        // BalancePresenter takes the view first and the context second, and this activity serves
        // as both.
        return new BalancePresenter(this, this);
    }
}
