// Stand-in for RxLife (com.rxjava.rxlife.RxLife): asOnMain binds a request to a LifecycleOwner, so that its
// result is delivered on the main thread and dropped once the owner is destroyed. The object asOnMain returns
// plays the part of RxLife's RxConverter: as(...) hands the request to apply.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import rxhttp.wrapper.param.ObservableCall;

public final class RxLife {

    private final LifecycleOwner owner;

    private RxLife(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static RxLife asOnMain(LifecycleOwner owner) {
        return new RxLife(owner);
    }

    public <T> ObservableLife<T> apply(ObservableCall<T> upstream) {
        return new ObservableLife<>(upstream, owner);
    }
}
