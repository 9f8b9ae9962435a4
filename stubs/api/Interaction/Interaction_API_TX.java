// Stand-in for the app's ad module (api.*, not in the tree): the GDT (TX) interstitial / full-screen
// entry. lorvelio.txInterstitial.TX_Interstitial is its implementation in the tree, and getInstance
// hands it on.
package api.Interaction;

import android.app.Activity;

import lorvelio.txInterstitial.TX_Interstitial;

public abstract class Interaction_API_TX {

    public static Interaction_API_TX getInstance() {
        return new TX_Interstitial();
    }

    public abstract void loadTxInteraction(Activity activity, String adposid, boolean isFull,
                                           TXInteractionListener listener);

    public abstract void onShow();

    public abstract void onShowFullScreenAD(Activity activity);

    public abstract void onDestroy();

    public interface TXInteractionListener {
        void onLoad();

        void onShow();

        void onClicked();

        void onClosed();

        void onError(int code, String message);

        void onFullScreenVideoCachedReady();
    }
}
