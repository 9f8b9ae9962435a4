// Stand-in for the OkGo HTTP library (com.lzy.okgo, not on Maven Central): the app only initialises it,
// which keeps the application context.
package com.lzy.okgo;

import android.app.Application;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();
    private Application context;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }
}
