/*
 * Receives the clicks from the button row; OnButtonNachisleniya gets the clicked group's documents
 * keyed by index.
 */
package ru.norrorex.norrorex.catalogNachislButtons;

import java.util.Map;

public interface CatalogFragmentButtonsNachisleniyaInterface {
    void OnQR();
    void OnShablon();
    void OnCashBackInRuble();
    void OnCashBackInBalls();
    void OnButtonNachisleniya(Map<String, String> docList);
    void OnAddDocument();
}
