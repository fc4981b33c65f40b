// Stand-in for SmartRefreshLayout's RefreshLayout: what the refresh listeners are handed
// (com.scwang.smartrefresh.layout.SmartRefreshLayout implements it).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
