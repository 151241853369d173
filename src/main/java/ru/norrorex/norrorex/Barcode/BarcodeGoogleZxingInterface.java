/*
 * Callbacks for a scan: decoded text, an error, and completion.
 */
package ru.norrorex.norrorex.Barcode;

public interface BarcodeGoogleZxingInterface {

    public void Success(String barcode);

    public void Failure(Exception ex);

    public void Complete();

}
