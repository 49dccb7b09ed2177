/*
 * Draws 27 labels stacked evenly over the view's height, and maps the Y of each touch to a cell
 * index whose label goes to the listener. The listener is optional.
 */
package com.prisator.partner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical A-Z index bar; touching a letter reports it to the listener.
 */
public class WordsNavigation extends View {

    private static final String[] WORDS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnWordSelectedListener listener;

    public WordsNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp scaled by scaledDensity, so the text follows the user's font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnWordSelectedListener(OnWordSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each label gets an equal slice of the height; at 540 px each cell is 20 px tall.
        float cell = getHeight() / (float) WORDS.length;
        for (int i = 0; i < WORDS.length; i++) {
            // The baseline sits a quarter cell above the cell's bottom; with a 20 px cell, i = 0
            // draws at y = 15.
            canvas.drawText(WORDS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At a height of 540, y = 45 gives 45 / 540 * 27 = 2.25, truncated to index 2, "C"; a Y at
        // or below the bottom gives 27 or more and is dropped.
        int index = (int) (event.getY() / getHeight() * WORDS.length);
        if (listener != null && index >= 0 && index < WORDS.length) {
            listener.onWordSelected(WORDS[index]);
        }
        // Returning true for every event, including DOWN, keeps MOVE events coming, so a drag
        // reports each letter it passes, repeatedly.
        return true;
    }

    public interface OnWordSelectedListener {
        void onWordSelected(String word);
    }
}
