/*
 * Writes a byte array to a named file in the device's public Downloads directory and reports the
 * outcome as a boolean. Callers set the filename and content, call generateFileInDownloadFolder,
 * then read getFileOut for the target file or getError for the exception text after a failed
 * write.
 */
package ru.norrorex.norrorex.model;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class IoFileModel {
    private String filename;
    private byte[] content;
    private File fileOut;
    private String error;

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public File getFileOut() {
        return fileOut;
    }

    public String getError() {
        return error;
    }

    /**
     * Returns false without touching the disk when filename or content is unset. An I/O exception
     * stores its text in error and also returns false, and fileOut keeps the path even after a
     * later failure.
     */
    public boolean generateFileInDownloadFolder() {
        if (filename == null) {
            return false;
        }

        if (content == null) {
            return false;
        }

        try {
            File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File myDir = new File(directory + File.separator);

            if (!myDir.exists()) {
                if (!myDir.mkdir()) {
                    return false;
                }
            }

            fileOut = new File(directory, filename);

            // Any existing file of that name is removed first, so createNewFile can succeed and
            // the new bytes replace the old file instead of being added to it.
            if (fileOut.exists()) {
                fileOut.delete();
            }

            if (!fileOut.createNewFile()) {
                return false;
            }

            FileOutputStream os = new FileOutputStream(fileOut);
            try {
                os.write(content , 0, content.length);
            } finally {
                os.close();
            }
            return true;
        } catch (FileNotFoundException e) {
            error = e.toString();
        } catch (IOException e) {
            error = e.toString();
        }

        return false;
    }
}
