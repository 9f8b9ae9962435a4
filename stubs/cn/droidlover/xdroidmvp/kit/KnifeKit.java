// Stand-in for XDroidMvp's cn.droidlover.xdroidmvp.kit.KnifeKit (not served by Maven Central):
// binds ButterKnife views of target inside view.
package cn.droidlover.xdroidmvp.kit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class KnifeKit {

    public static Unbinder bind(Object target, View view) {
        return ButterKnife.bind(target, view);
    }
}
