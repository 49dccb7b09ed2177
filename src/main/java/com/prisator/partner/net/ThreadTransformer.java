package com.prisator.partner.net;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The returned transformer subscribes and observes on the IO scheduler, then delivers on the
 * main-thread scheduler.
 */
public class ThreadTransformer {

    public static Observable.Transformer getTransformer() {
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return ((Observable) observable).subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }
}
