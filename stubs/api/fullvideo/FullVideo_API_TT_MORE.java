// Stand-in for the app's ad module (api.*, not in the tree): the CSJ "more" (TT_MORE) full-screen
// video entry. The tree holds no implementation of it, so getInstance answers null and the caller goes
// on to its next source.
package api.fullvideo;

import android.app.Activity;

public abstract class FullVideo_API_TT_MORE {

    public static FullVideo_API_TT_MORE getInstance() {
        return null;
    }

    public abstract void LoadTTFullVideo(Activity activity, String posId, int orientation,
                                         TTFullVideoListener listener);

    public interface TTFullVideoListener {
        void onShow();

        void onVideoBarClick();

        void onVideoComplete();

        void onSkippedVideo();

        void onClose();

        void onError(int code, String message);
    }
}
