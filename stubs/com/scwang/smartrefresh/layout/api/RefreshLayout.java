/*
 * Stand-in for SmartRefreshLayout's layout interface, the one handed to the refresh listener.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
