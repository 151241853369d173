/*
 * Brings the local cashback accrual table up to date from the server. It deletes the status-"0"
 * rows, reads one stored row to pick the start date, and requests accruals from that date. On
 * success it inserts the result and then tells the caller; on failure it only tells the caller.
 */
package ru.norrorex.norrorex.cashbackFragments.Requests;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.cashback.ApiCashbackNachisleniya;
import ru.norrorex.norrorex.model.sql.cashback.SqlCashback;

public class GetCashbackNachisleniya {

    public static void get(Context context, ApiDefaultInterface apiDefaultInterfaceIn) {

        // A null context or callback returns quietly, and no callback is invoked.
        if (context == null) {
            return;
        }

        if (apiDefaultInterfaceIn == null) {
            return;
        }

        ////////////////////////////////////////////////////////////////

        SqlCashback sqlCashback = new SqlCashback(context);
        // Status-"0" rows are removed before the start date is read, so none of them can be the
        // row that supplies dateFrom.
        sqlCashback.deleteStatus0();

        Map<String, String> searchAccounts = new HashMap<>();
        searchAccounts.put("limit", "1");

        // This fixed start date is used when select finds no stored row.
        String dateFrom = "2024-08-01";
        if (sqlCashback.select(searchAccounts)) {
            // With limit "1" the start date is the onDate of the only row returned.
            dateFrom = sqlCashback.getCashbackNachisleniyaObjectList().get(0).getOnDate();
        }

        ////////////////////////////////////////////////////////////////

        ApiCashbackNachisleniya apiCashbackNachisleniya = new ApiCashbackNachisleniya();
        apiCashbackNachisleniya.setDateFrom(dateFrom);
        apiCashbackNachisleniya.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                // Rows are inserted before the caller's Success, so a caller that reads the table
                // inside Success sees the new data.
                sqlCashback.insert(apiCashbackNachisleniya.getCashbackNachisleniyaObjectList());
                apiDefaultInterfaceIn.Success();
            }

            @Override
            public void UnSuccess() {
               apiDefaultInterfaceIn.UnSuccess();
            }
        });
        apiCashbackNachisleniya.request();
    }
}
