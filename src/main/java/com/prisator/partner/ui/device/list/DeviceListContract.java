/*
 * Pairs the device-list screen with its presenter: each queryDevices call runs one paged query,
 * and the view gets the rows through onListLoaded or a failure through onLoadFailed.
 */
package com.prisator.partner.ui.device.list;

import com.prisator.partner.bean.ListPartnerDetailRpcBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

import org.json.JSONArray;

public interface DeviceListContract {
    interface DeviceListView extends BaseView<DeviceListPresenter>{

        void onListLoaded(ListPartnerDetailRpcBean bean);

        void onLoadFailed();
    }

    interface DeviceListPresenter extends BasePresenter{

        void queryDevices(String userId, String startPhysn, String endPhysn, JSONArray typeFilters, String query, String transStatus, String pageIndex, String actType);
    }
}
