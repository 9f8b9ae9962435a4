// Stand-in for the app's ad module (api.*, not in the tree): the CSJ (TT) full-screen video entry.
// The tree holds no implementation of it, so getInstance answers null and the caller goes on to its
// next source. Its listener is also what com.zenvivel.toutiaolibrary.TT_FullVideo reports through.
package api.fullvideo;

import android.app.Activity;

public abstract class FullVideo_API_TT {

    public static FullVideo_API_TT getInstance() {
        return null;
    }

    public abstract void LoadTTFullVideo(Activity activity, String posId, int orientation,
                                         TTFullVideoListener listener);

    public abstract void show(Activity activity);

    public interface TTFullVideoListener {
        void onError(int code, String message);

        void onObShow();

        void onObVideoBarClick();

        void onObClose();

        void onVideoComplete();

        void onSkippedVideo();

        void onFullScreenVideoCachedReady();
    }
}
