/*
 * Bridges a JavaScript call into the app. setRing stores the ring URL and name, then passes
 * control through a Handler, which builds an OptionBottomDialog from them. setContext must be
 * called first, because the dialog is created with the stored context.
 */
package com.zenvivel.dtclock.jsInterface;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.zenvivel.dtclock.view.OptionBottomDialog;

public class KuYinExt {
    Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    OptionBottomDialog optionBottomDialog ;
    String ringUrl;
    String ringName;
    String wno;

    @JavascriptInterface
    public void setRing(String wno,String url,String wname){
        ringUrl=url;
        ringName=wname;

        Message message = handler.obtainMessage();
        message.what = 666;
        handler.sendMessage(message);
    }

    /**
     * Created with no Looper argument, this Handler runs on the thread that constructed KuYinExt.
     * JavaScript interface calls arrive on another thread, so the dialog is built here rather than
     * inside setRing.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 666:
                    optionBottomDialog=new OptionBottomDialog(context);
                    optionBottomDialog.setAcurl(ringUrl);
                    optionBottomDialog.setTitle(ringName);
                    break;
            }
        }
    };
}
