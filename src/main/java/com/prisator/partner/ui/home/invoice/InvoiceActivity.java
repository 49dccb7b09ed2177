/*
 * Runs an invoice form. It keeps a derived total current as the user types, lets the user pick a
 * date and an image, and hands every field to the presenter on submit. The "subject" extra chooses
 * the title suffix and travels with the submission and to the record screen. Watchers on the
 * amount, numb and count fields trim input and recompute the total. Gallery results reach the
 * presenter as a path, "data" bitmaps reach it as a bitmap, and showPhoto decodes a path into the
 * image view.
 */
package com.prisator.partner.ui.home.invoice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.prisator.partner.R;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.FileUtils;
import com.prisator.partner.utils.TimePickerHelper;
import com.prisator.partner.utils.UriUtils;

import java.math.BigDecimal;
import java.util.Date;

public class InvoiceActivity extends BaseTitleActivity implements InvoiceContract.View2 {


    @BindView(R.id.titlelayout)
    RelativeLayout titlelayout;
    @BindView(R.id.edt_invoice_amount)
    EditText edtInvoiceAmount;
    @BindView(R.id.edt_invoice_numb)
    EditText edtInvoiceNumb;
    @BindView(R.id.edt_invoice_count)
    EditText edtInvoiceCount;
    @BindView(R.id.edt_invoice_amount_total)
    TextView edtInvoiceAmountTotal;
    @BindView(R.id.edt_invoice_start)
    EditText edtInvoiceStart;
    @BindView(R.id.edt_invoice_end)
    EditText edtInvoiceEnd;
    @BindView(R.id.edt_invoice_company)
    EditText edtInvoiceCompany;
    @BindView(R.id.edt_invoice_date)
    TextView edtInvoiceDate;
    @BindView(R.id.edt_invoice_express)
    EditText edtInvoiceExpress;
    @BindView(R.id.edt_invoice_express_numb)
    EditText edtInvoiceExpressNumb;
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Built in initData. The date click in onViewClicked relies on it existing.
     */
    private TimePickerView datePicker;
    /**
     * Set from the intent in initData. It must be present, because initData calls equals on it
     * directly.
     */
    private String subject;

