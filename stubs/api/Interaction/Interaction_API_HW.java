// Stand-in for the app's ad module (api.*, not in the tree): the HW interstitial entry. The tree holds
// no implementation of it, so getInstance answers null and the caller goes on to its next source.
package api.Interaction;

import android.app.Activity;

public abstract class Interaction_API_HW {

    public static Interaction_API_HW getInstance() {
        return null;
    }

    public abstract void LoadHWInteraction(Activity activity, String posId, HWInteractionListener listener);

    public interface HWInteractionListener {
        void onLoad();

        void onShow();

        void onClicked();

        void onClosed();

        void onError(int code, String message);
    }
}
