/*
 * Draws a doughnut chart. setData stores the slices, raises any slice below a minimum share of the
 * total, and invalidates the view. onMeasure fixes the size, the radius and the pie bounds, and
 * onDraw saves the canvas and runs drawChart. drawChart paints in a fixed order: sectors with
 * background-coloured gaps and an inner hole, then a thin grid circle, then leader lines with
 * amounts and labels, then a unit caption. drawPie must come before drawSliceLabels because it
 * computes each slice's sweepAngle and fills the left and right lists the label pass walks. One
 * shared Paint and Path are reused by every step, so each step sets the paint properties it needs.
 */
package com.prisator.partner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.prisator.partner.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class PieChartView extends View {

    private Paint paint;
    private Path path;
    private int width;
    private int height;
    /**
     * Set in onMeasure to a quarter of the smaller padded dimension; the pie bounds, the grid
     * circle and the label positions all scale from it.
     */
    private int radius; // 半径
    private RectF pieRect;

    /**
     * Canvas from the most recent onDraw; drawChart and drawPie return early while it is null.
     */
    private Canvas canvas;
    /**
     * Slices in drawing order, clockwise from startAngle; setData replaces the contents but keeps
     * this list instance.
     */
    private List<Slice> slices;

    /**
     * Rebuilt by drawPie on every draw. Slices whose mid-angle lies left of the centre go here,
     * and all others go to rightSlices, each list in clockwise order.
     */
    private List<Slice> leftSlices;
    private List<Slice> rightSlices;

    private List<Point> points;

    /**
     * Two text lines drawn inside the inner hole; they are skipped when this is null or when
     * innerRadiusRate is 0.
     */
    private Summary centerLabel;


    /**
     * 每个扇区的缝隙宽度,0时不显示
     */
    private int cellWidth = 5;

    /**
     * Edge point at the first slice's start angle; its gap line is drawn again after all sectors
     * because the last sector paints over it.
     */
    private Point firstPoint;

    /**
     * When the parent gives an AT_MOST limit, each measured dimension is capped at 4 times this
     * value plus padding.
     */
    private static int MAX_CELL_SIZE = 120;

    /**
     * 内圈半径与外圈半径比
     */
    private float innerRadiusRate = 0.6f;

    /**
     * 内部空白圆
     */
    private RectF spareRect;

    /**
     * 网格圆的边距
     */
    private float ringOffset = 20f;

    /**
     * Used for the view fill, the gap lines and the inner hole, which makes the gaps and the hole
     * look empty.
     */
    private int backgroundColor = Color.WHITE;

    private int itemTextSize = 20;
    private int textPadding = 20;
    private int centerTextSize = 30;

    /**
     * 起始的度数
     */
    private int startAngle = -90;

    private int textColor = 0xff333333;
    private int gridColor = 0xffeeeeee;
    private int emptyColor = 0xff3389ff;

    public PieChartView(Context context) {
        super(context);
        initViews();
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    /**
     * Creates the shared drawing objects and the empty lists once, so later code can clear and
     * refill them without null checks.
     */
    private void initViews() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        path = new Path();
        pieRect = new RectF();
        spareRect = new RectF();
        setFocusable(true);
        setFocusableInTouchMode(true);
        slices = new ArrayList<>();
        leftSlices = new ArrayList<>();
        rightSlices = new ArrayList<>();
        points = new ArrayList<>();
    }

    /**
     * Walks rightSlices and then leftSlices, adding each sweepAngle to a running angle that starts
     * at startAngle. This reproduces each slice's mid-angle, because drawPie fills both lists
     * clockwise and every right-side mid-angle comes before every left-side one on that circle.
     * Each leader runs from the grid circle 50 px outward, then horizontally to 98% or 2% of the
     * width.
     */
    private void drawSliceLabels() {

        resetPaint();
        float offsetAngle = startAngle;//饼图起始度数
        final int rightSize = rightSlices.size();

        int rightYInterval = radius * 2;
        if (rightSize > 1) {
            rightYInterval = radius * 2 / (rightSize - 1);
        }

        for (int i = 0; i < rightSize; i++) {

            path.reset();

            Slice slice = rightSlices.get(i);

            // Example: offsetAngle -90 and a 60° slice give a mid-angle of -60, which is up and to
            // the right of the centre.
            final float sumAngle = offsetAngle + slice.sweepAngle / 2;

            // Degrees to radians. In screen coordinates y grows downward, so positive angles run
            // clockwise.
            double arc_conner = 2 * Math.PI * (sumAngle / 360.0);

            int radiusX = width / 2;//半径圆的圆心位置x
            int radiusY = height / 2;//半径圆的圆心位置y

            // Example: radius 150 and ringOffset 20 put this point 170 px from the centre, on the
            // grid circle.
            int radiusXOuter = (int) (radiusX + (radius + ringOffset) * Math.cos(arc_conner));//半径圆弧上一点
            int radiusYOuter = (int) (radiusY + (radius + ringOffset) * Math.sin(arc_conner));

            // Elbow of the leader line, 50 px beyond the grid circle along the mid-angle.
            final float outerOffX = radius + ringOffset + 50f;

            int outerRadiusX = (int) (radiusX + outerOffX * Math.cos(arc_conner));//外框圆周上一点
            int outerRadiusY = (int) (radiusY + outerOffX * Math.sin(arc_conner));

            Point radiusPoint = new Point(radiusXOuter, radiusYOuter);
            Point outerRadiusPoint = new Point(outerRadiusX, outerRadiusY);
            // The horizontal run ends near the right edge, and the amount and label are
            // right-aligned to it.
            Point rightPoint = new Point((int) (width * 0.98f), outerRadiusPoint.y);

            path.moveTo(radiusPoint.x, radiusPoint.y);

            path.lineTo(outerRadiusPoint.x, outerRadiusPoint.y);
            path.lineTo(rightPoint.x, rightPoint.y);


            resetPaint();
            paint.setStrokeWidth(2f);
            paint.setColor(rightSlices.get(i).color);
            paint.setStyle(Paint.Style.STROKE);

            canvas.drawPath(path, paint);

            // Advancing here keeps offsetAngle at the next slice's start, and the left loop
            // carries on from where this loop stops.
            offsetAngle += slice.sweepAngle;

            paint.setTextSize(itemTextSize);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.RIGHT);

            canvas.drawCircle(radiusXOuter, radiusYOuter, 5F, paint);
            paint.setColor(textColor);
            // Shows originalValue rather than value, so the amount is the caller's figure even
            // when setData raised value for display.
            canvas.drawText(FormatUtils.formatAmount(slice.originalValue) + "", rightPoint.x, rightPoint.y - textPadding, paint);
            paint.setTextSize(itemTextSize * 1.1f);
            paint.setColor(textColor);
            // The label baseline sits (itemTextSize + textPadding) * 0.9 below the line; for
            // example, 20 and 20 give 36 px.
            canvas.drawText(slice.label + "", rightPoint.x, rightPoint.y + (itemTextSize + textPadding) * 0.9f, paint);
        }


        final int leftSize = leftSlices.size();
        int leftYInterval = radius * 2;
        if (leftSize > 1) {
            leftYInterval = radius * 2 / (leftSize - 1);
        }

        for (int i = 0; i < leftSize; i++) {

            path.reset();

            Slice slice = leftSlices.get(i);

            final float sumAngle = offsetAngle + slice.sweepAngle / 2;

            double arc_conner = 2 * Math.PI * (sumAngle / 360.0);

            int radiusX = width / 2;//半径圆的圆心位置x
            int radiusY = height / 2;//半径圆的圆心位置y

            int radiusXOuter = (int) (radiusX + (radius + ringOffset) * Math.cos(arc_conner));//半径圆弧上一点
            int radiusYOuter = (int) (radiusY + (radius + ringOffset) * Math.sin(arc_conner));

            final float outerOffX = radius + ringOffset + 50f;

            int outerRadiusX = (int) (radiusX + outerOffX * Math.cos(arc_conner));//外框圆周上一点
            int outerRadiusY = (int) (radiusY + outerOffX * Math.sin(arc_conner));

            Point radiusPoint = new Point(radiusXOuter, radiusYOuter);
            Point outerRadiusPoint = new Point(outerRadiusX, outerRadiusY);
            // Mirror of the right side: the line ends at 2% of the width and the text is
            // left-aligned from there.
            Point leftPoint = new Point((int) (width * 0.02f), outerRadiusPoint.y);


            path.moveTo(radiusPoint.x, radiusPoint.y);

            path.lineTo(outerRadiusPoint.x, outerRadiusPoint.y);
            path.lineTo(leftPoint.x, leftPoint.y);

            resetPaint();
            paint.setStrokeWidth(2f);
            paint.setColor(leftSlices.get(i).color);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.STROKE);


            canvas.drawPath(path, paint);

            offsetAngle += slice.sweepAngle;

            paint.setTextSize(itemTextSize);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.LEFT);

            canvas.drawCircle(radiusXOuter, radiusYOuter, 5F, paint);

            paint.setColor(textColor);
            canvas.drawText(FormatUtils.formatAmount(slice.originalValue) + "", leftPoint.x, leftPoint.y - textPadding, paint);
            paint.setTextSize(itemTextSize * 1.1f);

            paint.setColor(textColor);
            canvas.drawText(slice.label + "", leftPoint.x, leftPoint.y + (itemTextSize + textPadding) * 0.9f, paint);

        }


    }


    /**
     * 绘制网格圆
     */
    private void drawGridCircle() {

        // Keeps the paint left by drawPie and changes only style, width and colour, then draws a 1
        // px ring ringOffset outside the pie.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(gridColor);
        canvas.drawCircle(width / 2, height / 2, radius + ringOffset, paint);

    }

    /**
     * Recomputes the total on every draw, so the sweeps add up to 360° even after setData raised
     * small values.
     */
    private void drawPie() {
        if (canvas == null) return;
        canvas.drawColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);

        double sum = 0;// 获取数值总和
        for (Slice sliceValue : slices) {
            sum += sliceValue.value;
        }
        // Example: values 30, 50 and 100 sum to 180, so scale is 2 and the sweeps are 60°, 100°
        // and 200°. With no slices, scale goes unused because the empty branch draws a full
        // circle.
        double scale = 360 / sum;
        float curStartAngle = startAngle, sweepAngle = 0;
        leftSlices.clear();
        rightSlices.clear();
        points.clear();
        // No data: the whole pie is filled with emptyColor.
        if (slices == null || slices.size() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(emptyColor);
            canvas.drawArc(pieRect, 0, 360, true, paint);
        } else {
            for (Slice sliceValue : slices) {
                // The sweep is stored on the slice so drawSliceLabels can place labels without
                // recalculating it.
                sweepAngle = sliceValue.sweepAngle = (float) (sliceValue.value * scale);
                //绘制扇区缝隙
                double angle1 = 2 * Math.PI * ((90 + curStartAngle) / 360.0);
                // Because sin(90+a) = cos a and -cos(90+a) = sin a, p1 is the pie-edge point at
                // this slice's start angle a.
                Point p1 = new Point((int) (width / 2 + radius * Math.sin(angle1)), (int) (height / 2 - radius * Math.cos(angle1)));
                if (cellWidth > 0) {
                    // Only the first slice starts exactly at startAngle, so firstPoint records the
                    // opening boundary.
                    if (curStartAngle == startAngle) {
                        firstPoint = p1;
                    }
                }

                // Mid-angle of the slice; the sign of its cosine decides which side its label goes
                // on.
                double angleCenter = 2 * Math.PI * ((sweepAngle / 2 + curStartAngle) / 360.0);
                final double centerX = Math.sin(angleCenter);
                final double centerY = Math.cos(angleCenter);

                // -cos > 0 means the mid-point lies left of the centre, and a mid-angle pointing
                // straight up or down goes right. Example: a slice from -90 to 30 has mid-angle
                // -30, whose cos is positive, so it goes right.
                if (-centerY > 0) {
                    leftSlices.add(sliceValue);
                } else {
                    rightSlices.add(sliceValue);
                }

                // 绘制
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(sliceValue.color);

                // 绘制圆弧
                canvas.drawArc(pieRect, curStartAngle, sweepAngle, true, paint);

                curStartAngle = curStartAngle + sweepAngle;

                Log.e("test00", curStartAngle + "," + sweepAngle);

                //避免只有一块时,画斜线挡住
                if (slices.size() > 1) {

                    // A background-coloured line over this slice's start boundary cuts a gap
                    // cellWidth px wide. It is skipped for a single slice so the full circle is
                    // not split.
                    if (cellWidth > 0) {
                        paint.setColor(backgroundColor);
                        paint.setStrokeWidth(cellWidth);
                        canvas.drawLine(getWidth() / 2, getHeight() / 2, p1.x, p1.y, paint);
                    }
                }
            }


            //对首尾的绘制

            if (slices.size() > 1 && cellWidth > 0) {

                // The last sector ends at the start angle and covers half of the first gap line,
                // so that line is drawn again on top.
                if (firstPoint != null) {
                    paint.setColor(backgroundColor);
                    paint.setStrokeWidth(cellWidth);
                    canvas.drawLine(getWidth() / 2, getHeight() / 2, firstPoint.x, firstPoint.y, paint);
                }
            }

        }


        //绘制空白内圆
        paint.setStyle(Paint.Style.FILL);
        // The inner circle in background colour covers the centre of every sector and gap line,
        // leaving a ring. With innerRadiusRate 0 nothing is drawn here and the center label is
        // skipped.
        paint.setColor(backgroundColor);

        if (innerRadiusRate > 0) {
            canvas.drawCircle(width / 2, height / 2, (radius * innerRadiusRate), paint);

            if (centerLabel != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(textColor);
                paint.setTextSize(centerTextSize);
                paint.setTextAlign(Paint.Align.LEFT);


                Rect rect = new Rect();
                paint.getTextBounds(centerLabel.line1, 0, centerLabel.line1.length(), rect);
                int textWidth = rect.width();
                int textHeight = rect.height();
                // line1's baseline is (height - textHeight)/2, just above the centre, and line2's
                // baseline is 30 px below the centre. Both are centred horizontally by their
                // measured width.
                canvas.drawText(centerLabel.line1, (width - textWidth) / 2, (height - textHeight) / 2, paint);

                paint.getTextBounds(centerLabel.line2, 0, centerLabel.line2.length(), rect);

                textWidth = rect.width();
                textHeight = rect.height();
                canvas.drawText(centerLabel.line2, (width - textWidth) / 2, height / 2 + 30, paint);
            }

        }
    }

    /**
     * Draws a fixed caption centred 100 px below the grid circle, with a 5 px dot 20 px to its
     * left.
     */
    private void drawUnitLabel() {

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(centerTextSize);
        paint.setTextAlign(Paint.Align.LEFT);


        Rect rect = new Rect();
        String data = "单位：元";
        paint.getTextBounds(data, 0, data.length(), rect);
        int textWidth = rect.width();
        int textHeight = rect.height();
        canvas.drawText(data, (width - textWidth) / 2, (height) / 2 + radius + ringOffset + 100f, paint);

        canvas.drawCircle((width - textWidth) / 2 - 20, height / 2 + radius + ringOffset + 100 - 10, 5, paint);

    }


    /**
     * Order matters: drawPie clears the view and fills in sweepAngle and the side lists that
     * drawSliceLabels reads.
     */
    public void drawChart() {
        if (canvas == null) return;
        drawPie();
        drawGridCircle();
        drawSliceLabels();
        drawUnitLabel();
    }

    /**
     * Copies the entries into slices, keeps the previous center label when centerLabel is null,
     * and leaves slices unchanged when sliceList is null.
     */
    public void setData(ArrayList<Slice> sliceList, Summary centerLabel) {
        if (this.slices != null && sliceList != null) {
            this.slices.clear();
            this.slices.addAll(sliceList);
        }

        if (centerLabel != null) {
            this.centerLabel = centerLabel;
        }

        //对显示效果优化
        if (sliceList != null) {
            // Small shares are raised against the original total, which is not recomputed, so the
            // stored values then add up to more than it. The Slice objects are shared with
            // sliceList, so the caller's instances change. Example: values 90 and 5 give 95; 5/95
            // ≈ 0.053 is below the threshold, so 5 becomes about 13.19 while originalValue stays
            // 5.
            double sum = 0;// 获取数值总和
            for (Slice sliceValue : sliceList) {
                sum += sliceValue.value;
            }
            for (Slice sliceValue : sliceList) {
                if (sliceValue.value / sum < 0.1388888888888889) {
                    sliceValue.value = sum * 0.1388888888888889;
                }
            }
        }
        // Schedules onDraw, which redraws with the new data.
        invalidate();       // 重绘
    }

    /**
     * Paint.reset clears every flag, so anti-aliasing and dithering are switched back on.
     */
    public void resetPaint() {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The draw helpers read the canvas from this field rather than taking it as a parameter.
        this.canvas = canvas;
        drawChart();
    }

    /**
     * EXACTLY takes the parent size, AT_MOST caps it at 480 px plus padding, and UNSPECIFIED
     * leaves it at 0. The pie spans half the smaller padded dimension, leaving room for leaders
     * and text. Example: an exact 800×600 view with no padding gives radius min(200,150) = 150 and
     * pieRect (250,150)-(550,450).
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int originWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originHeight = MeasureSpec.getSize(heightMeasureSpec);

        int measuredWidth = 0, measuredHeight = 0;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = originWidth;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            measuredWidth = Math.min(originWidth, MAX_CELL_SIZE * 4 + getPaddingLeft() + getPaddingRight());
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = originHeight;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            measuredHeight = Math.min(originHeight, MAX_CELL_SIZE * 4 + getPaddingTop() + getPaddingBottom());
        }

        //圆半径取width和height最小值

        radius = ((measuredWidth - getPaddingLeft() - getPaddingRight()) / 4);
        radius = Math.min(radius, (measuredHeight - getPaddingTop() - getPaddingBottom()) / 4);

        // width and height include padding, and all drawing is centred on width/2 and height/2.
        width = measuredWidth;
        height = measuredHeight;

        pieRect.set(measuredWidth / 2 - radius, measuredHeight / 2 - radius, measuredWidth / 2 + radius, measuredHeight / 2 + radius);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setBackGroundColor(int color) {
        backgroundColor = color;
    }

    /**
     * Gap width in px; 0 or less draws no gaps.
     */
    public void setCell(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    /**
     * Unlike setData, this accepts null, which hides the center text, and it does not invalidate
     * the view.
     */
    public void setCenterItem(Summary summary) {
        this.centerLabel = summary;
    }

    /**
     * Clamps the rate to [0,1]. For example, 1.5 becomes 1, where the inner circle covers the
     * whole pie. The change shows on the next draw.
     */
    public void setInnerRadiusRate(float rate) {
        if (rate > 1) {
            rate = 1;
        } else if (rate < 0) {
            rate = 0;
        }
        innerRadiusRate = rate;
    }

    public void setItemTextSize(int itemTextSize) {
        this.itemTextSize = itemTextSize;
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }


    /**
     * 饼图绘制块
     */
    public static class Slice {
        String label;
        /**
         * value drives the sweep and may be raised by setData; originalValue keeps the constructor
         * value for the amount text.
         */
        double value;
        double originalValue;
        /**
         * Written by drawPie on each draw and read by drawSliceLabels.
         */
        float sweepAngle;       //扇形弧角度
        int color;         //颜色

        public Slice(String label, double value, int color) {
            this.label = label;
            this.value = value;
            this.originalValue = value;
            this.color = color;
        }
    }


    /**
     * Two lines of center text: line1 above the centre, line2 below it.
     */
    public static class Summary {
        String line1;
        String line2;

        public Summary(String line1, String line2) {
            this.line1 = line1;
            this.line2 = line2;
        }
    }

}
