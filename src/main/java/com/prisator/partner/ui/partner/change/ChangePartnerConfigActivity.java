/*
 * Lets the user edit one sub-user's partner settings: the invoice tax point, whether withdrawal is
 * allowed, and the list of profit-sharing rule objects. initData reads the starting values from
 * intent extras. A RecyclerView shows a header with the editable fields, one row per rule object,
 * and a footer with the complete button. Adding or editing a rule opens AddFenLunActivity with
 * request code 1, and the returned bean replaces the entry of the same type. Complete validates
 * the tax point, merges the rules into strings for the presenter's saveConfig, and the activity
 * finishes only when the presenter reports success.
 */
package com.prisator.partner.ui.partner.change;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.prisator.partner.R;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.ui.partner.change.adapter.ChangePartnerConfigAdapter;
import com.prisator.partner.ui.partner.fenlun.AddFenLunActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePartnerConfigActivity extends BaseTitleActivity implements View.OnClickListener, ChangePartnerContract.View2 {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Shares the rowsBeans list with this activity, so onActivityResult changes the list in place
     * and then only has to call notifyDataSetChanged.
     */
    ChangePartnerConfigAdapter adapter;
    View headerView,footerView;

    private LinearLayout invoiceTaxPointLayout;//开票点
    private EditText taxPointEdit;//开票点
    private TextView cashOutText,fenrunRulesText,addedPackageText,completeText;//提现设置、分润规则（对象）,底部分润规则（新增的）、完成
    /**
     * withdrawFlag is the value actually sent on save, "1" for allowed and "0" for not allowed;
     * allowWithdraw is only the starting label text.
     */
    private String taxPoint,allowWithdraw,subUserId,withdrawFlag;

    ArrayList<ProfitConfigBean.RowsBean> rowsBeans;//分润对象
    /**
     * Order matters: index 0 must be the "allowed" label, because the picker maps selection index
     * 0 to withdrawFlag "1".
     */
    ArrayList<String> cashOutOptions = new ArrayList<>();

    @Override
    protected ChangePartnerContract.Presenter createPresenter() {
        return new ChangePartnerPresenter(this, this);
    }
    @Override
    public void start() {
    }
    @Override
    public int getTitleResId() {
        return R.string.change_partner_config;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        taxPoint = intent.getStringExtra("taxPoint");
        allowWithdraw = intent.getStringExtra("allowWithdraw");
        subUserId = intent.getStringExtra("subUserId");
        rowsBeans = intent.getParcelableArrayListExtra("fenrunBean");
        if (rowsBeans == null) rowsBeans = new ArrayList<>();

        // Any label other than the exact "允许提现" text counts as not allowed, so an unexpected label
        // gives "0".
        withdrawFlag = allowWithdraw.equals("允许提现")?"1":"0";//存储默认值

        //提现
        cashOutOptions.add("允许提现");
        cashOutOptions.add("不允许提现");

        mRecyclerView.addItemDecoration(new HeaderFooterAdapter.SpaceItemDecoration(16));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // initAdapter must run before the header and footer are attached, since addHeader and
        // addFooter are called on the adapter it creates.
        initAdapter();
        initHeader();
        adapter.addHeader(headerView);
        initFooter();
        adapter.addFooter(footerView);

        // This relies on initHeader having already set addedPackageText; moving it above
        // initHeader would dereference a null field.
        if (rowsBeans == null || rowsBeans.size() == 0){
            addedPackageText.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_partner_config;
    }

    private void initAdapter() {
        adapter = new ChangePartnerConfigAdapter(rowsBeans,this);
        adapter.setOnItemClickListener(new ResultCallback(){
            @Override
            public void onResult(int id) {

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.item_change_partner_config_header,null);

        invoiceTaxPointLayout = (LinearLayout) headerView.findViewById(R.id.ll_invoice_tax_point);
        taxPointEdit = (EditText) headerView.findViewById(R.id.ed_invoice_tax_point);
        cashOutText = (TextView) headerView.findViewById(R.id.tv_setting_cash_out);
        fenrunRulesText = (TextView) headerView.findViewById(R.id.tv_fenrun_rules);
        addedPackageText = (TextView) headerView.findViewById(R.id.tv_added_package);

        taxPointEdit.setText(taxPoint);
        cashOutText.setText(allowWithdraw);

        cashOutText.setOnClickListener(this);
        fenrunRulesText.setOnClickListener(this);

        // The tax point row is only hidden, not removed, when glevel is not 1; the edit text still
        // holds the value from the intent and is still validated and sent on complete.
        if (1 != UserSession.getInstance().getUserBean().getGlevel()){
            invoiceTaxPointLayout.setVisibility(View.GONE);
        }
    }
    private void initFooter() {
        footerView = LayoutInflater.from(this).inflate(R.layout.item_change_partner_config_footer,null);

        completeText = (TextView)footerView.findViewById(R.id.tv_complete);
        completeText.setOnClickListener(this);
    }


    @Override
    public void onSaveSuccess() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1 comes from both the header's add link (type "1") and the adapter's edit
        // link (type "2"), so both flows end here; other result codes, such as a cancelled screen,
        // leave the list unchanged.
        if(resultCode == 2 && requestCode == 1){

            ProfitConfigBean.RowsBean rowsBean = intent.getParcelableExtra("rowsBean");
            //移除列表中已存在的同类型分润对象
            if (rowsBeans.size() != 0) {
                for (int i = 0;i < rowsBeans.size(); i++){
                    // Entries are matched by physnType, so a new or edited rule replaces the old
                    // one of the same type rather than being listed twice.
                    if ( rowsBeans.get(i).getPhysnType().equals(rowsBean.getPhysnType()))
                        rowsBeans.remove(i);
                }
            }
            // rowsBeans is never null here; initData replaces a missing list with an empty one.
            rowsBeans.add(rowsBean);//把新增的分润对象添加进对象列表

            //计算分润对象是否存在 并设置分润规则添加栏可见
            if (rowsBeans != null && rowsBeans.size() != 0){
                // After an add the list always has at least one entry, so in practice this branch
                // shows the rules label.
                addedPackageText.setVisibility(View.VISIBLE);
            }else addedPackageText.setVisibility(View.GONE);

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The three cases match ids registered in initHeader and initFooter; clicks on any
            // other view fall through and do nothing.
            case R.id.tv_setting_cash_out:
                showCashOutPicker(cashOutOptions);
                break;
            case R.id.tv_fenrun_rules:
                Intent intent = new Intent(this,AddFenLunActivity.class);
                intent.putExtra("type","1");
                // Request code 1 must match the check in onActivityResult, or the returned rule
                // would be ignored.
                startActivityForResult(intent,1);
                break;
            case R.id.tv_complete:
                String taxPoint = taxPointEdit.getText().toString();
                // On a failed check, checkTaxPoint has already shown a toast, so this returns
                // silently and nothing is saved.
                if (!checkTaxPoint(taxPoint))return;

                StringBuilder stringBuilder = new StringBuilder();
                JSONObject jsonObject = new JSONObject();//新建一个json对象方便后面put键值对数据
                String str;
                try {
                    stringBuilder.append("{");
                    // Builds the merged rule string by stripping braces from each value and
                    // joining them. For example, values {"a":1} and {"b":2} become {"a":1,"b":2}.
                    // An empty list yields "{}".
                    for (int i = 0; i < rowsBeans.size(); i++) {
                        // JSONObject.put overwrites the value on a repeated key, so this map keeps
                        // one config ID per physnType.
                        jsonObject.put(rowsBeans.get(i).getPhysnType(),rowsBeans.get(i).getConfigID());//把分润对象类型和对应的配置ID放入json对象
                        // Only the outer braces are meant to be removed, but replace strips every
                        // brace, including those inside nested objects within a value.
                        str = rowsBeans.get(i).getValue();
                        str = str.replace("{","");
                        str = str.replace("}","");
                        stringBuilder.append(i==rowsBeans.size()-1?str+"}":(str+","));
                    }
                    if (rowsBeans.size() == 0) stringBuilder.append("}");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ((ChangePartnerContract.Presenter) presenter).saveConfig(subUserId, stringBuilder.toString(),withdrawFlag,taxPoint,jsonObject.toString());
                break;
        }
    }

    /**
     * 检查开票点
     */
    private boolean checkTaxPoint(String subTaxPoint) {
        // Returns true when the text is empty, equals 0, or lies in the allowed range; otherwise
        // it shows a toast and returns false.
        String info="";
        if (TextUtils.isEmpty(subTaxPoint)) {
            return true;
        } else {
            // With matches(), the whole string must be digits, so "5.5" or "-3" gives the "请输入整数"
            // toast.
            Pattern pattern = Pattern.compile("[0-9]*$");
            Matcher isNum = pattern.matcher(subTaxPoint);
            if (isNum.matches()) {
                if (Integer.valueOf(subTaxPoint) == 0) {
                    return true;
                } else {
                    // A userFlag of 3 allows 3 to 20, and any other flag allows 3 to 10. For
                    // example, "15" passes for flag 3 but gives the "范围必须为3-10" toast for any
                    // other flag, and "2" fails for both.
                    if (3 == UserSession.getInstance().getUserBean().getUserFlag()) {
                        if (Integer.valueOf(subTaxPoint) > 20 || Integer.valueOf(subTaxPoint) < 3) {
                            info = "范围必须为3-20";
                        } else {
                            return  true;
                        }
                    } else {
                        if (Integer.valueOf(subTaxPoint) > 10 || Integer.valueOf(subTaxPoint) < 3) {
                            info = "范围必须为3-10";
                        } else {
                            return  true;
                        }
                    }
                    showToast(info);
                }
            }else {
                info = "请输入整数";
                showToast(info);
            }
        }
        return false;
    }

    /**
     * Shows a one-level wheel picker over the given labels; only the first-level index is used.
     */
    private void showCashOutPicker(ArrayList<String > cashouts){
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ChangePartnerConfigActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                cashOutText.setText(cashOutOptions.get(options1));
                // options1 indexes cashOutOptions, so 0 ("允许提现") sets "1" and 1 ("不允许提现") sets
                // "0".
                withdrawFlag = options1 ==0 ?"1":"0";//0:不允许提现  1:允许提现
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.common_tv_gray))//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setLabels("", "", "")//设置选择的三级单位
                .isCenterLabel(false)
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)
                .isDialog(false)
                .isRestoreItem(true)//恢复选中项
                .build();

        pvOptions.setPicker(cashouts, null, null);
        pvOptions.show();
    }
}
