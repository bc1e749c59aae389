/*
 * Starts ARouter once per process, before any activity runs, so the inject call in
 * BaseSimpleActivity.onCreate can fill routed fields; the router's own route group is then added
 * by hand.
 */
package com.renrilin.stepaward;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

/**
 * The app: starts the router that fills the pages' routed extras.
 */
public class StepAwardApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        // routes are found by scanning dex files; register the router's own group (its services) directly
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
    }
}
