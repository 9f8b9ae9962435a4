// Stand-in for the app's ad module (api.*, not in the tree): the GDT (TX) reward video entry that
// lorvelio.txReward.TX_Reward implements.
package api.reward;

import android.content.Context;

public abstract class Reward_API_TX {

    public abstract void LoadTXReward(Context context, String adposid, TXRewardListener listener);

    public interface TXRewardListener {
        void onLoad();

        void onShow();

        void onReward();

        void onClick();

        void onClose();

        void onError(int code, String msg);
    }
}
