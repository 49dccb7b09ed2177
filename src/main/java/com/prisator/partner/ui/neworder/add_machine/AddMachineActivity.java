/*
 * Binds an extra device to an existing merchant. The device number and activation code come from a
 * scanned QR code. The presenter's query reply fills a device-source picker with buy and deposit
 * options, the chosen source fills a fee picker, and the area comes back from AreaActivity. Scan
 * results arrive in onActivityResult, which parses them directly, asks the presenter to expand a
 * short link (answered in showShortUrl) or hands them to parseScanResult; each successful parse
 * calls queryBindMachine. The add click validates the shared selection fields and calls
 * bindMerchantMachine, and showBindResult then opens the payment code screen when it can and
 * closes this one.
 */
package com.prisator.partner.ui.neworder.add_machine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.prisator.partner.R;
import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.BindMachineQueryBean;
import com.prisator.partner.bean.MerRegBindMachineBean;
import com.prisator.partner.config.AppConfig;
import com.prisator.partner.ui.area.AreaActivity;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.neworder.pay.PaymentCodeActivity;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.zxing.activity.CaptureActivity;

import java.util.ArrayList;

/**
 * 加机
 */
public class AddMachineActivity extends BaseTitleActivity implements AddMachineContract.View2 {
    /**
     * Read from the launching intent in initData and passed unchanged to bindMerchantMachine with
     * customerId.
     */
    private String f42Id;
    private String customerId;

    @BindView(R.id.tv_device_source)
    TextView tvDeviceSource;
    @BindView(R.id.ll_device_source)
    LinearLayout llDeviceSource;
    @BindView(R.id.tv_service_charge_setting)
    TextView tvServiceChargeSetting;
    @BindView(R.id.ll_service_charge_setting)
    LinearLayout llServiceChargeSetting;
    @BindView(R.id.tv_area_in)
    TextView tvAreaIn;
    @BindView(R.id.ed_detailed_address)
    EditText edDetailedAddress;
    @BindView(R.id.ed_print_name)
    EditText edPrintName;
    @BindView(R.id.tv_device_no)
    TextView tvDeviceNo;
    @BindView(R.id.ed_remark)
    EditText edRemark;
    @BindView(R.id.ll_area_desc)
    LinearLayout ll_area_desc;
    @BindView(R.id.tv_area_desc)
    TextView tvAreaDesc;

    /**
     * Replaced on each query reply. sourceLabels lists all buy entries first and then all deposit
     * entries, so a picker index below buyItems.size() is a buy item and a higher one is a deposit
     * item offset by buyItems.size().
     */
    private ArrayList<BindMachineQueryBean.DataBean.BuyBean> buyItems;
    private ArrayList<BindMachineQueryBean.DataBean.DepositBean> depositItems;
    //买机提成设置
    private ArrayList<BindMachineQueryBean.DataBean.BuyBean.ServiceFeeBean> buyServiceFees;
    //租赁提成设置
    private ArrayList<BindMachineQueryBean.DataBean.DepositBean.ServiceFeeBeanX> depositServiceFees;
    /**
     * Labels are rebuilt on every call to showBindMachineQuery, so each one maps to buy or deposit
     * by position.
     */
    private ArrayList<String> sourceLabels = new ArrayList<>();
    private boolean isShortUrl = false;
    private AreaBean.RowsBean province;
    private AreaBean.RowsBean city;
    private AreaBean.RowsBean area;
    /**
     * Id of the chosen buy or deposit item, sent with the bind request; empty until a source is
     * picked. selectedFeeId is cleared whenever a different source is picked.
     */
    String selectedId = "";
    String selectedFeeId = "";
    /**
     * Activation code from the last scan; set to empty for short links that carry only a device
     * number.
     */
    private String deviceAc = "";
    //买机提成
    private ArrayList<String> buyFeeLabels = new ArrayList<>();
    //租赁提成
    private ArrayList<String> depositFeeLabels = new ArrayList<>();
    /**
     * Price or deposit of the chosen source; showBindResult opens the payment screen only when
     * this is non-empty.
     */
    private String selectedValue = "";
    //1=买机 2=租赁
    private int sourceType = 0;

    /**
     * Filled only when launched with act "PosMerchantDetailActivity". With all four non-empty, the
     * area picker opens in "exception" mode and its result goes to tvAreaDesc instead of tvAreaIn.
     */
    private String provinceDesc = "";
    private String provinceCode = "";
    private String cityDesc = "";
    private String cityCode = "";

