// Stand-in for the GDT ad SDK's downloaded-app interface (com.qq.e.comm.pi.DFA, not on Maven Central).
package com.qq.e.comm.pi;

import android.content.Context;

import com.qq.e.ads.dfa.GDTApk;

public interface DFA {

    void loadGDTApk();

    void startInstall(Context context, GDTApk apk);
}
