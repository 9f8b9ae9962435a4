/*
 * Holds configuration strings for a remote service. The base address and the token key are decoded
 * from one table when the class initializes, while the app id and app key are plain literals.
 */
package com.zenvivel.dtclock.utils;

public class TongYiConstant {

    // 须在下方使用它的静态字段之前初始化
    private static short[] scrambledChars = {
            -6048, -6020, -6020, -6024, -6021, -6094, -6105, -6105, -6017, -6017, -6017, -6106,
            -6037, -6043, -6024, -6039, -6021, -6021, -6024, -6041, -6022, -6020, -6106, -6037, -6041, -6043, -6105,
            -6019, -6042, -6047, -6021, -6036, -6045, -6105, -6022, -6021, -6039, -6024, -6047, -6105, -6020, -6041,
            -6045, -6035, -6042, -6050, -6039, -6044, -6047, -6036, -6039, -6020, -6035, 32594, 32585, 32589, 32579,
            32584};

    /**
     * Uses table slots 0..53, and KEY_TOKEN below uses the remaining slots 53..58, so the whole
     * 58-entry table is consumed by these two fields.
     */
    public static String HTTP_BASE_URL = decodeString(0,53,-6136);    
    public static String APP_ID = "YOUR_APP_ID";
    public static String APP_KEY = "YOUR_APP_KEY";

    public static String KEY_TOKEN = decodeString(53,58,32550);

    /**
     * 0x111 equals 273 in decimal.
     */
    public static final int RESULT = 0x111;
    /**
     * Each char is the table entry XOR k. The end index l is exclusive.
     */
    private static String decodeString(int i, int l, int k) {
        char[] sb = new char[l - i];
        for (int j = 0; j < l - i; j++) {
            sb[j] = (char) (scrambledChars[i + j] ^ k);
        }
        return new String(sb);
    }
}