    /**
     * createPresenter delegates here; the stored presenter is cast back to
     * AddMachineContract.Presenter wherever this screen calls it.
     */
    protected AddMachineContract.Presenter newPresenter() {
        return new AddMachinePresenter(this, this);
    }

    @Override
    public void showShortUrl(BResponse bResponse) {
        // The expanded short link comes back in ret_msg and goes through the same parsing as a
        // link scanned directly.
        String ret_msg = bResponse.getRet_msg();
        parseScanResult(ret_msg);
    }

    @Override
    public void showBindMachineQuery(BindMachineQueryBean bindMachineQueryBean) {
        BindMachineQueryBean.DataBean data = bindMachineQueryBean.getData();
        if (data != null) {
            // Clearing before refilling keeps label positions aligned with the newest item lists.
            // A null data leaves the old items and labels in place, and the source row is only
            // ever made visible here, never hidden. Example: two buy items valued 100 and 200 and
            // one deposit of 50 give "购机(100元/台)", "购机(200元/台)", "租赁(押金50元/台)".
            sourceLabels.clear();
            buyItems = data.getBuy();
            depositItems = data.getDeposit();
            if (buyItems != null && buyItems.size() > 0) {
                llDeviceSource.setVisibility(View.VISIBLE);
                for (int i = 0; i < buyItems.size(); i++) {
                    sourceLabels.add("购机(" + buyItems.get(i).getValue() + "元/台)");
                }
            }
            if (depositItems != null && depositItems.size() > 0) {
                llDeviceSource.setVisibility(View.VISIBLE);
                for (int i = 0; i < depositItems.size(); i++) {
                    sourceLabels.add("租赁(押金" + depositItems.get(i).getValue() + "元/台)");
                }
            }
        }
    }