    /**
     * The subject extra set here is read back in initData.
     */
    public static void start(Context context, String subject) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        intent.putExtra("subject", subject);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected newPresenter, so a subclass can change the presenter without
        // overriding this.
        return newPresenter();
    }

    protected InvoiceContract.Presenter newPresenter() {
        return new InvoiceSubmitPresenter(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void initData() {
        subject = getIntent().getStringExtra("subject");
        String title = "";
        // "1001" picks the first suffix and every other value picks the second.
        if(subject.equals("1001")){
            title = "-示例甲";
        }
        else {
            title = "-示例乙";
        }

        setTitleText(getString(R.string.submit_invoice)+title);

        // The picker is built once. Each chosen date is formatted through DateUtils into
        // edtInvoiceDate.
        datePicker = TimePickerHelper.getInstance().showTimePicker(this, true, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                edtInvoiceDate.setText(DateUtils.formatDate(date.getTime()));
            }
        });

        // onTextChanged trims the input and afterTextChanged recomputes the total. A setText
        // inside formatAmountInput re-enters this watcher, but the corrected text then passes
        // every check unchanged, so the recursion stops after one pass.
        edtInvoiceAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                formatAmountInput(edtInvoiceAmount, content);
            }

            @Override
            public void afterTextChanged(Editable s) {

                updateTotal();
            }
        });
        // Applies the same input rules as the amount field.
        edtInvoiceNumb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                formatAmountInput(edtInvoiceNumb, content);
            }

            @Override
            public void afterTextChanged(Editable s) {

                updateTotal();
            }
        });
        // Count gets no trimming, only a recompute, which is why its parse in updateTotal is
        // caught.
        edtInvoiceCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                updateTotal();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice;
    }

    /**
     * Empty text is left alone. A leading "." is cleared, so ".5" becomes "". A leading "00"
     * collapses to "0". More than two decimals are cut, so "12.345" becomes "12.34". After each
     * change the cursor goes to the end.
     */
    private void formatAmountInput(EditText et, String content) {

        if(TextUtils.isEmpty(content))
            return;
        if (content.startsWith(".")) {

            et.setText("");
            return;
        }
        // Only a double zero triggers this, so "05" passes through unchanged.
        if (content.startsWith("00")) {

            et.setText("0");
            et.setSelection("0".length());
            return;
        }

        // 最多保留两位小数
        if (content.contains(".") && (content.length() - 1 - content.indexOf(".") > 2)) {
            // For "12.345", indexOf(".") is 2 and 6 - 1 - 2 = 3 > 2, so substring(0, 5) gives
            // "12.34".
            String newContent = content.substring(0, content.indexOf(".") + 3);
            et.setText(newContent);
            et.setSelection(newContent.length());
        }
    }


    /**
     * One handler serves four ids and branches on the clicked view's id.
     */
    @OnClick({R.id.iv_take_photo, R.id.btn_next, R.id.edt_invoice_date,R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_take_photo:

                // Opens the image gallery under request code 1, which onActivityResult handles.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_next:

                // Every field is read as a raw string, empty ones included, and passed in this
                // order with subject.
                String invoiceAmount = edtInvoiceAmount.getText().toString();
                String invoiceNumb = edtInvoiceNumb.getText().toString();

                String invoiceCount = edtInvoiceCount.getText().toString();
                String invoiceAmountTotal = edtInvoiceAmountTotal.getText().toString();


                String invoiceStart = edtInvoiceStart.getText().toString();
                String invoiceEnd = edtInvoiceEnd.getText().toString();
                String invoiceCompany = edtInvoiceCompany.getText().toString();
                String invoiceDate = edtInvoiceDate.getText().toString();

                String invoiceExpress = edtInvoiceExpress.getText().toString();
                String invoiceExpressNumb = edtInvoiceExpressNumb.getText().toString();

                ((InvoiceContract.Presenter) presenter).submitInvoice(invoiceAmount, invoiceNumb, invoiceCount, invoiceAmountTotal, invoiceStart, invoiceEnd, invoiceCompany, invoiceDate, invoiceExpress, invoiceExpressNumb,subject);
                break;
            case R.id.edt_invoice_date:
                datePicker.show();
                break;
            case R.id.tv_right:
                // The record screen gets the same subject.
                InvoiceRecordActivity.start(this,subject);
                break;
        }
    }


    /**
     * The total is (amount + numb) × count. For amount "10.5", numb "2" and count "3" it is 12.5 ×
     * 3 = 37.5. Any empty field blanks the total instead.
     */
    private void updateTotal() {

        String invoiceAmount = edtInvoiceAmount.getText().toString();
        String invoiceNumb = edtInvoiceNumb.getText().toString();
        String invoiceCount = edtInvoiceCount.getText().toString();

        if (TextUtils.isEmpty(invoiceAmount)) {

            edtInvoiceAmountTotal.setText("");
            return;
        }

        if (TextUtils.isEmpty(invoiceNumb)) {

            edtInvoiceAmountTotal.setText("");
            return;
        }

        if (TextUtils.isEmpty(invoiceCount)) {

            edtInvoiceAmountTotal.setText("");
            return;
        }

        // Only the count parse below is caught. When it fails, the total is blanked and nothing is
        // computed.
        BigDecimal invoiceAmountBigDecimal = new BigDecimal(invoiceAmount);
        BigDecimal invoiceNumbBigDecimal = new BigDecimal(invoiceNumb);
        BigDecimal invoiceCountBigDecimal;
        try {
            invoiceCountBigDecimal = new BigDecimal(invoiceCount);
        } catch (NumberFormatException e) {
            edtInvoiceAmountTotal.setText("");
            return;
        }

        BigDecimal invoiceTotalBigDecimal = invoiceAmountBigDecimal.add(invoiceNumbBigDecimal).multiply(invoiceCountBigDecimal);
        String invoiceTotal = invoiceTotalBigDecimal.toString();
        edtInvoiceAmountTotal.setText("" + invoiceTotal);

    }



    @Override
    public void showPhoto(String path) {
        // If decoding yields null, the image view keeps its current picture.
        Bitmap bm = FileUtils.decodeBitmap(path);
        if (bm != null) {
            ivTakePhoto.setImageBitmap(bm);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. Each case acts only when data and its contents are non-null.
        switch (requestCode) {

            // Gallery pick. The path is resolved and handed to the presenter.
            case 1:
                if (data != null) {
                    // 获取返回的数据，这里是android自定义的Uri地址
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        // getPath may copy the picture into the cache, so it is asked once.
                        String imagePath = UriUtils.getPath(selectedImage);
                        if (imagePath == null) {
                            // 无法解析时直接使用uri的路径
                            imagePath = selectedImage.getPath();
                        }
                        ((InvoiceContract.Presenter) presenter).handleImagePath(imagePath);

                    }

                }
                break;

            // Reads the bitmap under the "data" extra, the key camera capture intents use for a
            // thumbnail. It shows the bitmap and passes it to the presenter.
            case 3:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {

                        Bitmap photo = extras.getParcelable("data");
                        ivTakePhoto.setImageBitmap(photo);
                        ((InvoiceContract.Presenter) presenter).handleImageBitmap(photo);
                    }

                }


        }


        // Called after local handling so the base activity still receives the result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
