// Stands in for com.nbsp.materialfilepicker.utils.FileTypeUtils: the kind of a file, with its icon
// and description, from whether it is a folder and from its extension.
package com.nbsp.materialfilepicker.utils;

import com.nbsp.materialfilepicker.R;

import java.io.File;
import java.util.Locale;

public final class FileTypeUtils {
    private FileTypeUtils() {
    }

    /**
     * Only four kinds exist here, while the library's FileType also covers images, audio, video,
     * archives and other formats, each with its own icon.
     */
    public enum FileType {
        DIRECTORY(R.drawable.f, R.string.filepicker_type_folder),
        PDF(R.drawable.i, R.string.filepicker_type_pdf),
        DOCUMENT(R.drawable.c, R.string.filepicker_type_document),
        OTHER(R.drawable.c, R.string.filepicker_type_file);

        private final int icon;
        private final int description;

        FileType(int icon, int description) {
            this.icon = icon;
            this.description = description;
        }

        public int getIcon() {
            return icon;
        }

        public int getDescription() {
            return description;
        }
    }

    public static FileType getFileType(File file) {
        if (file.isDirectory()) {
            return FileType.DIRECTORY;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        String extension = name.substring(name.lastIndexOf('.') + 1);
        switch (extension) {
            case "pdf":
                return FileType.PDF;
            case "doc":
            case "docx":
            case "odt":
            case "rtf":
            case "txt":
                return FileType.DOCUMENT;
            default:
                return FileType.OTHER;
        }
    }
}
