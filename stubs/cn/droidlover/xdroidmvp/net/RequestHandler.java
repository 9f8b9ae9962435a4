// Stand-in for XDroidMvp's request hook (cn.droidlover.xdroidmvp.net, not on Maven Central): sees each
// request before it is sent and each response after it arrives.
package cn.droidlover.xdroidmvp.net;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface RequestHandler {
    Request onBeforeRequest(Request request, Interceptor.Chain chain);

    Response onAfterRequest(Response response, Interceptor.Chain chain);
}
