// Stand-in for SmartRefreshLayout's RefreshLayout interface: only finishing a refresh.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
