// Stand-in for RxLife's ObservableLife: a request bound to a LifecycleOwner. subscribe sends it off the main
// thread (OkHttp's enqueue), parses the reply there, and posts the result or the error to the main thread.
// Once the owner is destroyed the call is cancelled and nothing more is delivered.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.ObservableCall;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ObservableLife<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ObservableCall<T> source;
    private final LifecycleOwner owner;

    ObservableLife(ObservableCall<T> source, LifecycleOwner owner) {
        this.source = source;
        this.owner = owner;
    }

    /**
     * As in RxJava, an exception thrown by onNext goes to onError, and one thrown by onError is rethrown
     * on the main thread.
     */
    public void subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        final Lifecycle lifecycle = owner == null ? null : owner.getLifecycle();
        if (lifecycle != null && lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        final Call call;
        try {
            call = source.newCall();
        } catch (Exception e) {
            post(lifecycle, null, () -> error(onError, e));
            return;
        }
        final LifecycleEventObserver observer = (o, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                call.cancel();
            }
        };
        if (lifecycle != null && Looper.myLooper() == Looper.getMainLooper()) {
            lifecycle.addObserver(observer);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(lifecycle, observer, () -> error(onError, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    T value = source.parse(r);
                    post(lifecycle, observer, () -> next(onNext, onError, value));
                } catch (Throwable e) {
                    post(lifecycle, observer, () -> error(onError, e));
                }
            }
        });
    }

    private static void post(Lifecycle lifecycle, LifecycleEventObserver observer, Runnable delivery) {
        MAIN.post(() -> {
            if (lifecycle != null) {
                if (observer != null) {
                    lifecycle.removeObserver(observer);
                }
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
            }
            delivery.run();
        });
    }

    private static <T> void next(Consumer<? super T> onNext, Consumer<? super Throwable> onError, T value) {
        try {
            onNext.accept(value);
        } catch (Throwable e) {
            error(onError, e);
        }
    }

    private static void error(Consumer<? super Throwable> onError, Throwable e) {
        try {
            onError.accept(e);
        } catch (RuntimeException | Error t) {
            throw t;
        } catch (Exception t) {
            throw new RuntimeException(t);
        }
    }
}
