/*
 * Pairs a plugin file with an info file whose text holds a version and a signature. It accepts the
 * pair only when that signature verifies against the plugin's bytes. load reads the info file,
 * requires exactly two fields, parses the version, and asks the shared PluginSignatureVerifier to
 * check the plugin file; only on success are the signature and version stored. Callers should
 * check load's result before trusting getSignature or getVersion, which otherwise give null and 0.
 */
package com.qq.ads.comm.managers.plugin;

import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

class PluginInfoFile {
    private final File pluginFile;
    private final File infoFile;
    private String signature;
    private int version;
    private String infoContent;

    /**
     * Returns false for a missing file, empty content, a wrong field count, failed verification,
     * or any throwable, which is logged instead of propagated.
     */
    boolean load() {
        try {
            if (!this.infoFile.exists() || !this.pluginFile.exists()) {
                return false;
            }
            this.infoContent = readFileContent(this.infoFile);
            if (TextUtils.isEmpty(this.infoContent)) {
                return false;
            }
            // the info file holds the plugin version followed by the signature
            String[] infoFields = this.infoContent.split(decrypt(39, 44, 2422));
            if (infoFields.length != 2) {
                return false;
            }
            String fileSignature = infoFields[1];
            String pluginVersion = infoFields[0];
            int pluginVersionCode;
            try {
                // An unparseable version such as "abc" becomes 0 instead of failing the load, so
                // only the signature decides acceptance.
                pluginVersionCode = Integer.parseInt(pluginVersion);
            } catch (Throwable e) {
                pluginVersionCode = 0;
            }
            if (PluginSignatureVerifier.SingletonHolder.INSTANCE.verifyFileSignature(fileSignature, this.pluginFile)) {
                this.signature = fileSignature;
                this.version = pluginVersionCode;
                return true;
            }
        } catch (Throwable t) {
            GDTLogger.d(decrypt(44, 75, 4195));
        }
        return false;
    }

    /**
     * Reads the file in a decoded charset and joins its lines without terminators, so lines "12"
     * and "ab" become "12ab". Returns null for a null or missing file, and a failed close is only
     * logged.
     */
    private String readFileContent(File file) throws IOException {
        BufferedReader reader = null;
        String closeFailedMessage = decrypt(0, 34, 5019);
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), decrypt(34, 39, 6023)));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
            return content.toString();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignore) {
                    GDTLogger.d(closeFailedMessage);
                }
            }
        }
    }

    boolean matchesFiles(File pluginFile, File infoFile) {
        // Both files must match, each either by File.equals or by PluginFileUtil.isSameFile.
        return (pluginFile.equals(this.pluginFile) || PluginFileUtil.isSameFile(this.pluginFile, pluginFile)) && (infoFile.equals(this.infoFile) || PluginFileUtil.isSameFile(this.infoFile, infoFile));
    }

    String getSignature() {
        return this.signature;
    }

    /**
     * Set as soon as the info file is read, even when load later returns false.
     */
    public String getInfoContent() {
        return infoContent;
    }

    int getVersion() {
        return version;
    }

    private static String decrypt(int start, int end, int key) {
        String ss = "";
        for (int i = 0; i < end - start; i++) {
            ss += (char) (encrypted[i + start] ^ key);
        }
        return ss;
    }


    private static short[] encrypted = new short[]{5086, 5091, 5112, 5118, 5099, 5103, 5106, 5108, 5109, 5051, 5100, 5107, 5106, 5111, 5118, 5051, 5112, 5111, 5108, 5096, 5118, 5051, 5113, 5102, 5117, 5117, 5118, 5097, 5097, 5118, 5114, 5119, 5118, 5097, 6098, 6099, 6081, 6058, 6079, 2389, 2389, 2389, 2389, 2389, 4134, 4123, 4096, 4102, 4115, 4119, 4106, 4108, 4109, 4163, 4116, 4107, 4106, 4111, 4102, 4163, 4096, 4107, 4102, 4096, 4104, 4106, 4109, 4100, 4163, 4115, 4111, 4118, 4100, 4106, 4109};

    public PluginInfoFile(File pluginFile, File infoFile) {
        this.pluginFile = pluginFile;
        this.infoFile = infoFile;
    }
}
