/*
 * Lists the user's partners page by page and, when the title bar's confirm action is used,
 * transfers the devices passed in through the intent to the chosen partner. Pull-to-refresh
 * reloads page 1, and scrolling down to the last item requests the next page. pageIndex and
 * loading track which page is in flight, so a failed request can roll the index back. The
 * presenter reports back through showChildren, onLoadFailed and showTransferResult, and a
 * successful transfer ends the activity with RESULT_OK.
 */
package com.prisator.partner.ui.wave.subordinate;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.GetChildRpcBean;
import com.prisator.partner.bean.ListPhysnRpcBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.ui.wave.subordinate.adapter.SubordinateAdapter;

import java.util.ArrayList;

import org.json.JSONArray;

public class SubordinateListActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, SubordinateContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;


    /**
     * True while a next-page request is outstanding. It blocks further scroll loads and tells
     * onLoadFailed to undo the page increment.
     */
    private boolean loading = false;
    private int pageIndex = 0;
    private ArrayList<GetChildRpcBean.RowsBean> partners;
    SubordinateAdapter adapter;
    private String merchNo;
    /**
     * Device rows handed in by the caller under "selectList". Their device numbers become the
     * transfer payload.
     */
    private  ArrayList<ListPhysnRpcBean.RowsBean> selectedPartners;


    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Remembers whether the latest scroll moved down, so only a downward scroll that comes to
        // rest on the last item loads more.
        private boolean scrolledDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // The last-item test compares against the adapter count.
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            // All five conditions must hold. Example: with 20 items loaded, scrolling down and
            // coming to rest with item 19 visible requests page 2.
            if (!loading
                    && visibleItemCount > 0
                    && newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem == totalItemCount - 1
                    && scrolledDown) {
                loadNextPage();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrolledDown = dy > 0;
        }
    };

    @NonNull
    private JSONArray buildPhysnArray() {
        JSONArray jsonArray=new JSONArray();
        for (int i=0;i<selectedPartners.size();i++){
            jsonArray.put(selectedPartners.get(i).getPhysn());
        }
        return  jsonArray;
    }

    /**
     * The adapter is built over the partners list, which is empty until the first page arrives.
     */
    private void setupAdapter() {
        adapter = new SubordinateAdapter(partners, this);
        adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(int position) {

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The page number goes up before the request is sent. If page 3 fails, onLoadFailed sets
     * pageIndex back to 2, so the next scroll to the bottom asks for page 3 again.
     */
    private void loadNextPage() {
        loading = true;
        pageIndex++;
        mSwipeRefreshLayout.setRefreshing(true);
        ((SubordinateContract.Presenter) presenter).loadPage("" + pageIndex);
    }

    @Override
    protected BasePresenter createPresenter() {
        return  newPresenter();
    }

    /**
     * createPresenter delegates here, so overriding this method changes the presenter the base
     * activity holds.
     */
    protected SubordinateContract.Presenter newPresenter() {
        return new SubordinatePresenter(this,this);
    }

    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        return R.string.select_partner;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // merchNo is passed unchanged to the transfer call.
        merchNo=intent.getStringExtra("merchno");
        selectedPartners=intent.getParcelableArrayListExtra("selectList");
        setRightText(R.string.comfirm);
        tvEmpty.setText(R.string.no_partner);
        ivEmpty.setImageResource(R.mipmap.wdhhr_icon_blank);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new HeaderFooterAdapter.SpaceItemDecoration(16));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(scrollListener);
        partners=new ArrayList<>();
        setupAdapter();
    }

    @Override
    public void initListener() {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("7");
        jsonArray.put("8");
        jsonArray.put("9");
        // The first page loads as soon as the listeners are set up.
        onRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subordinate_list;
    }

    @Override
    public void onRefresh() {
        // Clearing loading means a refresh is not treated as a next-page request, so a failed
        // refresh leaves pageIndex at 1.
        loading = false;
        pageIndex = 1;
        ((SubordinateContract.Presenter) presenter).loadPage("" + pageIndex);
    }

    @Override
    public void showTransferResult(BResponse transferRpcBean) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void toRight() {
        super.toRight();
        // The adapter returns -1 when no partner is chosen. Any other value indexes partners to
        // find the userId that receives the devices.
        int index=adapter.updateGridSpan();
        if(index==-1){
            showToast("请选择合伙人");
        }else{
            ((SubordinateContract.Presenter) presenter).transferPhysns(""+partners.get(index).getUserId(),buildPhysnArray(),merchNo);
        }
    }

    @Override
    public void onLoadFailed() {
        if (loading) {
            pageIndex--;
        }
        loading = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showChildren(GetChildRpcBean getChildRpcBean) {
        ArrayList<GetChildRpcBean.RowsBean> children=getChildRpcBean.getRows();
        mSwipeRefreshLayout.setRefreshing(false);
        // Later pages are appended to the list. Page 1 replaces the whole list, shows or hides the
        // empty placeholder, and scrolls back to the top.
        if (pageIndex != 1){
            loading = false;
            adapter.addAll(children);
        }else{
            if(children==null||children.size()==0){
                llEmpty.setVisibility(View.VISIBLE);
            }else{
                llEmpty.setVisibility(View.GONE);
            }
            // partners is replaced so that toRight indexes the same list the adapter was given.
            partners=children;
            adapter.setData(children);
            mRecyclerView.scrollToPosition(0);
        }
    }
}
