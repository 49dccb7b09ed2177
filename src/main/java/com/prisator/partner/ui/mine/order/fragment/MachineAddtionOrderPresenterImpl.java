/*
 * Loads pages of orders for one tab over the getWithHoldRpc call, with the tab type deciding the
 * updateStatus filter. pageIndex counts the last page that loaded. Each reply, success or failure,
 * goes to the view's showOrderList with the caller's refresh flag.
 */
package com.prisator.partner.ui.mine.order.fragment;

import com.prisator.partner.application.PartnerApp;
import com.prisator.partner.bean.MachineOrderList;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MachineAddtionOrderPresenterImpl implements MachineAddtionOrderContract.MachineAddtionOrderPresenter {
    private MachineAddtionOrderContract.MachineAddtionOrderView view;
    /**
     * The last page known to have loaded; it starts at 1 and each successful refresh resets it to
     * 1.
     */
    private int pageIndex = 1;
    private int type = 0;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public MachineAddtionOrderPresenterImpl(MachineAddtionOrderContract.MachineAddtionOrderView view,
                                            int type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public void requestOrders(final boolean refresh) {
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("pageSize", "20");
            // Refresh always asks for page 1, and load-more asks for the next page; for example,
            // pageIndex 2 sends 3. Numbers go as strings, with 20 rows a page.
            paramsJson.put("pageIndex", refresh ? "1" : String.valueOf(pageIndex+1));
            // Type 1, or any value other than 2 or 3, sends no updateStatus.
            if (type == 2) {
                paramsJson.put("updateStatus", "0");
            } else if (type == 3) {
                paramsJson.put("updateStatus", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscriptions.add(RetrofitClient.getInstance().invoke("getWithHoldRpc", paramsJson.toString())
                .subscribe(new ResponseSubscriber<MachineOrderList>() {
                    @Override
                    public void onSuccess(MachineOrderList orders) {
                        if (refresh) {
                            pageIndex = 1;
                        } else {
                            // Only a non-empty page advances the counter, so after an empty page
                            // the next load-more asks for the same page again.
                            if (orders.getRows().size() > 0) {
                                pageIndex++;
                            }
                        }
                        view.showOrderList(refresh, orders.getRows());
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // A failure leaves pageIndex unchanged and reports null rows, so the view
                        // can end its gesture.
                        ToastUtils.showMessage(PartnerApp.getAppContext(), message);
                        view.showOrderList(refresh, null);
                    }
                }));
    }

    @Override
    public void start() {
        subscriptions.clear();
    }
}
