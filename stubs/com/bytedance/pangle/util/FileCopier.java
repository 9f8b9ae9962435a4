// Stand-in for the Pangle plug-in framework's file copy (com.bytedance.pangle.util, not on Maven
// Central).
package com.bytedance.pangle.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileCopier {

    public static void copyFile(String srcPath, String destPath) throws IOException {
        File dest = new File(destPath);
        dest.getParentFile().mkdirs();
        Files.copy(new File(srcPath).toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
