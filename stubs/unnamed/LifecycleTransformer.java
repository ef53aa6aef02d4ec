// Stand-in for RxLife (com.rxjava.rxlife.RxLife): binds a request to a LifecycleOwner, so that its result is
// delivered on the main thread and dropped once the owner is destroyed.
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleTransformer {

    final LifecycleOwner owner;

    private LifecycleTransformer(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static LifecycleTransformer asOnMain(LifecycleOwner owner) {
        return new LifecycleTransformer(owner);
    }
}
