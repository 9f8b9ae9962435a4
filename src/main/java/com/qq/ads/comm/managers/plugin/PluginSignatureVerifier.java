/*
 * Checks a plugin file against a signature. The file's digest, rendered by HexEncoder, must equal
 * the trimmed text obtained by decrypting the Base64 signature with a built-in public key. One
 * instance is created lazily through SingletonHolder; its constructor parses the key once and
 * records whether that worked, and if it failed, verification always returns false.
 * verifyFileSignature digests the file in 16 KB chunks and passes the result to verifySignature,
 * which runs the cipher, compares, and logs the outcome.
 */
package com.qq.ads.comm.managers.plugin;

import android.text.TextUtils;
import android.util.Base64;

import com.qq.e.comm.util.GDTLogger;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

final class PluginSignatureVerifier {
    /**
     * The cipher transformation is kept as raw bytes and turned into a String with a decoded
     * charset when the cipher is requested.
     */
    private static final byte[] TRANSFORMATION = new byte[]{82, 83, 65, 47, 69, 67, 66, 47, 80, 75, 67, 83, 49, 80, 97, 100, 100, 105, 110, 103};
    private PublicKey publicKey;
    /**
     * Set once by the constructor; false when key parsing threw anything.
     */
    private final boolean keyReady;

    /**
     * The JVM initializes this holder once, on first use, with its own locking, so the key is
     * parsed a single time even under concurrent calls.
     */
    static final class SingletonHolder {
        public static final PluginSignatureVerifier INSTANCE = new PluginSignatureVerifier();
    }


    /**
     * An empty file digest, for example after a failed read, or an unusable key gives false right
     * away. Cipher or decoding errors leave the recovered text null, so the comparison fails.
     * Base64.decode runs outside the try, so malformed input throws out of this method.
     */
    public boolean verifySignature(String signatureBase64, String pluginFileSig) {
        if (TextUtils.isEmpty(pluginFileSig)) {
            return false;
        }
        if (!this.keyReady) {
            return false;
        }
        String recoveryMD5 = null;
        if (this.publicKey != null) {
            byte[] encryptByte = Base64.decode(signatureBase64, Base64.DEFAULT);
            try {
                Cipher cipher = Cipher.getInstance(new String(TRANSFORMATION, decrypt(239, 244, 1841)));
                cipher.init(Cipher.DECRYPT_MODE, this.publicKey);
                byte[] decryptByte = cipher.doFinal(encryptByte);
                recoveryMD5 = new String(decryptByte, decrypt(239, 244, 1841)).trim();
            } catch (Throwable e) {
                GDTLogger.d(decrypt(244, 269, 534));
            }
        }
        boolean verifyResult = pluginFileSig.equals(recoveryMD5);
        // Logs the result together with both the expected digest and the recovered text.
        GDTLogger.d(decrypt(269, 282, 6033) + verifyResult + decrypt(282, 286, 9073) + pluginFileSig + decrypt(286, 296, 7288) + recoveryMD5);
        return verifyResult;
    }

