/* Small replacement for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which is not served here. */
package com.scwang.smartrefresh.layout.api;

/** Marker for footer views; a footer that is a View is shown at the bottom while loading more. */
public interface RefreshFooter {
}
