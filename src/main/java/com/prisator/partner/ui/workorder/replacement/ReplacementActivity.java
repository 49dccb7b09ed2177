/*
 * Replaces a terminal's fuselage number. The old number is typed in and the new one comes from a
 * QR scan, which onActivityResult parses into newPhysn and md5 in one of three ways: directly,
 * through parseUrl, or by asking the presenter to expand a short link whose reply comes back
 * through showExpandUrl into parseUrl. The confirm button sends both numbers and the code to the
 * presenter.
 */
package com.prisator.partner.ui.workorder.replacement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.config.AppConfig;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.zxing.activity.CaptureActivity;

public class ReplacementActivity extends BaseTitleActivity implements ReplacementContract.ReplacementView {

    @BindView(R.id.ed_old_fuselage_num)
    EditText edOldFuselageNum;
    @BindView(R.id.tv_new_fuselage_num)
    TextView tvNewFuselageNum;
    @BindView(R.id.tv_work_order_confirm)
    TextView tvWorkOrderConfirm;

    private String merchNo;
    /**
     * Set only by a successful scan parse; null until then, and it keeps its last value when a
     * later scan is rejected.
     */
    private String newPhysn;
    /**
     * Set to an empty string by the path-form scan, which makes the presenter leave md5 out of the
     * request.
     */
    private String md5;

    protected ReplacementContract.ReplacementPresenter newPresenter() {
        return new ReplacementPresenterImpl(this);
    }

    @Override
    public int getTitleResId() {
        return R.string.work_order_detail;
    }

    @Override
    public void start() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        merchNo = getIntent().getStringExtra("merchNo");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_replacement;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4112 equals the 0x1010 request code used to launch CaptureActivity, so only that scan is
        // handled; cancelled or other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 4112) {
            //返回代码
            String urlCode;
            //获取扫描结果
            Bundle bundle = data.getExtras();
            urlCode = bundle.getString("result");
            if (!TextUtils.isEmpty(urlCode)) {
                // Query form, e.g. prefix + "?sn=ABC&ac=XYZ" leaves "sn=ABC&ac=XYZ", which is
                // split on "&" into newPhysn "ABC" and md5 "XYZ"; with fewer than two parts it
                // falls through to the error toast.
                if (urlCode.startsWith("https://t.terminal.example/radio/")) {
                    urlCode = urlCode.replace("https://t.terminal.example/radio/?", "");

                    String[] strings = urlCode.split("&");
                    if (strings.length >= 2) {
                        newPhysn = strings[0].replace("sn=", "");
                        md5 = strings[1].replace("ac=", "");
                        tvNewFuselageNum.setText(newPhysn);
                        return;
                    }
                } else if (urlCode.startsWith("https://mf.terminal.example/sqr")) {
                    urlCode = urlCode.replace("https://mf.terminal.example/sqr?", "");
                    String[] strings = urlCode.split("&");
                    if (strings.length >= 2) {
                        newPhysn = strings[0].replace("sn=", "");
                        md5 = strings[1].replace("ac=", "");
                        tvNewFuselageNum.setText(newPhysn);
                        return;
                    }
                } else if (urlCode.contains("8g.cn/a/")) {
                    String[] strings = urlCode.split("/");
                    newPhysn = strings[strings.length - 1];
                    md5 = "";
                    tvNewFuselageNum.setText(newPhysn);
                    return;

                } else if (urlCode.contains("8g.cn")) {
                    showToast("包含");
                    ((ReplacementContract.ReplacementPresenter) presenter).expandShortUrl(urlCode);
                    return;
                } else if (urlCode.contains(AppConfig.wsHost)) {
                    parseUrl(urlCode);
                    return;
                }

            }
            // Reached on an empty result, an unknown URL shape, or a query form missing its second
            // part.
            showToast("二维码有误");
            return;

        }
    }

    @OnClick({R.id.tv_new_fuselage_num, R.id.tv_work_order_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new_fuselage_num:
                Intent intent = new Intent(this, CaptureActivity.class);
                intent.putExtra("title", getString(R.string.replacement));
                startActivityForResult(intent, 0x1010);
                break;
            case R.id.tv_work_order_confirm:
                // Trimmed here and upper-cased when sent, so " ab12 " goes out as "AB12" together
                // with whatever the last scan left in newPhysn and md5.
                String orgPhysn = edOldFuselageNum.getText().toString().trim();

                if (TextUtils.isEmpty(orgPhysn)) {
                    showToast("请输入旧机身号");
                    return;
                }

                ((ReplacementContract.ReplacementPresenter) presenter).changePhysn(orgPhysn.toUpperCase(), newPhysn, md5);
                break;
        }
    }

    /**
     * Expects a "?" followed by at least two "&" parameters, the second ending in
     * ".../<number>/<code><5 chars>". For example, "x?a=1&p/SN9/ABCD.html" gives newPhysn "SN9"
     * and md5 "ABCD". Shows the error toast if a part is missing or the last segment has fewer
     * than five characters.
     */
    private void parseUrl(String s) {
        String physn;
        String code;
        try {
            s = s.split("\\?")[1];
            String[] strings1 = s.split("&");
            // Takes the second "&" parameter's "/" segments: the next-to-last is the number, and
            // the last minus its final five characters is the code.
            String[] strings = strings1[1].split("/");
            physn = strings[strings.length - 2];
            code = strings[strings.length - 1].substring(0, strings[strings.length - 1].length() - 5);
        } catch (IndexOutOfBoundsException e) {
            showToast("二维码有误");
            return;
        }
        // Fields change only after the whole parse succeeds.
        newPhysn = physn;
        md5 = code;

        tvNewFuselageNum.setText(newPhysn);

    }

    @Override
    public void showExpandUrl(BResponse response) {
        // The expanded URL comes back in ret_msg and is parsed like a wsHost link.
        parseUrl(response.getRet_msg());
    }

    @Override
    public void onChangeSuccess(BResponse response) {
        showToast("换机成功");
    }
}
