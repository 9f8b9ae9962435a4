// Stand-in for the app's ad module (api.*, not in the tree): the entry point of the GDT (TX) SDK
// manager. lorvelio.TXManagerHolder is its implementation in the tree, and getInstance hands it on.
package api;

import android.content.Context;

import lorvelio.TXManagerHolder;

public abstract class API_TX_Manager {

    public static API_TX_Manager getInstance() {
        return new TXManagerHolder();
    }

    public abstract void init(Context cxt, String appid);
}
