// Stands in for com.nbsp.materialfilepicker.utils.FileUtils: walking up and comparing file paths.
package com.nbsp.materialfilepicker.utils;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static File getParentOrNull(File file) {
        return file.getParentFile();
    }

    /** True when possibleParent is maybeChild itself or one of its ancestors. */
    public static boolean isParent(File maybeChild, File possibleParent) {
        if (maybeChild == null || possibleParent == null) {
            return false;
        }
        File parent = possibleParent.getAbsoluteFile();
        for (File f = maybeChild.getAbsoluteFile(); f != null; f = f.getParentFile()) {
            if (f.equals(parent)) {
                return true;
            }
        }
        return false;
    }
}
