/*
 * A JUnit rule whose before() and after() bracket each test. The server, the base-address property
 * and the scheduler overrides are all in place for the test body and are undone afterwards.
 */
package com.ralrenix.shoppingguide;

import com.ralrenix.shoppingguide.standin.StandInApiServer;

import org.junit.rules.ExternalResource;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Starts the stand-in API server (stubs/data/api-data.json) for each test, points the network layer
 * at it through shop.api.base, and runs Schedulers.io() and the main thread's work on the calling
 * thread. server() makes routes fail (failRoute) and reads what was posted (stored).
 */
public class StandInApiRule extends ExternalResource {

    private StandInApiServer server;

    public StandInApiServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        // Loads the JSON from the root of the test classpath. The server's address is known only
        // after it starts, so the property is set from it.
        server = StandInApiServer.start(StandInApiRule.class.getResourceAsStream("/api-data.json"));
        System.setProperty("shop.api.base", server.baseUrl());
        // Trampoline runs queued work on the calling thread in order, so tests see results without
        // waiting on other threads.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Both the init handler and the runtime handler are replaced, so the main-thread scheduler
        // is swapped whether or not AndroidSchedulers has already been set up.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(callable -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        // Clearing the property also undoes any test that pointed shop.api.base at another
        // address.
        System.clearProperty("shop.api.base");
        server.stop();
    }
}
