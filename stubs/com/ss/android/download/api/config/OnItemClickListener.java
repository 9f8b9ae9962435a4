// Stand-in for the ad SDK's item click listener (the SDK can't be had); no members are called.
package com.ss.android.download.api.config;

public interface OnItemClickListener {
}
