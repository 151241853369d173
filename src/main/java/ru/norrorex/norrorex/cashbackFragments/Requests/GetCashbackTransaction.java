/*
 * Brings the local cashback transaction history up to date from the server. It reads one stored
 * row to pick the start date and time, and requests transactions from that point. On success it
 * inserts the result and then tells the caller; on failure it only forwards UnSuccess.
 */
package ru.norrorex.norrorex.cashbackFragments.Requests;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.cashback.ApiCashbackTransaction;
import ru.norrorex.norrorex.model.sql.cashback.SqlCashbackHistory;

public class GetCashbackTransaction {

    public static void get(Context context, ApiDefaultInterface apiDefaultInterfaceIn) {

        if (context == null) {
            return;
        }

        // A null context or callback ends the call with no request and no callback.
        if (apiDefaultInterfaceIn == null) {
            return;
        }

        ////////////////////////////////////////////////////////////////

        Map<String, String> searchAccounts = new HashMap<>();
        searchAccounts.put("limit", "1");

        SqlCashbackHistory sqlCashbackHistory = new SqlCashbackHistory(context);

        // This fixed start date and time is used when the history table returns no row.
        String dateTimeFrom = "2024-08-01 00:00:00";

        if (sqlCashbackHistory.select(searchAccounts)) {
            // With limit "1" the start is the createDateTime of the only row returned. Unlike
            // accruals, no rows are deleted first.
            dateTimeFrom = sqlCashbackHistory.getCashbackTransactionObjectList().get(0).getCreateDateTime();
        }

        ////////////////////////////////////////////////////////////////

        ApiCashbackTransaction apiCashbackTransaction = new ApiCashbackTransaction();
        apiCashbackTransaction.setDateTimeFrom(dateTimeFrom);
        apiCashbackTransaction.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                // The result is stored before the caller hears of success, so the table is already
                // updated when its Success runs.
                sqlCashbackHistory.insert(apiCashbackTransaction.getCashbackTransactionObjectList());
                apiDefaultInterfaceIn.Success();
            }

            @Override
            public void UnSuccess() {
               apiDefaultInterfaceIn.UnSuccess();
            }
        });
        apiCashbackTransaction.request();
    }
}
