// Stand-in for Matisse com.zhihu.matisse.engine.ImageEngine: the thumbnail loader of Matisse's own grid.
// The system picker that Matisse opens here draws its own thumbnails, so an engine has nothing to load.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
