// Stand-in for SmartRefreshLayout's OnRefreshLoadmoreListener: pull down to refresh, pull up at the
// end of the content to load more.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener extends OnRefreshListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
