// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: what a refresh listener can do with the layout.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshLayout finishRefresh();
}
