/*
 * Downloads payment history for the current session and appends it to the local history model, at
 * most once per day. The start date comes from a preference that holds the date of the last
 * successful update. The request spans that date through today. On success the rows are inserted
 * and the preference is moved to today. The callback is optional, and every call to it is
 * null-checked.
 */
package ru.norrorex.norrorex.model.apiFunctions;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.history.HistoryListResponse;
import ru.norrorex.norrorex.jsons.history.HistoryRequest;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.sql.SqlHistoryModel;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiGetHistory {
    /**
     * Holds the last successful update date under the key historyUpdateNeed; the constructor gives
     * it its context.
     */
    private final PreferencesModel preferencesModel = new PreferencesModel();
    private ApiGetHistoryInterface apiGetHistoryInterface;
    private final SqlHistoryModel sqlHistoryModel;
    /**
     * Null means no request is needed; otherwise it is the start of the requested range.
     */
    private String currentHistoryDate;

    public void setApiGetHistoryInterface(ApiGetHistoryInterface apiGetHistoryInterface) {
        this.apiGetHistoryInterface = apiGetHistoryInterface;
    }

    /**
     * Sets the request start date. If the saved date equals today, the field is cleared so that no
     * request is made.
     */
    private void setCurrentHistoryDate() {
        String currentHistoryUpdateDate = preferencesModel.get("historyUpdateNeed");
        if (StrUtil.empty(currentHistoryUpdateDate)) { //если дата обновления не сохранена - значит обновления нужны с нуля
            // Earliest start, used while no update date has been saved.
            currentHistoryDate = "2016-10-01";
            return;
        }

        //дата, когда платежи обновлены сегодня - нет необходимости повтороно обновлять платежи
        if (DateTimeUtils.getCurrentDate(null).equals(currentHistoryUpdateDate)) {
            currentHistoryDate = null;
            return;
        }

        //обновление платежей необходимо здесь
        currentHistoryDate = currentHistoryUpdateDate;
    }

    public ApiGetHistory(Context context) {
        preferencesModel.setContext(context);
        sqlHistoryModel = new SqlHistoryModel(context);
    }

    /***
     * Метод отправляет запрос на сервер на получение информации о платежах
     * И записывает эти платежи в локальную базу данных
     */
    public void getHistoryFromServer() {
        setCurrentHistoryDate();

        if (currentHistoryDate == null) { //обновление не требуется - история уже обновлена сегодня
            if (apiGetHistoryInterface != null) {
                apiGetHistoryInterface.NotNeeded();
            }
            return;
        }

        // Captured once here and reused in the callback, so the saved date is the day the request
        // was sent, even if the answer arrives after that day ends.
        String currentDate = DateTimeUtils.getCurrentDate(null);

        HistoryRequest historyRequest = new HistoryRequest(currentHistoryDate, currentDate);
        Call<BaseResponse<List<HistoryListResponse>>> call = SessionVariables.norrorexApi.getHistory(historyRequest);
        call.enqueue(new Callback<BaseResponse<List<HistoryListResponse>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<List<HistoryListResponse>>> call, @NonNull Response<BaseResponse<List<HistoryListResponse>>> response) {
                BaseResponse<List<HistoryListResponse>> body = response.body();
                if (body == null) {
                    if (apiGetHistoryInterface != null) {
                        apiGetHistoryInterface.Unsuccess();
                    }
                    return;
                }
                List<HistoryListResponse> historyList = body.getInfo();
                // A body without info returns with no callback and leaves the saved date
                // unchanged, so the next call asks for the same range again.
                if (historyList == null) {
                    return;
                }

                sqlHistoryModel.insert(historyList);

                // Saved only after the insert. This makes today the start of the next range, and
                // any further call today gets NotNeeded.
                preferencesModel.save("historyUpdateNeed", currentDate);

                if (apiGetHistoryInterface != null) {
                    apiGetHistoryInterface.Success();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<List<HistoryListResponse>>> call, @NonNull Throwable t) {
                if (apiGetHistoryInterface != null) {
                    apiGetHistoryInterface.Unsuccess();
                }
            }
        });
    }
}
