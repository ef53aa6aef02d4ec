// Stand-in for SmartRefreshLayout 1.x's api.RefreshLayout, the layout as its listeners and header
// creators see it. SmartRefreshLayout (stubs/com/scwang) is the one implementation.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /**
     * Colour resources for the header, the first its background, the second its text unless the
     * header has its own accent colour.
     */
    RefreshLayout setPrimaryColorsId(int... primaryColorIds);
}
