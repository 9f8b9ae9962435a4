// Stand-in for the app's ad module (api.*, not in the tree): the CSJ (TT) splash entry. The tree
// holds no implementation of it, so getInstance answers null and the caller goes on to its next source.
package api.splash;

import android.content.Context;
import android.view.ViewGroup;

public abstract class Splash_API_TT {

    public static Splash_API_TT getInstance() {
        return null;
    }

    public abstract void LoadSplash(Context context, String posId, ViewGroup container,
                                    int clickEyePosition, TTSplashListener listener);

    public interface TTSplashListener {
        void onLoaded();

        void onShow();

        void onError(int code, String message);

        void onClicked();

        void onTimeOver();
    }
}
