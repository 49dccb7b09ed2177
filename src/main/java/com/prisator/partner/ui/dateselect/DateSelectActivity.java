/*
 * Screen for choosing either a month or a start-and-end day range with a single DatePicker.
 * dateType records which text field the picker writes to: 1 is the month field, 2 the start day,
 * and 3 the end day. Tapping a field highlights it, resets the picker to today and shows it, and
 * each picker change is formatted into the field that dateType selects. The title bar's right
 * action returns the month with result code 2, or the ordered range with result code 3, on the
 * launching intent.
 */
package com.prisator.partner.ui.dateselect;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *  选择时间页
 */
public class DateSelectActivity extends BaseTitleActivity implements DateSelectContract.DateSelectView {


    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_day_start)
    TextView tvDayStart;
    @BindView(R.id.tv_day_ends)
    TextView tvDayEnds;
    @BindView(R.id.ll_day)
    LinearLayout llDay;
    @BindView(R.id.date_picker)
    DatePicker datePicker;

    //默认是月
    int dateType = 1;
    /**
     * Reset to the current moment on each initDatePicker call; it supplies the default day and the
     * picker's maximum date.
     */
    private Calendar calendar;
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private SimpleDateFormat monthFormat;
    private SimpleDateFormat dayFormat;


    protected DateSelectContract.DateSelectPresenter createPresenterImpl() {
        return new DateSelectPresenterImpl(this, this);
    }

    @Override
    public void start() {

    }
    @Override
    public int getTitleResId() {
        return R.string.select_time;
    }

    @Override
    public void initData() {
        setRightText(R.string.complete);
    }

    @Override
    public void initListener() {
        // Both formats must exist before initDatePicker runs, because it formats the month field
        // and its change listener uses both of them.
        dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        monthFormat = new SimpleDateFormat("yyyy-MM");

        tintDividers(datePicker);
        initDatePicker();

        // An extra value of 1, or no extra at all, opens month mode; any other value opens
        // day-range mode.
        if (1 == getIntent().getIntExtra("dateType", 1)) {
            dateType = 1;
            tvSelect.setText(getString(R.string.month_select));
            tvMonth.setVisibility(View.VISIBLE);
            llDay.setVisibility(View.GONE);
        } else {
            dateType = 2;
            tvSelect.setText(getString(R.string.day_select));
            tvMonth.setVisibility(View.GONE);
            llDay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_date_select;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterImpl();
    }

    @OnClick({R.id.iv_delect, R.id.tv_select, R.id.tv_month, R.id.tv_day_start, R.id.tv_day_ends})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delect:
                // Closing hides the picker and clears all highlights, but dateType keeps its last
                // value, so toRight still uses the mode that value implies.
                datePicker.setVisibility(View.GONE);
                highlightTab(null);
                break;
            //切换选择
            case R.id.tv_select:
                // The mode is read from the toggle's current label, so the label strings decide
                // which way this switch goes.
                if (getString(R.string.month_select).equals(tvSelect.getText().toString())) {
                    dateType = 2;
                    tvSelect.setText(getString(R.string.day_select));
                    tvMonth.setVisibility(View.GONE);
                    llDay.setVisibility(View.VISIBLE);
                } else {
                    dateType = 1;
                    tvSelect.setText(getString(R.string.month_select));
                    tvMonth.setVisibility(View.VISIBLE);
                    llDay.setVisibility(View.GONE);
                }
                // Hides the third spinner of the picker's inner row in month mode and shows it in
                // day mode; this depends on the picker's child layout.
                if (datePicker!=null) {
                    ((ViewGroup)((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(dateType==1?View.GONE:View.VISIBLE);
                }
                break;

            case R.id.tv_month:
                dateType = 1;
                highlightTab(tvMonth);
                showDatePicker();
                break;
            //开始日期
            case R.id.tv_day_start:
                // Seeds an empty field with today so it holds a value even if the picker is never
                // moved; calendar was set by initDatePicker during initListener.
                if (TextUtils.isEmpty(tvDayStart.getText().toString())) {
                    tvDayStart.setText(dayFormat.format(calendar.getTime()));
                }
                dateType = 2;
                highlightTab(tvDayStart);
                showDatePicker();
                break;
            case R.id.tv_day_ends:
                if (TextUtils.isEmpty(tvDayEnds.getText().toString())) {
                    tvDayEnds.setText(dayFormat.format(calendar.getTime()));
                }
                // 3 sends picker changes to the end field; toRight treats 2 and 3 alike as range
                // mode.
                dateType = 3;
                highlightTab(tvDayEnds);
                showDatePicker();
                break;
        }
    }


    private void setSelectedDate(int year, int month, int day) {
    }

    /**
     * 改变日历控件分割线的颜色
     */
    private void tintDividers(DatePicker datePicker) {
        // Assumes the spinner layout, where the first child's first child is a LinearLayout of
        // NumberPickers; any other layout makes these casts throw.
        LinearLayout mSpinners = (LinearLayout) ((LinearLayout) datePicker.getChildAt(0)).getChildAt(0);
        for (int spinnerIndex = 0; spinnerIndex < mSpinners.getChildCount(); spinnerIndex++) {
            NumberPicker picker = (NumberPicker) mSpinners.getChildAt(spinnerIndex);
            // Finds NumberPicker's private selection divider field by reflection and replaces its
            // drawable with a solid color; reflection failures are printed and the loop goes on to
            // the next picker.
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        Drawable colorDrawable = new ColorDrawable(Color.parseColor("#555555"));
                        pf.set(picker, colorDrawable);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }


    /**
     * 选中
     */
    private void highlightTab(TextView tv) {

        // Every field is first reset to gray, underlined and enabled, so passing null clears all
        // highlights.
        tvMonth.setTextColor(getResources().getColor(R.color.common_tv_gray));
        tvMonth.setBackgroundResource(R.drawable.bottom_line);
        tvMonth.setEnabled(true);
        tvDayStart.setTextColor(getResources().getColor(R.color.common_tv_gray));
        tvDayStart.setBackgroundResource(R.drawable.bottom_line);
        tvDayStart.setEnabled(true);
        tvDayEnds.setTextColor(getResources().getColor(R.color.common_tv_gray));
        tvDayEnds.setBackgroundResource(R.drawable.bottom_line);
        tvDayEnds.setEnabled(true);

        if (tv != null) {
            tv.setTextColor(getResources().getColor(R.color.common_tv_blue));
            tv.setBackgroundResource(R.drawable.bottom_line_blue);
            // Disabling the chosen field blocks further clicks on it until another field or the
            // close button enables it again.
            tv.setEnabled(false);
        }
    }

    private void initDatePicker() {
        // Each call starts again from the current time, so opening the picker resets it to today
        // and rewrites the month field with the current month.
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

//将日期格式化
        String dateString = monthFormat.format(calendar.getTime());
        tvMonth.setText(dateString);
        setSelectedDate(currentYear, currentMonth, currentDay);

        // The range runs from the epoch to now, so future dates cannot be picked.
        datePicker.setMinDate(0);
        datePicker.setMaxDate(calendar.getTimeInMillis());
        if (datePicker!=null) {
            ((ViewGroup)((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(dateType==1?View.GONE:View.VISIBLE);
        }

        // init sets the shown date and replaces the change listener each time this method runs.
        datePicker.init(currentYear, currentMonth, currentDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // Builds a date from the picked values; the month is zero-based in both DatePicker
                // and Calendar, so picking March gives 2, which formats as 03.
                Calendar c = Calendar.getInstance();
                c.set(year, month, dayOfMonth);

                TextView tv;
                SimpleDateFormat format = null;
                switch (dateType) {
                    case 1:
                        tv = tvMonth;
                        format = monthFormat;
                        break;
                    case 2:
                        tv = tvDayStart;
                        format = dayFormat;
                        break;
                    case 3:
                        tv = tvDayEnds;
                        format = dayFormat;
                        break;
                    default:
                        // Any other dateType leaves all fields unchanged.
                        return;

                }
                //将修改后的时间再次格式化成字符串
                tv.setText(format.format(c.getTime()));


            }
        });


    }

    private void showDatePicker() {
        if (datePicker.getVisibility() != View.VISIBLE) {
            datePicker.setVisibility(View.VISIBLE);
        }
        // The picker always restarts at today rather than at the field's current value.
        initDatePicker();
    }

    @Override
    public void toRight() {
        showToast("完成");
        // The result reuses the launching intent, so its incoming extras are returned along with
        // the chosen dates.
        Intent intent = getIntent();

        // Month mode returns the month text under the date key with result code 2.
        if (dateType == 1) {
            if (TextUtils.isEmpty(tvMonth.getText().toString())) {
                showToast("请选择时间");
                return;
            }
            intent.putExtra("date", tvMonth.getText().toString());
            setResult(2, intent);
        } else {
            if (TextUtils.isEmpty(tvDayStart.getText().toString())) {
                showToast("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(tvDayEnds.getText().toString())) {
                showToast("请选择结束时间");
                return;
            }
            // If a parse throws, the value that was not parsed keeps the current time set here.
            Date pre = new Date();
            Date next = new Date();

            try {
                 pre = dayFormat.parse(tvDayStart.getText().toString());
                 next = dayFormat.parse(tvDayEnds.getText().toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The earlier date is returned as startDate, so a start on the 10th and an end on the
            // 1st of the same month are swapped; equal dates take the else branch with the same
            // result.
            if (pre.getTime() < next.getTime()) {
                intent.putExtra("startDate", tvDayStart.getText().toString());
                intent.putExtra("endDate", tvDayEnds.getText().toString());
            } else {
                intent.putExtra("startDate", tvDayEnds.getText().toString());
                intent.putExtra("endDate", tvDayStart.getText().toString());
            }
            setResult(3, intent);
        }
        // Reached only after a result is set; failed checks return early and leave the screen
        // open.
        finish();


    }

}
