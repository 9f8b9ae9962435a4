// Stand-in for the GDT ad SDK's signature constants (com.qq.e.comm.constants.Sig, not on Maven
// Central): no signed built-in plug-in ships with this build, so there is no signature for it.
package com.qq.e.comm.constants;

public class Sig {

    public static final String ASSET_PLUGIN_SIG = null;
}
