/*
 * Builds a request that carries a base64 JPEG together with phone, session id, live and descr
 * values. Callers fill it through the setters and call sign last, because sign reads whatever the
 * fields hold at that moment.
 */
package ru.norrorex.norrorex.jsons.espSaveExtraPhoto;

import ru.norrorex.norrorex.utils.CryptoUtils;

public class EspSaveExtraPhotoRequest {
    private final String type = "espExtraPhoto";
    private String action = "saveNewPhoto";
    private String sessionId;
    private String phone;
    private String base64jpg;
    private String live;
    private String descr;
    private String signature;

    public EspSaveExtraPhotoRequest() {
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBase64jpg(String base64jpg) {
        this.base64jpg = base64jpg;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public void sign() {
        try {
            // The parts are joined with no separator, and an unset field appears as the text
            // "null": phone "p", sessionId "s", base64jpg "b" and live unset give "psbnull". The
            // descr value is not part of the signed text.
            String signBody = phone + sessionId + base64jpg + live;
            // If CryptoUtils.sign throws, the exception is dropped and signature keeps its earlier
            // value, which is null if no call has succeeded.
            this.signature = CryptoUtils.sign(signBody);
        } catch (Throwable error) {

        }
    }
}
