// Stand-in for the app's ad module (api.*, not in the tree): the KS interstitial entry. The tree holds
// no implementation of it, so getInstance answers null and the caller goes on to its next source.
package api.Interaction;

import android.app.Activity;

public abstract class Interaction_API_KS {

    public static Interaction_API_KS getInstance() {
        return null;
    }

    public abstract void loadKSInteraction(Activity activity, long posId, KSInteractionListener listener);

    public interface KSInteractionListener {
        void onLoad();

        void onShow();

        void onClicked();

        void onClosed();

        void onError(int code, String message);
    }
}
