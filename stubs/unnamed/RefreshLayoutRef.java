// Stand-in for SmartRefreshLayout 1.x's api.RefreshLayout, the layout as its listeners and header
// creators see it. SmartRefreshLayout (stubs/com/scwang) is the one implementation.
package unnamed;

public interface RefreshLayoutRef {
    /**
     * Real name setPrimaryColorsId: colour resources for the header, the first its background,
     * the second its text unless the header has its own accent colour.
     */
    RefreshLayoutRef setPrimaryColorIds(int... primaryColorIds);
}
