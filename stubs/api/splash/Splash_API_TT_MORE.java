// Stand-in for the app's ad module (api.*, not in the tree): the CSJ "more" (TT_MORE) splash entry.
// The tree holds no implementation of it, so getInstance answers null and the caller goes on to its
// next source.
package api.splash;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class Splash_API_TT_MORE {

    public static Splash_API_TT_MORE getInstance() {
        return null;
    }

    public abstract void LoadSplash(Activity activity, String posId, ViewGroup container,
                                    TTSplashListener listener);

    public interface TTSplashListener {
        void onLoaded();

        void onShow();

        void onError(int code, String message);

        void onClicked();

        void onTimeOver();
    }
}
