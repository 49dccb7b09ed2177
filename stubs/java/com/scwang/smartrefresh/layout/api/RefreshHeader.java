/* Small replacement for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which is not served here. */
package com.scwang.smartrefresh.layout.api;

/** Marker for header views; the pull gesture itself is shown by SwipeRefreshLayout's spinner. */
public interface RefreshHeader {
}
