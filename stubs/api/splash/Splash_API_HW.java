// Stand-in for the app's ad module (api.*, not in the tree): the HW splash entry. The tree holds no
// implementation of it, so getInstance answers null and the caller goes on to its next source.
package api.splash;

import android.content.Context;
import android.view.ViewGroup;

public abstract class Splash_API_HW {

    public static Splash_API_HW getInstance() {
        return null;
    }

    public abstract void LoadSplash(Context context, String posId, ViewGroup container,
                                    int logoBgResId, HWSplashListener listener);

    public interface HWSplashListener {
        void onLoaded();

        void onShow();

        void onError(int code, String message);

        void onClicked();

        void onTimeOver();
    }
}
