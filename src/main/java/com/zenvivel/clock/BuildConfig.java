package com.zenvivel.clock;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static String APPLICATION_ID;
  public static String BUILD_TYPE;
  public static String FLAVOR;
  public static final int VERSION_CODE = 111;
  public static String VERSION_NAME;
  public static String GDT_APPID;
  public static String TT_APPID;

  public static final boolean saveLog = false;

  // Declared before the static block so it is initialized before the strings are decoded.
  private static short[] encodedChars = new short[]{8082, 8094, 8092, 8159, 8084, 8067, 8082, 8088, 8072, 8068, 8080, 8095, 8159, 8082, 8093, 8094, 8082, 8090, 15455, 15432, 15425, 15432, 15436, 15454, 15432, 21470, 30323, 19473, -30549, -30259, 2232, 2232, 2233, 2239, 2238, 2232, 2235, 2235, 2233, 2235, 3184, 3189, 3188, 3190, 3188, 3186, 3190, 12940, 12947, 12941, 12947, 12940};

  static {
    APPLICATION_ID = (decodeString(0, 18, 8177));
    BUILD_TYPE = (decodeString(18, 25, 15405));
    FLAVOR = (decodeString(25, 30, 7506));
    VERSION_NAME = (decodeString(47, 52, 12989));
    GDT_APPID = (decodeString(30, 40, 2185));
    TT_APPID = (decodeString(40, 47, 3141));
  }
  private static String decodeString(int offset, int count, int key) {
final char[] charArray = new char[count - offset];
for (int i = 0; i < count - offset; i++) {
charArray[i] = (char) (encodedChars[offset + i] ^ key);
}
return new String(charArray);
}}
