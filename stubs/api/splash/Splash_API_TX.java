// Stand-in for the app's ad module (api.*, not in the tree): the GDT (TX) splash entry.
// lorvelio.txSplash.TX_Splash is its implementation in the tree, and getInstance hands it on.
package api.splash;

import android.view.ViewGroup;

import lorvelio.txSplash.TX_Splash;

public abstract class Splash_API_TX {

    public static Splash_API_TX getInstance() {
        return new TX_Splash();
    }

    public abstract void loadSplashTx(ViewGroup view, String adposid, TXSplashListener listener);

    public interface TXSplashListener {
        void onLoaded();

        void onPresent();

        void onDismissed();

        void onFailed(String code, String msg);

        void onClick();
    }
}
