/*
 * Lets the user pick a region in up to three levels within one RecyclerView and returns the picks
 * to the caller. currentLevel records which level's list the adapter shows. A row click stores the
 * pick and asks the presenter for the next level; the reply arrives in showCities or showAreas and
 * swaps the adapter data. Selection ends with RESULT_OK and the extras "provinceBean", "cityBean"
 * and "areaBean", either when a third-level row is clicked or when a requested level returns no
 * rows. In the "exception" state the province and city come from the intent, and only the third
 * level is loaded.
 */
package com.prisator.partner.ui.area;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.area.adapter.AreaAdapter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.base.HeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择
 */

public class AreaActivity extends BaseTitleActivity<AreaContract.Presenter> implements AreaContract.View2 {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private AreaAdapter adapter;
    /**
     * 1 is the first-level list, 2 the second, 3 the third; it drives both row clicks and back
     * navigation.
     */
    private int currentLevel = 1;  // 默认显示1等级地区

    private AreaBean.RowsBean selectedProvince = null;
    private AreaBean.RowsBean selectedCity = null;
    private AreaBean.RowsBean selectedArea = null;

    /**
     * Holds the first-level list from showProvinces; level-1 clicks and back from level 2 read it.
     */
    private List<AreaBean.RowsBean> cityRows;
    /**
     * Holds the second-level list from showCities; back from level 3 redisplays it without a new
     * request.
     */
    private List<AreaBean.RowsBean> areaRows;
    private List<AreaBean.RowsBean> streetRows;
    /**
     * Only the empty initial list handed to the adapter; nothing fills it.
     */
    private List<AreaBean.RowsBean> provinceRows;

    /**
     * Equals "exception" when the caller preset the province and city; checked in initListener and
     * back.
     */
    private String state;  //是异常地区

    @Override
    protected AreaContract.Presenter createPresenter() {
        return new AreaPresenter(this, this);
    }

    @Override
    public void start() {

    }

    /**
     * 渲染省列表
     */
    @Override
    public void showProvinces(AreaBean areaBean) {
        cityRows = areaBean.getRows();
        currentLevel = 1;
        adapter.setData(cityRows);
    }

    /**
     * 渲染地区列表
     */
    @Override
    public void showAreas(AreaBean areaBean) {
        streetRows = areaBean.getRows();

        // No third-level rows: return the picks so far, with the area bean still null, and finish.
        if (streetRows == null || streetRows.size() == 0) {
            Intent intent = new Intent();
            intent.putExtra("provinceBean", selectedProvince);
            intent.putExtra("cityBean", selectedCity);
            intent.putExtra("areaBean", selectedArea);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        currentLevel = 3;
        adapter.setData(streetRows);
    }

    @Override
    public void showCities(AreaBean areaBean) {
        areaRows = areaBean.getRows();
        // No second-level rows: return only the province, since the province click cleared the
        // city and area.
        if (areaRows == null || areaRows.size() == 0) {
            Intent intent = new Intent();
            intent.putExtra("provinceBean", selectedProvince);
            intent.putExtra("cityBean", selectedCity);
            intent.putExtra("areaBean", selectedArea);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        currentLevel = 2;
        adapter.setData(areaRows);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_area;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        state = intent.getStringExtra("state");
        if ("exception".equals(state)) {
            //设置默认的地区
            String prov = intent.getStringExtra("prov");
            String provdesc = intent.getStringExtra("provdesc");
            selectedProvince = new AreaBean.RowsBean(prov, provdesc);

            String city = intent.getStringExtra("city");
            String citydesc = intent.getStringExtra("citydesc");
            selectedCity = new AreaBean.RowsBean(city, citydesc);

            // Starts at the third level; back from here closes the screen, as no earlier lists
            // were loaded.
            currentLevel = 3;
        }

        provinceRows = new ArrayList<>();
        mRecyclerView.addItemDecoration(new HeaderFooterAdapter.SpaceItemDecoration(5));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    private void initAdapter() {
        adapter = new AreaAdapter(provinceRows, this);
        adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(int position) {
                // position indexes the list currently shown, which is the one stored for
                // currentLevel.
                if (currentLevel == 1) {

                    selectedProvince = cityRows.get(position);
                    // Clearing the deeper picks keeps an earlier city from carrying into a new
                    // province's result.
                    selectedCity = null;
                    selectedArea = null;
                    //请求市级数据
                    presenter.loadCities(selectedProvince.getRegioncode());
                } else if (currentLevel == 2) {
                    selectedCity = areaRows.get(position);
                    //请求县级数据
                    presenter.loadAreas(selectedCity.getRegioncode());
                } else {
                    selectedArea = streetRows.get(position);
                    //完毕
                    Intent intent = new Intent();
                    intent.putExtra("provinceBean", selectedProvince);
                    intent.putExtra("cityBean", selectedCity);
                    intent.putExtra("areaBean", selectedArea);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        if ("exception".equals(state)) {
            // selectedCity was built from the intent in initData, which must run before this.
            presenter.loadAreas(selectedCity.getRegioncode());
        } else {
            //请求省级列表
            presenter.loadProvinces();
        }

    }

    @Override
    public int getTitleResId() {
        return R.string.select_area;
    }

    @Override
    public void back() {
        // Steps back one level by redisplaying a cached list; only level 1 or the exception state
        // leaves the screen.
        if ("exception".equals(state) || currentLevel == 1) {
            super.back();
        } else {
            if (currentLevel == 2) {
                currentLevel = 1;
                adapter.setData(cityRows);
            } else {
                currentLevel = 2;
                adapter.setData(areaRows);
            }
        }
    }
}
