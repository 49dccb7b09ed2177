/* Small replacement for the intsig ID-card scan SDK (com.intsig.idcardscan.sdk), which is not served here. */
package com.intsig.idcardscan.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the SDK's camera + OCR screen (that part is device work and is not rebuilt): a
 * form for the card side, name, id number and validity. Confirm writes a placeholder card JPEG
 * into the EXTRA_KEY_IMAGE_FOLDER folder and returns RESULT_OK with EXTRA_KEY_RESULT = a
 * ResultData; cancel or back returns RESULT_CANCELED without data. The colour, app-key and
 * complete-card extras are accepted and ignored.
 */
public class ISCardScanActivity extends Activity {

    private static final String EXTRA_KEY_IMAGE_FOLDER = "EXTRA_KEY_IMAGE_FOLDER";
    private static final String EXTRA_KEY_TIPS = "EXTRA_KEY_TIPS";
    private static final String EXTRA_KEY_RESULT = "EXTRA_KEY_RESULT";
    private static final String EXTRA_KEY_RESULT_ERROR_CODE = "EXTRA_KEY_RESULT_ERROR_CODE";

    private RadioButton frontButton;
    private EditText nameInput;
    private EditText idInput;
    private EditText validityInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = dp(16);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(pad, pad, pad, pad);

        String tips = getIntent().getStringExtra(EXTRA_KEY_TIPS);
        TextView tipsView = new TextView(this);
        tipsView.setText(TextUtils.isEmpty(tips) ? "身份证识别" : tips);
        tipsView.setTextSize(18);
        form.addView(tipsView);

        RadioGroup side = new RadioGroup(this);
        side.setOrientation(RadioGroup.HORIZONTAL);
        frontButton = new RadioButton(this);
        frontButton.setId(View.generateViewId());
        frontButton.setText("正面");
        frontButton.setTag("front");
        RadioButton backButton = new RadioButton(this);
        backButton.setId(View.generateViewId());
        backButton.setText("背面");
        backButton.setTag("back");
        side.addView(frontButton);
        side.addView(backButton);
        form.addView(side);

        nameInput = input("姓名", "name");
        idInput = input("身份证号", "id");
        validityInput = input("有效期，如 2015.03.01-2035.03.01", "validity");
        form.addView(nameInput);
        form.addView(idInput);
        form.addView(validityInput);

        side.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showFieldsForSide();
            }
        });
        boolean back = tips != null && (tips.contains("背面") || tips.contains("反面") || tips.contains("国徽"));
        side.check(back ? backButton.getId() : frontButton.getId());
        showFieldsForSide();

        Button confirm = new Button(this);
        confirm.setText("确认");
        confirm.setTag("confirm");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        form.addView(confirm);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setTag("cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        form.addView(cancel);

        ScrollView scroll = new ScrollView(this);
        scroll.setBackgroundColor(Color.WHITE);
        scroll.addView(form);
        setContentView(scroll);
    }

    private EditText input(String hint, String tag) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        edit.setSingleLine(true);
        edit.setTag(tag);
        return edit;
    }

    private void showFieldsForSide() {
        boolean front = frontButton.isChecked();
        nameInput.setVisibility(front ? View.VISIBLE : View.GONE);
        idInput.setVisibility(front ? View.VISIBLE : View.GONE);
        validityInput.setVisibility(front ? View.GONE : View.VISIBLE);
    }

    private void confirm() {
        boolean front = frontButton.isChecked();
        String name = nameInput.getText().toString().trim();
        String id = idInput.getText().toString().trim();
        String validity = validityInput.getText().toString().trim();
        if (front && TextUtils.isEmpty(id)) {
            Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!front && !validity.matches(".+-.+")) {
            Toast.makeText(this, "请输入有效期，如 2015.03.01-2035.03.01", Toast.LENGTH_SHORT).show();
            return;
        }
        File image;
        try {
            image = writeCardImage(front, front ? name + "  " + id : validity);
        } catch (IOException e) {
            Intent error = new Intent();
            error.putExtra(EXTRA_KEY_RESULT_ERROR_CODE, CommonUtil.ERROR_IMAGE_WRITE);
            setResult(RESULT_CANCELED, error);
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_KEY_RESULT, new ResultData(front, front ? name : null, front ? id : null,
                front ? null : validity, image.getAbsolutePath()));
        setResult(RESULT_OK, data);
        finish();
    }

    /** A card-sized placeholder JPEG with the entered text, in the requested folder. */
    private File writeCardImage(boolean front, String text) throws IOException {
        String folderPath = getIntent().getStringExtra(EXTRA_KEY_IMAGE_FOLDER);
        File folder = folderPath != null ? new File(folderPath) : new File(getCacheDir(), "idcardscan");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        Bitmap bitmap = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(front ? 0xFFE8EEF4 : 0xFFEEF4E8);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(36);
        canvas.drawText(front ? "身份证正面（替代图片）" : "身份证背面（替代图片）", 40, 80, paint);
        canvas.drawText(text, 40, 160, paint);
        File file = new File(folder, (front ? "front" : "back") + "_trim.jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return file;
    }

    private int dp(float value) {
        return (int) (0.5f + value * getResources().getDisplayMetrics().density);
    }
}
