/*
 * Checks the work order detail screen against StubBackend: what it shows for an open and a
 * finished order, where its buttons lead, the progress-note form, and where its time line draws.
 * Each screen is opened through WorkOrderDetailActivity.start from a plain caller, so the intent
 * under test is the one start builds. Rows come from the backend's work order and log tables; one
 * test adds a log row first to get a second time line entry.
 */
package com.prisator.partner.ui.workorder.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.workorder.remark.RemarkActivity;
import com.prisator.partner.ui.workorder.replacement.ReplacementActivity;
import com.prisator.partner.ui.workorder.status.WorkOrderFinishedActivity;
import com.prisator.partner.widget.MyTimeLine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkOrderDetailActivityTest {

    /**
     * A connection and the agent's session are needed before any screen is built, because open
     * loads the order from StubBackend.
     */
    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    /**
     * Builds the caller and reads back the intent that start sent, then waits until the merchant
     * line is filled, which is the sign that the order has loaded.
     */
    private static WorkOrderDetailActivity open(boolean isFeedback, String id, String dispatchFlag) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WorkOrderDetailActivity.start(caller, isFeedback, id, dispatchFlag);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WorkOrderDetailActivity a = Robolectric.buildActivity(WorkOrderDetailActivity.class, intent).setup().get();
        StubBackend.waitUntil(() -> ((TextView) a.findViewById(R.id.tv_merchant)).length() > 0);
        return a;
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView.
     */
    private static String text(WorkOrderDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** An open order with its history leads to its remark and machine replacement; a handled one to its status. */
    @Test
    public void showsWorkOrder() {
        // Order 1 is still pending (dispatch flag 0) and has one log entry, so the time line has
        // one row.
        WorkOrderDetailActivity a = open(false, "1", "0");
        assertEquals("机具故障", text(a, R.id.tv_title));
        assertEquals("待处理", text(a, R.id.tv_status));
        assertEquals("张记便利店（898310000000001）", text(a, R.id.tv_merchant));
        assertEquals(1, ((LinearLayout) a.findViewById(R.id.time_line)).getChildCount());
        // Replacement is started with the order's merchant number, taken from the merchant line
        // shown above it.
        UiDriver.click(a.findViewById(R.id.tv_replacement));
        assertEquals("898310000000001", shadowOf(a).getNextStartedActivity().getStringExtra("merchNo"));
        UiDriver.click(a.findViewById(R.id.tv_remark));
        assertEquals(RemarkActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Opened as a feedback order, order 3 is finished: its action bar is gone and the status
        // detail opens the finished screen with the merchant name.
        WorkOrderDetailActivity done = open(true, "3", "0");
        assertEquals("已完成", text(done, R.id.tv_status));
        assertEquals(View.GONE, done.findViewById(R.id.ll_actions).getVisibility());
        UiDriver.click(done.findViewById(R.id.tv_status_detail));
        Intent status = shadowOf(done).getNextStartedActivity();
        assertEquals(WorkOrderFinishedActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("悦来餐馆", status.getStringExtra("MerchName"));
    }

    /** The progress note's hint goes while text is typed; submit sends nothing. */
    @Test
    public void addsProgressNote() {
        // The note form starts from a tap on tv_progress, and it is built from the intent that tap
        // produced.
        WorkOrderDetailActivity a = open(false, "2", "0");
        UiDriver.click(a.findViewById(R.id.tv_progress));
        Intent intent = shadowOf(a).getNextStartedActivity();
        ProgressAddtionActivity p = Robolectric.buildActivity(ProgressAddtionActivity.class, intent).setup().get();
        ((EditText) p.findViewById(R.id.edt_des)).setText("已联系商户");
        // The pen hint hides while the field has text and returns when it is emptied again.
        assertEquals(View.INVISIBLE, p.findViewById(R.id.tv_pen).getVisibility());
        ((EditText) p.findViewById(R.id.edt_des)).setText("");
        assertEquals(View.VISIBLE, p.findViewById(R.id.tv_pen).getVisibility());
        // The note is empty when submit is tapped, so no request may be added.
        int before = StubBackend.server().requests().size();
        UiDriver.click(p.findViewById(R.id.btn_submit));
        assertEquals(before, StubBackend.server().requests().size());
    }

    /** A note over several lines makes its row taller; the next dot and the line's end stay beside the next row. */
    @Test
    public void drawsEachDotBesideItsRow() {
        // A second log row for order 1 with a six-line remark, added before opening, makes a
        // second, taller row on the time line.
        JsonObject note = new JsonObject();
        note.addProperty("workBillId", "1");
        note.addProperty("createTime", System.currentTimeMillis());
        note.addProperty("operator", "张三");
        note.addProperty("remark", "已上门\n更换电池\n重新签到\n交易正常\n商户确认\n结单");
        note.addProperty("opType", "2");
        StubBackend.server().store().table("workBillLogs", "id").add(note);
        WorkOrderDetailActivity a = open(false, "1", "0");
        MyTimeLine timeLine = a.findViewById(R.id.time_line);
        assertEquals(2, timeLine.getChildCount());
        List<Float> dots = new ArrayList<>();
        List<Float> lineEnds = new ArrayList<>();
        // A recording Canvas keeps the vertical centre of each bitmap (a dot) and the end of each
        // line, and draws nothing.
        timeLine.draw(new Canvas(Bitmap.createBitmap(timeLine.getWidth(), timeLine.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                // Centre of a dot: its top plus half its height; a 20px dot drawn at 100 gives
                // 110.
                dots.add(top + bitmap.getHeight() / 2f);
            }

            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lineEnds.add(stopY);
            }
        });
        // The time line draws its own dots and line before its rows draw theirs; both are placed
        // from the first row's top.
        int first = timeLine.getChildAt(0).getTop();
        // The second row is the one holding the taller six-line note.
        View second = timeLine.getChildAt(1);
        // The second dot and the end of the first line must fall strictly inside the second row
        // once shifted by the first row's top; a first top of 10 and a second row of 100..300
        // accept only values between 90 and 290.
        for (float y : new float[]{dots.get(1), lineEnds.get(0)}) {
            assertTrue(y + " in " + second.getTop() + ".." + second.getBottom(), y > second.getTop() - first && y < second.getBottom() - first);
        }
    }
}
