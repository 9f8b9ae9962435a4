/*
 * Builds a fixed Intent in which the action and all three extra keys are constants decoded from
 * encodedStrings. The package name goes under one key and true under the other two, and the flags
 * start the screen in a fresh task that is kept off the back stack.
 */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;

import com.ss.android.socialbase.downloader.setting.DownloadSetting;

public class ExtrasFlagIntent extends IntentBuilder {
    /**
     * Slices: 0–32 hold the action, 33–57 the package-name key, and 58–72 and 73–101 the two
     * boolean keys.
     */
    private static short[] encodedStrings = {3829, 3833, 3835, 3768, 3831, 3832, 3826, 3812, 3833, 3839, 3826, 3768, 3824, 3839, 3834, 3827, 3835, 3831, 3832, 3831, 3825, 3827, 3812, 3768, 3792, 3807, 3802, 3795, 3785, 3801, 3782, 3795, 3800, 2038, 2009, 2012, 2005, 2016, 2001, 1988, 2008, 2020, 2015, 2034, 2005, 2047, 1984, 2005, 2014, 2033, 2006, 1988, 2005, 1986, 2019, 2003, 2001, 2014, 571, 567, 565, 630, 561, 553, 567, 567, 630, 555, 573, 571, 557, 554, 573, 5232, 5199, 5210, 5201, 5231, 5214, 5197, 5210, 5201, 5195, 5246, 5201, 5211, 5235, 5200, 5212, 5214, 5195, 5206, 5200, 5201, 5243, 5210, 5196, 5195, 5241, 5206, 5203, 5210};

    public ExtrasFlagIntent(Context context, DownloadSetting downloadSetting, String packageName) {
        super(context, downloadSetting, packageName);
    }

    @Override
    public Intent createIntent() {
        // Entries 0 to 32 give a 33-character action string.
        Intent intent = new Intent(decode(0, 33, 3734));
        intent.putExtra(decode(33, 58, 1968), packageName);
        intent.putExtra(decode(58, 73, 600), true);
        intent.putExtra(decode(73, 102, 5183), true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // NO_HISTORY removes the screen from the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    // Decodes an XOR-masked slice of encodedStrings.
    private static String decode(int offset, int limit, int k0) {
        char[] characters = new char[(limit - offset)];
        for (int i = 0; i < limit - offset; i++) {
            characters[i] = (char) (encodedStrings[offset + i] ^ k0);
        }
        return new String(characters);
    }
}
