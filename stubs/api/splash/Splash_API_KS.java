// Stand-in for the app's ad module (api.*, not in the tree): the KS splash entry. The tree holds no
// implementation of it, so getInstance answers null and the caller goes on to its next source.
package api.splash;

import android.view.ViewGroup;

public abstract class Splash_API_KS {

    public static Splash_API_KS getInstance() {
        return null;
    }

    public abstract void loadSplashKS(ViewGroup container, long posId, KSSplashListener listener);

    public interface KSSplashListener {
        void onLoaded();

        void onPresent();

        void onDismissed();

        void onFailed(int code, String msg);

        void onClick();

        void onSkipped();

        void onDownloadTipsShow();

        void onDownloadTipsDismiss();

        void onDownloadTipsCancel();
    }
}
