/*
 * Builds Completables that set a View's visibility and runs them through a Coordinator that delays
 * completion by 300 ms on the main thread.
 */
package com.pi.rx;

import android.view.View;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class RxManagedAnimation {

    private final View view;
    private Integer visibility;

    public RxManagedAnimation(View view) {
        this.view = view;
    }

    public RxManagedAnimation setVisibility(int visibility) {
        this.visibility = visibility;
        return this;
    }

    public Completable build() {
        return Completable.fromAction(() -> {
            // With no visibility set, the Completable completes without touching the view.
            if (visibility != null) {
                view.setVisibility(visibility);
            }
        });
    }

    public static class Coordinator {
        private static final int ANIMATION_DURATION = 300;

        public static Completable animateTogether(Completable... rxManagedAnimationCompletables) {
            // The visibility changes run at subscription on the subscribing thread; only the
            // completion signal is delayed 300 ms and then delivered on the main thread.
            return Completable.mergeArray(rxManagedAnimationCompletables)
                    .delay(ANIMATION_DURATION, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread());
        }

        public static Completable animate(Completable rxManagedAnimation) {
            return rxManagedAnimation
                    .delay(ANIMATION_DURATION, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread());
        }


    }
}
