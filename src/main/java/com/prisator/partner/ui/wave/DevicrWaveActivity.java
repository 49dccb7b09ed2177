package com.prisator.partner.ui.wave;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.prisator.partner.R;
import com.prisator.partner.bean.ListPhysnRpcBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.device.record.WaveRecordActivity;
import com.prisator.partner.ui.wave.list.DevicrWaveListActivity;

/**
 * Device transfer entry: the user gives a range of device numbers and a bind status, and the
 * matching devices of the signed-in user open in the transfer list. The title's right-hand text
 * opens the transfer records.
 */
public class DevicrWaveActivity extends BaseTitleActivity implements DevicrWaveContract.View, View.OnClickListener {

    private EditText startPhysnEdit, endPhysnEdit;
    private RadioButton boundButton;
    /**
     * The bind status of the last query, handed on with its rows.
     */
    private String bindStatus;

    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        return R.string.home_equipment_fluctuate;
    }

    @Override
    public void initData() {
        startPhysnEdit = findViewById(R.id.ed_start);
        endPhysnEdit = findViewById(R.id.ed_end);
        boundButton = findViewById(R.id.rb_bound);
        // The title's right-hand text leads to the transfer records (toRight).
        setRightText(R.string.wave_record);
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_wave;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new DevicrWavePresenter(this, this);
    }

    @Override
    public void toRight() {
        super.toRight();
        // isNewOeder is passed on unchanged and defaults to false.
        startActivity(new Intent(this, WaveRecordActivity.class)
                .putExtra("isNewOeder", getIntent().getBooleanExtra("isNewOeder", false)));
    }

    @Override
    public void onClick(View v) {
        // Both ends of the range are needed; otherwise nothing is sent.
        String startPhysn = startPhysnEdit.getText().toString().trim();
        String endPhysn = endPhysnEdit.getText().toString().trim();
        if (TextUtils.isEmpty(startPhysn) || TextUtils.isEmpty(endPhysn)) {
            showToast(getString(R.string.input_device_num));
            return;
        }
        // Kept in a field so the result handler can pass it on with the rows. "1" is bound, "2"
        // unbound.
        bindStatus = boundButton.isChecked() ? "1" : "2";
        ((DevicrWaveContract.Presenter) presenter).queryDevices(startPhysn, endPhysn, bindStatus);
    }

    @Override
    public void onDevicesLoaded(ListPhysnRpcBean bean) {
        // A null or empty answer gives a toast and opens no list.
        if (bean.getRows() == null || bean.getRows().isEmpty()) {
            showToast(getString(R.string.no_device));
            return;
        }
        Intent intent = new Intent(this, DevicrWaveListActivity.class);
        // The rows travel as a Parcelable list. The list screen reads "rowsBeans" and
        // "bindStatus".
        intent.putParcelableArrayListExtra("rowsBeans", bean.getRows());
        intent.putExtra("bindStatus", bindStatus);
        startActivity(intent);
    }
}
