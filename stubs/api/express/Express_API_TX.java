// Stand-in for the app's ad module (api.*, not in the tree): the GDT (TX) native express entry that
// lorvelio.txExpress.TX_Express implements.
package api.express;

import android.content.Context;
import android.view.ViewGroup;

public abstract class Express_API_TX {

    public abstract void loadExpress(Context context, ViewGroup container, String posId,
                                     LoadExpressCallBack callBack);

    public abstract void expressViewDestroy();

    public interface LoadExpressCallBack {
        void onLoaded();

        void onRenderFail();

        void onRenderSuccess();

        void onExposure();

        void onClicked();

        void onClosed();

        void onLeftApplication();

        void onNo(int code, String msg);
    }
}
