/* Small replacement for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which is not served here. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ScrollingView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull to refresh and load more. The content child (the first child that is not a header or
 * footer) is wrapped in the served SwipeRefreshLayout, which handles the pull gesture. Load more
 * fires when the scrollable view inside the content (RecyclerView, list, ScrollView) has been
 * scrolled to its end; the footer is shown at the bottom while loading.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SwipeRefreshLayout swipe;
    private View footerView;
    private RecyclerView watchedRecycler;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean noMoreData;
    private int[] colorIds;

    private final ViewTreeObserver.OnScrollChangedListener scrollChanged =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkLoadMore();
                }
            };

    private final RecyclerView.OnScrollListener recyclerScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            checkLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // The attrs go only to FrameLayout; srl attributes such as srlEnableLoadMore or
        // srlPrimaryColor are not read here, while the library takes its settings from them.
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUp();
        getViewTreeObserver().addOnScrollChangedListener(scrollChanged);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChanged);
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /** Wraps the content in a SwipeRefreshLayout and adds the footer; runs once. */
    private void setUp() {
        if (swipe != null) {
            watchRecycler();
            return;
        }
        View content = null;
        View header = null;
        View footer = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                if (header == null) header = child;
            } else if (child instanceof RefreshFooter) {
                if (footer == null) footer = child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header != null) removeView(header); // the spinner stands for the header
        if (footer != null) removeView(footer);

        swipe = new SwipeRefreshLayout(getContext());
        if (content != null) {
            removeView(content);
            swipe.addView(content, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        addView(swipe, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loading) {
                    swipe.setRefreshing(false);
                } else if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        swipe.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                View target = findScrollTarget();
                if (target != null) return target.canScrollVertically(-1);
                return child != null && child.canScrollVertically(-1);
            }
        });

        if (header == null && sHeaderCreator != null) {
            // Called for its side effects (colours); the spinner replaces the header view.
            sHeaderCreator.createRefreshHeader(getContext(), this);
        }
        RefreshFooter refreshFooter = (RefreshFooter) footer;
        if (refreshFooter == null && sFooterCreator != null) {
            refreshFooter = sFooterCreator.createRefreshFooter(getContext(), this);
        }
        if (refreshFooter == null) refreshFooter = new ClassicsFooter(getContext());
        if (refreshFooter instanceof View) {
            footerView = (View) refreshFooter;
            if (footerView.getBackground() == null) footerView.setBackgroundColor(0xF0FFFFFF);
            footerView.setVisibility(GONE);
            addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        applyColors();
        watchRecycler();
    }

    private void watchRecycler() {
        View target = findScrollTarget();
        if (target instanceof RecyclerView && target != watchedRecycler) {
            if (watchedRecycler != null) watchedRecycler.removeOnScrollListener(recyclerScroll);
            watchedRecycler = (RecyclerView) target;
            watchedRecycler.addOnScrollListener(recyclerScroll);
        }
    }

    private void applyColors() {
        if (swipe != null && colorIds != null && colorIds.length > 1) {
            // Only the accent colour, index 1, reaches the spinner; the primary colour and the
            // footer get nothing, and a single colour does nothing at all, whereas the library
            // passes every colour on to its header and footer.
            swipe.setColorSchemeResources(colorIds[1]); // accent colour for the spinner
        }
    }

    /** The first visible scrollable view in the content, or null. */
    private View findScrollTarget() {
        return swipe == null ? null : findScrollable(swipe);
    }

    private static View findScrollable(View view) {
        if (view.getVisibility() != VISIBLE) return null;
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void checkLoadMore() {
        if (loadMoreListener == null || loading || noMoreData || swipe == null || swipe.isRefreshing()) {
            return;
        }
        View target = findScrollTarget();
        if (target == null || !target.isShown()) return;
        // Scrolled away from the top and nothing more below: the user reached the end.
        if (target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
            // Load more starts only from a scroll that reaches the end, so content that fits the
            // screen and cannot scroll up never loads more here; the library also loads on a
            // pull-up gesture.
            loading = true;
            swipe.setEnabled(false);
            if (footerView != null) footerView.setVisibility(VISIBLE);
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        colorIds = primaryColorId;
        applyColors();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Ends the refresh; like the library's finishRefresh(), this also clears "no more data". */
    @Override
    public RefreshLayout finishRefresh() {
        if (swipe != null) swipe.setRefreshing(false);
        noMoreData = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        if (swipe != null) swipe.setEnabled(true);
        if (footerView != null) footerView.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        // The footer is simply hidden, so no "no more data" row stays visible, unlike the library,
        // whose footer keeps showing that state.
        finishLoadMore();
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    /** Shows the spinner and calls the refresh listener; false while refreshing or loading. */
    @Override
    public boolean autoRefresh() {
        setUp();
        if (loading || swipe.isRefreshing()) return false;
        swipe.setRefreshing(true);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }
}
