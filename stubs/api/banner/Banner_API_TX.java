// Stand-in for the app's ad module (api.*, not in the tree): the GDT (TX) banner entry that
// lorvelio.txBanner.TX_Banner implements.
package api.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class Banner_API_TX {

    public abstract View loadBanner(Activity context, ViewGroup bannerContainer, String posId,
                                    int outTimer, LoadBannerCallBack callBack);

    public abstract void bannerDestroy();

    public interface LoadBannerCallBack {
        void onBannerReceive();

        void onBannerExposure();

        void onBannerClosed();

        void onBannerClicked();
    }
}
