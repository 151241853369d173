/*
 * Downloads the body of one URL on a background thread into a byte array, then reports on the main
 * thread through DownLoaderInterface. It calls onErrors if anything was thrown and otherwise
 * onFinish, after which getBytes returns the data. The listener must be set before execute, since
 * onPostExecute calls it without a check.
 */
package ru.norrorex.norrorex.utils;

import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

public class DownLoader extends AsyncTask<String, Void, Void> {

    private DownLoaderInterface downLoaderInterface;
    private byte[] bytes;
    private String error;

    public void setDownLoaderInterface(DownLoaderInterface _interface) {
        downLoaderInterface = _interface;
    }

    public byte[] getBytes() {
        return bytes;
    }

    @Override
    protected Void doInBackground(String... params) {
        String _url = params[0];
        try {
            InputStream input = new URL(_url).openStream();
            try {
                byte[] buf = new byte[1024];
                bytes = new byte[0];
                // Reads up to 1024 bytes at a time until read returns 0 or -1 and appends only the
                // i bytes read, so reads of 1024, 1024 and 452 grow the array to 1024, 2048 and
                // 2500 bytes.
                for (int i; (i = input.read(buf)) > 0; ) {
                    bytes = ArrayUtils.concatenateArrays(bytes, buf, i);
                }
            } finally {
                input.close();
            }
        } catch (Throwable e) {
            // Any failure is kept only as its text and routes the result to onErrors, even after
            // some chunks have arrived.
            error = e.toString();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (error != null) {
            downLoaderInterface.onErrors();
        }
        else {
            downLoaderInterface.onFinish();
        }
    }
}
