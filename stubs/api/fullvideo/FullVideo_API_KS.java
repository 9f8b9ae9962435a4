// Stand-in for the app's ad module (api.*, not in the tree): the KS full-screen video entry. The tree
// holds no implementation of it, so getInstance answers null and the caller goes on to its next source.
package api.fullvideo;

import android.app.Activity;

public abstract class FullVideo_API_KS {

    public static FullVideo_API_KS getInstance() {
        return null;
    }

    public abstract void LoadKSFullVideo(Activity activity, long posId, KSFullVideoListener listener);

    public interface KSFullVideoListener {
        void onShow();

        void onClick();

        void onClose();

        void onSkipped();

        void onError(int code, String message);
    }
}
