/*
 * Vertical timeline: setTimeLines replaces the children with one inflated row per entry, filling
 * description and time. Inside each row it shows a blue point for the first entry and gray points
 * for the rest, and hides the first row's upper and the last row's lower connector. onDraw then
 * paints over the rows using their laid-out positions: a dashed line from the first row's middle
 * to the last row's, and one dot bitmap per row at the first row's left padding.
 */
package com.prisator.partner.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.TimeLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义时间线
 */

public class MyTimeLine extends LinearLayout {
    /**
     * Both dot bitmaps are decoded once in init and reused on every draw.
     */
    private Bitmap blueDot;
    private Bitmap grayDot;
    private Paint paint;
    private List<TimeLine> timeLines;

    /**
     * Converted from dp to pixels when the view is constructed; marginSmall shifts the line ends
     * and dots down by 4 dp.
     */
    private int marginLarge = com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(12.0F);
    private int marginMedium = com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(10.0F);
    private int marginSmall = com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(4.0F);
    private DashPathEffect dashEffect;

    public MyTimeLine(Context context) {
        super(context);
        init();
    }

    public MyTimeLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTimeLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // A LinearLayout without a background skips onDraw, and the dots and line are drawn there.
        setWillNotDraw(false);
        timeLines = new ArrayList<>();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFA3A3A3);
        paint.setAntiAlias(true);
        // Stroke width sets the thickness of the dashed line, 1 dp.
        paint.setStrokeWidth(com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(1.0F));
        blueDot = BitmapFactory.decodeResource(this.getResources(), R.mipmap.gdxq_icon_circle_blue);
        grayDot = BitmapFactory.decodeResource(this.getResources(), R.mipmap.gdxq_icon_circle_gray);
        // Dashes of 6 px followed by 6 px gaps, starting at phase 0.
        dashEffect = new DashPathEffect(new float[]{6, 6}, 0);
    }

    /**
     * Replaces the rows shown with one row per entry.
     */
    public void setTimeLines(ArrayList<TimeLine> timeLines) {
        this.timeLines = timeLines;
        // Clears old rows so repeated calls don't stack new rows under the previous ones.
        removeAllViews();

        //先把实例化的View填满
        for (int i = 0; i < this.timeLines.size(); i++) {
            TimeLine timeLine = this.timeLines.get(i);

            // Inflated without a parent, so the XML root's layout params are not applied; addView
            // gives the row this layout's default params.
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_work_order_time_line, null);
            TextView tv_des = (TextView) inflate.findViewById(R.id.tv_des);
            TextView tv_time = (TextView) inflate.findViewById(R.id.tv_time);
            TextView tv_line_1 = (TextView) inflate.findViewById(R.id.tv_line_1);
            TextView tv_line_2 = (TextView) inflate.findViewById(R.id.tv_line_2);
            ImageView iv_point = (ImageView) inflate.findViewById(R.id.iv_point);
            // With a single entry only this branch runs, so that row keeps its lower connector
            // visible.
            if (i == 0) {
                tv_line_1.setVisibility(View.INVISIBLE);
                iv_point.setImageResource(R.mipmap.gdxq_icon_circle_blue);
            } else {
                if (i == this.timeLines.size() - 1) {
                    tv_line_2.setVisibility(View.INVISIBLE);
                }
                iv_point.setImageResource(R.mipmap.gdxq_icon_circle_gray);
            }
            tv_des.setText(timeLine.getDes());
            tv_time.setText(timeLine.getTime());

            addView(inflate);
        }
        // Requests an onDraw pass; the positions it uses come from the layout that follows the
        // added rows.
        invalidate(); //通知系统去绘制图片,请求重绘
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingTop = 0;

        float paddingLeft = 0;
        int childViewHeight;
        //只有1个元素,直接画点
        if (getChildCount() == 1) {
            View view = getChildAt(0);
            paddingTop = view.getPaddingTop();
            paddingLeft = view.getPaddingLeft();
            childViewHeight = view.getHeight();
        }

        //超过1个元素
        if (getChildCount() > 1) {
            // Once set, the dash effect stays on the shared paint for all later draws.
            paint.setPathEffect(dashEffect);

            View firstView = getChildAt(0);
            paddingTop = firstView.getPaddingTop();
            paddingLeft = firstView.getPaddingLeft();
            childViewHeight = firstView.getHeight();
            // Y is in this view's coordinates: with a 60 px row, a 20 px dot and marginSmall 8,
            // startY = 30 + 10 + 8 = 48; the halves use integer division.
            float startY = childViewHeight / 2 + blueDot.getHeight() / 2 + marginSmall; //小蓝点的高度/2
            View lastView = getChildAt(getChildCount() - 1);
            //线从第一个元素的中点开始,结束到最后一个元素的中点
            float endY = lastView.getTop() - firstView.getTop() + lastView.getHeight() / 2 + blueDot.getHeight() / 2 + marginSmall;//小蓝点的高度/2
            // X runs from the first row's left padding to the last row's left padding.
            canvas.drawLine(paddingLeft, startY, lastView.getPaddingLeft(), endY, paint);
        }

        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            int paddingTop1 = childAt.getPaddingTop();
            int paddingStart = childAt.getPaddingLeft();
            int height = childAt.getHeight();
            if (i == 0) {
                // All dots are centred on the first row's left padding, each in the middle of its
                // own row.
                canvas.drawBitmap(blueDot, paddingLeft - blueDot.getWidth() / 2, height / 2 - blueDot.getHeight() / 2 + marginSmall, paint);
            } else {
                // Gray dots also use the blue dot's width for x; the y offset adds the row's
                // distance from the first row, e.g. 30 − 10 + 120 + 8 = 148 for a 60 px row at top
                // 120.
                canvas.drawBitmap(grayDot, paddingLeft - blueDot.getWidth() / 2, height / 2 - grayDot.getHeight() / 2 + (childAt.getTop() - getChildAt(0).getTop()) + marginSmall, paint);
            }
        }


    }


}