    @Override
    public void showBindResult(MerRegBindMachineBean merRegBindMachineBean) {
        // Both the returned data and a picked source price are needed to open the payment screen;
        // the success toast and finish happen either way.
        if (!TextUtils.isEmpty(merRegBindMachineBean.getData())
                && !TextUtils.isEmpty(selectedValue)) {
            PaymentCodeActivity.start(this, merRegBindMachineBean.getData(), selectedValue);
        }
        Toast.makeText(this, "加机成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        return R.string.add_machine;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        customerId = intent.getStringExtra("customerId");
        f42Id = intent.getStringExtra("f42id");

        String act = intent.getStringExtra("act");
        // Area prefill is taken only when the caller identifies itself as the merchant detail
        // screen.
        if ("PosMerchantDetailActivity".equals(act)) {
            provinceDesc = intent.getStringExtra("provdesc");
            provinceCode = intent.getStringExtra("prov");
            cityDesc = intent.getStringExtra("citydesc");
            cityCode = intent.getStringExtra("city");

            // Any one non-empty value is enough to lock tvAreaIn and show the extra area row, but
            // onViewClicked passes the preset to the picker only when all four are non-empty.
            if (!TextUtils.isEmpty(provinceDesc)
                    || !TextUtils.isEmpty(provinceCode)
                    || !TextUtils.isEmpty(cityDesc)
                    || !TextUtils.isEmpty(cityCode)) {
                tvAreaIn.setText(provinceDesc + " " + cityDesc);
                ll_area_desc.setVisibility(View.VISIBLE);
                tvAreaIn.setFocusable(false);
                tvAreaIn.setEnabled(false);
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_machine;
    }

    @OnClick({R.id.tv_add, R.id.tv_device_source, R.id.tv_service_charge_setting,
            R.id.tv_area_in, R.id.tv_device_no, R.id.tv_area_desc})
    public void onViewClicked(View view) {
        Intent intent = null;
        // Default code for both area pickers, matched in onActivityResult; the scanner case
        // switches it to 4112.
        int requestCode = 4105;
        switch (view.getId()) {
            case R.id.tv_device_source:
                showOptionPicker(sourceLabels, "source");
                break;
            case R.id.tv_service_charge_setting:
                // The fee picker opens only after a source is picked, because sourceType stays 0
                // until then and there is no list to show.
                if (sourceType == 1) {
                    showOptionPicker(buyFeeLabels, "fee");
                } else if (sourceType == 2) {
                    showOptionPicker(depositFeeLabels, "fee");
                } else {
                    return;
                }
                break;
            case R.id.tv_area_in:
                intent = new Intent(this, AreaActivity.class)
                        .putExtra("state", "normal");
                break;
            case R.id.tv_area_desc:
                intent = new Intent(this, AreaActivity.class);
                // Only a complete preset opens the picker in "exception" mode with the current
                // province and city; otherwise it opens in "normal" mode.
                if (!TextUtils.isEmpty(provinceDesc)
                        && !TextUtils.isEmpty(provinceCode)
                        && !TextUtils.isEmpty(cityDesc)
                        && !TextUtils.isEmpty(cityCode)) {
                    intent.putExtra("state", "exception")
                            .putExtra("provdesc", provinceDesc)
                            .putExtra("prov", provinceCode)
                            .putExtra("citydesc", cityDesc)
                            .putExtra("city", cityCode);
                } else {
                    intent.putExtra("state", "normal");
                }
                break;
            case R.id.tv_device_no:   //扫一扫
                intent = new Intent(AddMachineActivity.this, CaptureActivity.class)
                        .putExtra("title", getString(R.string.add_machine));
                requestCode = 4112;
                break;
            case R.id.tv_add:
                // validateInput shows its own toast on failure. The bind request then reads every
                // value from the fields and views at click time.
                if (!validateInput()) {
                    return;
                }
                ((AddMachineContract.Presenter)presenter).bindMerchantMachine(f42Id, customerId,
                        tvDeviceNo.getText().toString(),
                        "", edRemark.getText().toString(), deviceAc, province, city, area,
                        edDetailedAddress.getText().toString(), selectedId, selectedFeeId);
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * One picker serves both lists: type "source" handles a device-source pick, and any other type
     * is treated as a fee pick. Only the first column is filled, and the selection starts at index
     * 0 each time.
     */
    private void showOptionPicker(final ArrayList<String> list, final String type) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                if ("source".equals(type)) {
                    //切换来源后将之前的的提成设置清空
                    if (!sourceLabels.get(options1).equals(tvDeviceSource.getText())) {
                        selectedFeeId = "";
                        tvServiceChargeSetting.setText("");
                    }

                    // Example with two buy items and one deposit item: options1 = 2 gives 3 > 2,
                    // so deposit index 0 is used; options1 = 1 gives 2 > 2 false, so buy index 1
                    // is used.
                    if (buyItems != null && buyItems.size() > 0) {
                        if ((options1+1) > buyItems.size()) {
                            selectedId = depositItems.get(options1 - buyItems.size()).getId();
                            selectedValue = depositItems.get(options1 - buyItems.size()).getValue();
                            //租赁
                            sourceType = 2;
                            loadDepositServiceFees(options1 - buyItems.size());
                        } else {
                            selectedId = buyItems.get(options1).getId();
                            selectedValue = buyItems.get(options1).getValue();
                            //购机
                            sourceType = 1;
                            loadBuyServiceFees(options1);
                        }
                    } else if (depositItems != null && depositItems.size() > 0) {
                        selectedId = depositItems.get(options1).getId();
                        selectedValue = depositItems.get(options1).getValue();
                        //租赁
                        sourceType = 2;
                        loadDepositServiceFees(options1);
                    }

                    tvDeviceSource.setText(sourceLabels.get(options1));

                } else {
                    // The index belongs to the fee list of the current sourceType; labels and fee
                    // beans share positions because each loader adds exactly one label per bean.
                    if (sourceType == 1) {
                        tvServiceChargeSetting.setText(buyFeeLabels.get(options1));
                        selectedFeeId = buyServiceFees.get(options1).getId();
                    } else if (sourceType == 2){
                        tvServiceChargeSetting.setText(depositFeeLabels.get(options1));
                        selectedFeeId = depositServiceFees.get(options1).getId();
                    } else {
                        return;
                    }
                }
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText("")
                .setSubCalSize(18).setTitleSize(20)
                .setTitleColor(-16777216).setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.common_tv_gray)).setTitleBgColor(-1)
                .setBgColor(-1).setContentTextSize(16)
                .setLabels("", "", "")
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(false)
                .isDialog(false)
                .isRestoreItem(true)
                .build();
        // Passing only the first-level list gives a single-column picker.
        pvOptions.setPicker(list, null, null);
        pvOptions.show();
    }

    //加载购机提成数据
    private void loadBuyServiceFees(int position) {
        // The labels are rebuilt on each source change. If the new source has no fees the list
        // stays empty and the fee row is hidden.
        buyFeeLabels.clear();
        // Hiding the row also makes validateInput skip the fee check for a source that has no
        // fees.
        llServiceChargeSetting.setVisibility(View.GONE);
        buyServiceFees = buyItems.get(position).getServiceFee();

        if (buyServiceFees != null && buyServiceFees.size() > 0) {
            llServiceChargeSetting.setVisibility(View.VISIBLE);
            for (int i = 0; i < buyServiceFees.size(); i++) {
                BindMachineQueryBean.DataBean.BuyBean.ServiceFeeBean feeBean = buyServiceFees.get(i);
                // recvFreq picks the label suffix: 0 per unit, 1 per unit per month, 3 per unit
                // per year; any other value falls back to the fee's name. Example: amount 30 with
                // recvFreq 1 gives "30元/台/月".
                if (feeBean.getRecvFreq() == 0) {
                    buyFeeLabels.add(feeBean.getAmount() + "元/台");
                } else if (feeBean.getRecvFreq() == 1) {
                    buyFeeLabels.add(feeBean.getAmount() + "元/台/月");
                } else if (feeBean.getRecvFreq() == 3) {
                    buyFeeLabels.add(feeBean.getAmount() + "元/台/年");
                } else {
                    buyFeeLabels.add(feeBean.getName());
                }
            }
        }
    }

    //加载租赁提成数据
    private void loadDepositServiceFees(int position) {
        // Same steps as loadBuyServiceFees, applied to the deposit item at this position, so
        // depositFeeLabels and depositServiceFees stay index-aligned.
        depositFeeLabels.clear();
        llServiceChargeSetting.setVisibility(View.GONE);
        depositServiceFees = depositItems.get(position).getServiceFee();

        if (depositServiceFees != null && depositServiceFees.size() > 0) {
            llServiceChargeSetting.setVisibility(View.VISIBLE);
            for (int i = 0; i < depositServiceFees.size(); i++) {
                BindMachineQueryBean.DataBean.DepositBean.ServiceFeeBeanX feeBean = depositServiceFees.get(i);
                if (feeBean.getRecvFreq() == 0) {
                    depositFeeLabels.add(feeBean.getAmount() + "元/台");
                } else if (feeBean.getRecvFreq() == 1) {
                    depositFeeLabels.add(feeBean.getAmount() + "元/台/月");
                } else if (feeBean.getRecvFreq() == 3) {
                    depositFeeLabels.add(feeBean.getAmount() + "元/台/年");
                } else {
                    depositFeeLabels.add(feeBean.getName());
                }
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onQueryError() {
        // Restores the placeholder text, which validateInput treats as an empty device number, so
        // submission is blocked until another scan succeeds.
        tvDeviceNo.setText("扫一扫");
    }

    // Device number is the second-to-last path segment; the last one carries the activation code plus a 5-char suffix
    private void parseScanResult(String value) {
        // This expects at least one "?" and at least two "&"-separated query parts, with the
        // second part containing "/". Otherwise the invalid-code message is shown.
        String[] arr = value.split("\\?");
        // Missing parts become empty arrays, so the length check below rejects the code instead of
        // throwing. Example: "prefix?a=1&x/DEV01/AC12345xyz12" gives datas[1] =
        // "x/DEV01/AC12345xyz12", split = ["x", "DEV01", "AC12345xyz12"] and device number
        // "DEV01". Query parts after the second are ignored.
        String[] datas = arr.length < 2 ? new String[0] : arr[1].split("&");
        String[] split = datas.length < 2 ? new String[0] : datas[1].split("/");
        // A last segment of exactly 5 characters passes this check and leaves an empty activation
        // code.
        if (split.length < 2 || split[split.length - 1].length() < 5) {
            showToast("二维码有误");
            return;
        }
        String deviceNo = split[split.length - 2];
        tvDeviceNo.setText(deviceNo);

        // This drops the last 5 characters. For example, "AC12345xyz12" becomes "AC1234". A
        // segment shorter than 5 characters is rejected above.
        deviceAc = split[split.length - 1].substring(0,
                split[split.length - 1].length() - 5);
        ((AddMachineContract.Presenter)presenter).queryBindMachine(deviceNo, deviceAc);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both area entries use 4105, so this branch covers the normal and the exception picker.
        if (resultCode == RESULT_OK
                && requestCode == 4105) {
            //地区选择返回
            province = data.getParcelableExtra("provinceBean");
            city = data.getParcelableExtra("cityBean");
            area = data.getParcelableExtra("areaBean");

            // The same completeness test as in onViewClicked tells which picker mode was used. In
            // exception mode only the district name goes into tvAreaDesc; otherwise tvAreaIn shows
            // the province, then the city and district when present. Example: province "A", city
            // "B", no district gives "A B".
            if (!TextUtils.isEmpty(provinceDesc)
                    && !TextUtils.isEmpty(provinceCode)
                    && !TextUtils.isEmpty(cityDesc)
                    && !TextUtils.isEmpty(cityCode)) {
                tvAreaDesc.setText(area.getRegionname());
            } else {
                tvAreaIn.setText(city == null ? province.getRegionname() : (area == null ? (province.getRegionname() + " " + city.getRegionname()) :
                        (province.getRegionname() + " " + city.getRegionname() + " " + area.getRegionname())));
            }
        } else if (resultCode == RESULT_OK
                && requestCode == 4112) {
            //接收二维码返回内容
            String deviceNo = "";
            // The scanner returns its decoded text under the "result" key of the extras.
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");

            LogUtils.logInfo("99999999999============" + result);

            //判断扫到的机具是否有效
            if (!TextUtils.isEmpty(result)){
                // For this format and the next, the fixed prefix up to "?" is stripped and the
                // first two "&" parts are read as sn= and ac=. Example: "sn=123&ac=abc" gives
                // device 123 and code abc. Fewer than two parts falls through to the error toast.
                if (result.startsWith("https://t.vendor.example/radio/")) {
                    String[] parts = result.replace("https://t.vendor.example/radio/?", "").split("&");
                    if (parts.length >= 2) {
                        deviceNo = parts[0].replace("sn=", "");
                        tvDeviceNo.setText(deviceNo);
                        deviceAc = parts[1].replace("ac=", "");
                        ((AddMachineContract.Presenter)presenter).queryBindMachine(deviceNo, deviceAc);
                        return;
                    }
                } else if (result.startsWith("https://mf.vendor.example/sqr")) {
                    String[] parts = result.replace("https://mf.vendor.example/sqr?", "").split("&");
                    if (parts.length >= 2) {
                        deviceNo = parts[0].replace("sn=", "");
                        tvDeviceNo.setText(deviceNo);
                        deviceAc = parts[1].replace("ac=", "");
                        ((AddMachineContract.Presenter)presenter).queryBindMachine(deviceNo, deviceAc);
                        return;
                    }
                } else if (result.contains("8g.cn/a/")) {
                    String[] arr = result.split("/");
                    deviceNo = arr[arr.length-1];
                    tvDeviceNo.setText(deviceNo);
                    deviceAc = "";
                    isShortUrl = true;
                    ((AddMachineContract.Presenter)presenter).queryBindMachine(deviceNo, deviceAc);
                    return;
                } else if (result.contains("8g.cn")) {
                    showToast("包含");
                    ((AddMachineContract.Presenter)presenter).expandShortUrl(result);
                    return;
                } else if (result.contains(AppConfig.wsHost)) {
                    parseScanResult(result);
                    return;
                }
            }
            // Reached for an empty result, an unrecognised link, or a known prefix with fewer than
            // two query parts.
            showToast("二维码有误");
        }
    }

    /**
     * Because && binds tighter than ||, each row's check applies only while that row is visible.
     * The placeholders "扫一扫" and "请选择" count as empty. The remark and print name are never
     * checked.
     */
    private boolean validateInput() {
        if (llDeviceSource.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tvDeviceSource.getText().toString())
                || llServiceChargeSetting.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tvServiceChargeSetting.getText().toString())
                || ll_area_desc.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(tvAreaDesc.getText().toString()) || "请选择".equals(tvAreaDesc.getText().toString()))
                || TextUtils.isEmpty(tvDeviceNo.getText().toString()) || "扫一扫".equals(tvDeviceNo.getText().toString())
                || TextUtils.isEmpty(tvAreaIn.getText().toString()) || "请选择".equals(tvAreaIn.getText().toString())
                || TextUtils.isEmpty(edDetailedAddress.getText().toString())) {
            showToast("请检查资料是否填写完整");
            return false;
        }
        return true;
    }
}
