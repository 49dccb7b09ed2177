/*
 * A form screen with a description field. initData shows the pen hint tvPen while the field is
 * empty and hides it once text is entered. Submit clicks are routed to onViewClicked, and the
 * presenter comes from WorkOrderBasePresenter through newPresenter.
 */
package com.prisator.partner.ui.workorder.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;

public class ProgressAddtionActivity extends BaseTitleActivity implements WorkOrderBaseContract.View2 {
        @BindView(R.id.tv_pen)
        TextView tvPen;
        @BindView(R.id.edt_des)
        EditText edtDes;
        @BindView(R.id.btn_submit)
        Button btnSubmit;

        @OnClick(R.id.btn_submit)
        public void onViewClicked() {
        }

        /**
         * Starts the screen with no extras. Nothing in this class reads the intent.
         */
        public static void start(Context context){
                Intent intent =new Intent(context,ProgressAddtionActivity.class);
                context.startActivity(intent);
        }
        @Override
        public void start() {

        }

        @Override
        public int getTitleResId() {
                return R.string.progress_addtion;
        }

        @Override
        public void initData() {
                edtDes.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                                // Runs after every edit. TextUtils.isEmpty is true for a null or
                                // zero-length Editable, so clearing the field brings the hint
                                // back.
                                if (TextUtils.isEmpty(editable)){
                                        tvPen.setVisibility(View.VISIBLE);
                                }else {
                                        // INVISIBLE rather than GONE keeps the hint's space in the
                                        // layout.
                                        tvPen.setVisibility(View.INVISIBLE);
                                }
                        }
                });
        }


        @Override
        public void initListener() {

        }

        @Override
        public int getLayoutId() {
                return R.layout.activity_progress_addtion;
        }

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
        }

        @Override
        protected BasePresenter createPresenter() {
                return newPresenter();
        }

        /**
         * createPresenter delegates here, and being protected, this factory can be overridden by a
         * subclass.
         */
        protected WorkOrderBaseContract.Presenter newPresenter() {
                return new WorkOrderBasePresenter(this);
        }
}
