/*
 * Holds helpers that activities inherit by extending this AppCompatActivity: a permission request,
 * hiding the soft keyboard, a message dialog and opening a remote file.
 * openFromHttpFileOrSaveAndOpen first tries to open the URL directly. If that fails, it downloads
 * the bytes and hands them to saveFileInDownloadFolderAndOpen. That method writes the bytes to the
 * download folder, reports the result in a dialog and opens the file through a FileProvider
 * content URI. All user messages go through showDialog.
 */
package ru.norrorex.norrorex;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import ru.norrorex.norrorex.model.IoFileModel;
import ru.norrorex.norrorex.push.RequestPermissions;
import ru.norrorex.norrorex.utils.DownLoader;
import ru.norrorex.norrorex.utils.DownLoaderInterface;
import ru.norrorex.norrorex.utils.FileUtils;
import ru.norrorex.norrorex.view.dialogs.DialogMessage;

public class BaseMethodsForAllActivity extends AppCompatActivity {
    /**
     * Returns whatever RequestPermissions.run() reports, after the helper has been given the
     * permission name and this activity.
     */
    public boolean requestPermission(String p) {
        RequestPermissions requestPermissions = new RequestPermissions();
        requestPermissions.setPermission(p);
        requestPermissions.setActivity(this);
        return requestPermissions.run();
    }
    public void hideKeyboard() {
        // With no focused view there is no window token to pass to the input method, so the method
        // does nothing.
        if (getCurrentFocus() == null) return;
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) return;
        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
    public void showDialog(String message) {
        DialogMessage.show(this, message);
    }
    public void openFromHttpFileOrSaveAndOpen(String url, String filename, String extension) {
        // The download path is taken only when opening the URL with the MIME type for the given
        // extension returns false.
        if (!FileUtils.openFile(this, Uri.parse(url), FileUtils.extToMime(extension))) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            DownLoader downLoader = new DownLoader();
            downLoader.setDownLoaderInterface(new DownLoaderInterface() {
                @Override
                public void onFinish() {
                    // Runs once the download finishes and passes the bytes the DownLoader
                    // collected, with the caller's file name and extension.
                    saveFileInDownloadFolderAndOpen(filename, downLoader.getBytes(), extension);
                }

                @Override
                public void onErrors() {
                    showDialog("Не смог скачать файл");
                }
            });
            // The download starts only after the callbacks are set, so onFinish or onErrors can be
            // reached.
            downLoader.execute(url);
        }
    }
    public void saveFileInDownloadFolderAndOpen(String fileName, byte[] bytes, String extension) {
        // A null extension is replaced by pdf, but only for the MIME type used to open the file;
        // the file name stays as passed.
        if (extension == null) extension = "pdf";
        IoFileModel fileModel = new IoFileModel();
        fileModel.setFilename(fileName);
        fileModel.setContent(bytes);
        // On failure the error text from the file model is shown, and nothing is opened.
        if (!fileModel.generateFileInDownloadFolder()) {
            showDialog("Не смог сохранить:" + fileModel.getError());
            return;
        }
        // The success dialog appears before the open attempt. The URI authority is the package
        // name plus .provider, which must match a FileProvider declared for the app, or
        // getUriForFile throws.
        showDialog("Файл сохранили в папку ЗАГРУЗКИ");
        // Открываем
        FileUtils.openFile(this, FileProvider.getUriForFile(this,
                getPackageName() + ".provider", fileModel.getFileOut()),
                FileUtils.extToMime(extension));
    }
}
