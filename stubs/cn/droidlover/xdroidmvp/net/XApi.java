// Stand-in for XDroidMvp's API holder (cn.droidlover.xdroidmvp.net.XApi, not on Maven Central): keeps
// the registered provider and builds the OkHttpClient from it.
package cn.droidlover.xdroidmvp.net;

import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class XApi {

    private static NetProvider sProvider;
    private static OkHttpClient sClient;

    public static void registerProvider(NetProvider provider) {
        sProvider = provider;
        sClient = null;
    }

    public static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            NetProvider provider = sProvider;
            if (provider != null) {
                builder.connectTimeout(provider.configConnectTimeoutMills(), TimeUnit.MILLISECONDS);
                builder.readTimeout(provider.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
                CookieJar cookieJar = provider.configCookie();
                if (cookieJar != null) {
                    builder.cookieJar(cookieJar);
                }
                provider.configHttps(builder);
                RequestHandler handler = provider.configHandler();
                if (handler != null) {
                    builder.addInterceptor(chain -> handler.onAfterRequest(
                            chain.proceed(handler.onBeforeRequest(chain.request(), chain)), chain));
                }
                Interceptor[] interceptors = provider.configInterceptors();
                if (interceptors != null) {
                    for (Interceptor interceptor : interceptors) {
                        builder.addInterceptor(interceptor);
                    }
                }
            }
            sClient = builder.build();
        }
        return sClient;
    }
}