    /**
     * A hashing failure leaves the digest empty, which verifySignature rejects instead of treating
     * as a match.
     */
    public boolean verifyFileSignature(String signature, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        String fileDigest = "";
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                // The digest algorithm name is decoded from a three-element range of the table.
                MessageDigest digest = MessageDigest.getInstance(decrypt(236, 239, 146));
                fis = new FileInputStream(file);
                byte[] buffer = new byte[16384];
                int read;
                while ((read = fis.read(buffer)) > 0) {
                    digest.update(buffer, 0, read);
                }
                fileDigest = HexEncoder.toHex(digest.digest());
            } catch (Exception e) {
                // digest stays empty
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e2) {
                        // ignore
                    }
                }
            }
        }
        return verifySignature(signature, fileDigest);
    }

    private static String decrypt(int start, int end, int key) {
        String ss = "";
        for (int i = 0; i < end - start; i++) {
            ss += (char) (encrypted[i + start] ^ key);
        }
        return ss;
    }

    /**
     * Parsing errors of any kind are absorbed here and turned into keyReady false, so getting the
     * singleton never throws.
     */
    private PluginSignatureVerifier() {
        boolean keyValid;
        try {
            this.publicKey = parsePublicKey(decrypt(0, 219, 9364));
            keyValid = true;
        } catch (Throwable e) {
            keyValid = false;
        }
        this.keyReady = keyValid;
    }

    /**
     * Decodes Base64 into X.509-encoded key bytes and builds the key with a KeyFactory whose
     * algorithm name is decoded. Three exception types are rethrown as exceptions with decoded
     * messages; any other error propagates unchanged.
     */
    private PublicKey parsePublicKey(String base64PublicKey) throws Exception {
        try {
            byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance(decrypt(219, 222, 8642)).generatePublic(new X509EncodedKeySpec(keyBytes));
            return publicKey;
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(decrypt(232, 236, 1048));
        } catch (InvalidKeySpecException e2) {
            throw new Exception(decrypt(228, 232, 2967));
        } catch (NullPointerException e3) {
            throw new Exception(decrypt(222, 228, 6797));
        }
    }

    /**
     * Holds the key text, algorithm names, charset, error messages and log fragments, each read by
     * decrypt from its own index range.
     */
    private static short[] encrypted = new short[]{9433, 9437, 9427, 9458, 9433, 9429, 9380, 9427, 9431, 9415, 9445, 9427, 9415, 9437, 9462, 9383, 9424, 9413, 9425, 9430, 9429, 9413, 9409, 9429, 9429, 9376, 9427, 9434, 9429, 9424, 9431, 9430, 9469, 9413, 9439, 9430, 9459, 9413, 9424, 9439, 9440, 9461, 9382, 9462, 9377, 9410, 9443, 9377, 9421, 9471, 9411, 9436, 9431, 9429, 9470, 9376, 9446, 9438, 9431, 9443, 9415, 9382, 9382, 9379, 9369, 9403, 9383, 9377, 9426, 9422, 9382, 9389, 9457, 9376, 9437, 9378, 9444, 9415, 9382, 9430, 9388, 9454, 9415, 9445, 9382, 9414, 9459, 9430, 9444, 9420, 9409, 9441, 9433, 9459, 9379, 9467, 9422, 9426, 9381, 9413, 9440, 9383, 9452, 9380, 9469, 9453, 9459, 9388, 9412, 9457, 9453, 9462, 9464, 9453, 9434, 9457, 9431, 9414, 9430, 9378, 9459, 9437, 9433, 9457, 9468, 9426, 9408, 9468, 9457, 9369, 9381, 9421, 9379, 9465, 9381, 9426, 9461, 9413, 9453, 9461, 9422, 9444, 9407, 9431, 9438, 9421, 9435, 9408, 9432, 9433, 9376, 9403, 9408, 9436, 9439, 9444, 9389, 9409, 9466, 9456, 9446, 9425, 9459, 9438, 9403, 9377, 9461, 9388, 9383, 9442, 9412, 9381, 9383, 9379, 9377, 9421, 9431, 9410, 9382, 9464, 9433, 9442, 9411, 9429, 9414, 9446, 9434, 9464, 9430, 9457, 9444, 9376, 9414, 9434, 9369, 9466, 9425, 9415, 9409, 9438, 9468, 9413, 9454, 9377, 9388, 9427, 9446, 9403, 9426, 9383, 9389, 9408, 9443, 9437, 9424, 9429, 9413, 9429, 9430, 8592, 8593, 8579, 19425, -29144, 32765, 31203, 21687, 24823, 23291, -24782, -25399, 26434, 25080, 28540, 32655, 26829, 223, 214, 167, 1892, 1893, 1911, 1820, 1801, 595, 612, 612, 633, 612, 577, 638, 639, 634, 627, 576, 627, 612, 639, 624, 623, 581, 639, 625, 600, 631, 610, 611, 612, 627, 6087, 6132, 6115, 6136, 6135, 6120, 6065, 6083, 6132, 6114, 6116, 6141, 6117, 8962, 8963, 8978, 9036, 7256, 7262, 7256, 7180, 7193, 7178, 7199, 7197, 7180, 7237};
}
