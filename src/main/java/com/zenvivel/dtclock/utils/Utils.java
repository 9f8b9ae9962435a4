/*
 * Gathers app-wide helpers: reading the version code and a system setting, mapping between sex
 * codes and one-character labels, and preparing a storage directory with a marker file. It also
 * validates a phone number by regex and starts several SDKs. Each helper decodes the string
 * literals it needs from one shared table by XOR with a key given per call. Different methods use
 * different slices of that table.
 */
package com.zenvivel.dtclock.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;

import api.API_TX_Manager;

import com.zenvivel.dtclock.DTapps;
import com.zenvivel.dtcommon.utils.PackageUtils;
import com.zenvivel.switchmodel.SMHolder;
import com.zenvivel.toutiaolibrary.TTManagerHolder;
import com.zenvivel.umlibrary.UMPostUtils;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        int version = 0;

        // If the package is not found, the stack trace is printed and 0 is returned, so callers
        // cannot tell this failure apart from a real version code of 0.
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getAndroidId(Context context) {
        // Reads a string from Settings.System using a key decoded from slots 18..28.
        return Settings.System.getString(context.getContentResolver(), decodeString(18,28,-2959));
    }

    public static int coverSexInt(String sex) {
        // Compares against the single character decoded from slot 15. Any other string, including
        // the empty one, maps to 0, and a null sex throws NullPointerException.
        if (sex.equals(decodeString(15,16,-32606))){
            return 1;
        } else {
            return 0;
        }
    }
    public static String coverSexString(int sexCode) {
        String sex = "";
        // Codes 0 and 2 decode the same slot 17 with the same key, so they give the same label.
        // Code 1 uses slot 16, and -1 or any other code returns the empty string.
        switch (sexCode){
            case -1:
                sex = "";
                break;
            case 0:
                sex = decodeString(17,18,-30643);
                break;
            case 1:
                sex = decodeString(16,17,-20178);
                break;
            case 2:
                sex = decodeString(17,18,-30643);
                break;
            default:break;
        }
        return sex;
    }

    public static String initBaseDir() {

        // The decoded 17-character text is appended with no separator added, so any path separator
        // must come from the decoded text itself.
        String sdcardPath = Environment.getExternalStorageDirectory()
                + decodeString(28,45,-23592);
        File baseDir = new File(sdcardPath);

        if (!baseDir.exists()) {
            // The result of mkdirs is ignored. If the directory is still missing, createNewFile
            // below throws IOException, which is only logged.
            baseDir.mkdirs();
        }

        // The marker file name comes from slots 45..53, and the file is created empty only when it
        // is absent.
        File baseNoMediaFile = new File(sdcardPath, decodeString(45,53,-22188));
        if (!baseNoMediaFile.exists()) {
            try {
                baseNoMediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sdcardPath;
    }

    public static boolean checkCellphone(String number){
        // The pattern is recompiled on every call. matches() requires the whole number to fit the
        // pattern, and a null number throws.
        String regex = decodeString(0,15,-16714);
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(number);
        return m.matches();
    }

    //初始化第三方SDK
    public static void initThirdSdk(Context application) {
        //初始化友盟统计
        UMPostUtils.INSTANCE.init(application);
        UMPostUtils.INSTANCE.setDebugLog(true);
        // getInstance is called twice, and init runs only when the first call returned non-null.
        if (API_TX_Manager.getInstance()!=null){
            API_TX_Manager.getInstance().init(application,decodeString(53,63,10043));}
        // The channel is concatenated with "", so a null channel is passed as the text "null".
        SMHolder.Companion.getInstance()
                .init(application, application.getPackageName(),
                        PackageUtils.getVersionCode(application), "" + PackageUtils.getUmengChannel(application));
        // Passes the slice 63..70, decoded with its own key, along with six false flags.
        TTManagerHolder.doInit(application, decodeString(63,70,13516), false, false, false, false, false, false);
    }

    public static Application getApp() {
        return DTapps.Companion.getInstance();
    }

    private static short[] scrambledChars = {
            -16738, -16738, -16761, -16659, -16762, -16741, -16753, -16661, -16737, -16737, -16662,
            -16686, -16691, -16753, -16693, -2667, -15335, -11970, -3056, -3041, -3051, -3069, -3042, -3048, -3051,
            -3026, -3048, -3051, -23561, -23621, -23628, -23625, -23621, -23629, -23673, -23628, -23625, -23621, -23623,
            -23628, -23673, -23628, -23625, -23617, -23561, -22150, -22214, -22213, -22215, -22223, -22224, -22211,
            -22219, 9994, 9994, 9995, 9997, 9996, 9994, 9993, 9993, 9995, 9993, 13561, 13564, 13565, 13567, 13565,
            13563, 13567
    };
    /**
     * Same XOR decoding as the other utility classes, over this class's own table.
     */
    private static String decodeString(int i, int l, int k) {
        char[] sb = new char[l - i];
        for (int j = 0; j < l - i; j++) {
            sb[j] = (char) (scrambledChars[i + j] ^ k);
        }
        return new String(sb);
    }
}
