// Stand-in for Matisse com.zhihu.matisse.engine.impl.GlideEngine, under the name FeedbackFragment uses.
package unnamed;

public class GlideImageEngine extends ImageEngine {
}
