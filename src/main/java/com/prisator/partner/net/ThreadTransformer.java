package com.prisator.partner.net;

import rx.a_2;
import rx.schedulers.Schedulers;

/**
 * The returned transformer subscribes and observes on the IO scheduler, then delivers on the
 * scheduler returned by rx.a.b.a.a().
 */
public class ThreadTransformer {

    public static a_2.e getTransformer() {
        return new a_2.e() {
            @Override
            public Object call(Object observable) {
                return ((a_2) observable).b(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
                        .c(Schedulers.io())
                        .a(rx.a.b.a.a());
            }
        };
    }
}
