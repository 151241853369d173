/*
 * Validates a login response and, once it passes, copies the account into SessionVariables,
 * preferences and the local account table. setContext and setAuthEspResponse must be called first.
 * checkAuth stores the account that setSessionVariables later reads, so setSessionVariables only
 * makes sense after checkAuth returned true. On rejection, getError returns the server's
 * description, the clock message or the default text.
 */
package ru.norrorex.norrorex.model;

import android.content.Context;

import ru.norrorex.norrorex.jsons.authEspNew.AccountDto;
import ru.norrorex.norrorex.jsons.authEspNew.AuthEspResponse;
import ru.norrorex.norrorex.model.sql.SqlAuthModel;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex2.R;

public class LoginModel {
    private AuthEspResponse authEspResponse;
    private AccountDto accountDto;
    private Context context;
    private String error = "Что то пошло не так";
    private PreferencesModel preferencesModel;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAuthEspResponse(AuthEspResponse authEspResponse) {
        this.authEspResponse = authEspResponse;
    }

    public String getError() {
        return error;
    }

    public boolean checkAuth() {
        // A null status does not count as failure; only an explicit false stops here, and then the
        // server's description becomes the error.
        if(authEspResponse.getStatus() != null) {
            if (!authEspResponse.getStatus()) {
                error = authEspResponse.getDescr();
                return false;
            }
        }

        accountDto = authEspResponse.getData();
        if (accountDto == null || accountDto.getKoshelekNumber() == null)
            return false;

        // parseInt throws NumberFormatException for a non-numeric number, so checkAuth leaves by
        // exception instead of returning false.
        if (Integer.parseInt(accountDto.getKoshelekNumber()) < 1)
            return false;

        if (!checkDateTime()) {
            error = context.getResources().getString(R.string.incorrect_datetime);
            return false;
        }

        return true;
    }

    public void setSessionVariables() {
        preferencesModel = new PreferencesModel();
        preferencesModel.setContext(context);
        // Must run after preferencesModel is created, because it reads and writes the stored
        // catalog date.
        saveCatalogDate();
        SessionVariables.phone = preferencesModel.get("phone");
        SessionVariables.sessionId = authEspResponse.getSessionId();
        SessionVariables.lastStopTime = null;
        SessionVariables.setSessionVariables(accountDto);
        SqlAuthModel sqlAuthModel = new SqlAuthModel(context);
        sqlAuthModel.updateAccount(accountDto);
        sqlAuthModel.closeDb();
    }

    private void saveCatalogDate() {
        // get returns an empty string for an absent key, so the first login always saves the date
        // and clears the catalog cache.
        if (preferencesModel.get("catalogDate").equals(accountDto.getCatalogDate()))
            return;

        preferencesModel.save("catalogDate", accountDto.getCatalogDate());
        InitModel.cleanCatalogCache(context);
    }

    private boolean checkDateTime() {
        long dateS = DateTimeUtils.dateToMs(accountDto.getCurrentDate(), "yyyy-MM-dd HH:mm:ss Z");
        long nowTime = DateTimeUtils.getCurrentDateTimeMS();

        // Rejects a device clock more than 20 minutes (1,200,000 ms) away from the server's
        // current date in either direction. For example, a server time of 12:00 and a device time
        // of 12:25 differ by 25 minutes and fail.
        if (nowTime - dateS > 20 * 60 * 1000)
            return false;

        if (dateS - nowTime > 20 * 60 * 1000)
            return false;

        return true;
    }
}
