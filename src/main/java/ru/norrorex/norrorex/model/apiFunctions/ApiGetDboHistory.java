/*
 * Downloads operation history for one organization and stores it in the local history model. The
 * caller sets the callback, organization id and organization type, then calls
 * getHistoryFromServer. That call first prunes status-0 rows and derives a start date from what is
 * left in the local table. It then requests the range from that date to today. The response is
 * written into the same model the start date was read from, and the result is reported through
 * ApiGetHistoryInterface from the Retrofit callback.
 */
package ru.norrorex.norrorex.model.apiFunctions;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.dboHistory.DboHistoryData;
import ru.norrorex.norrorex.jsons.dboHistory.DboHistoryRequest;
import ru.norrorex.norrorex.jsons.dboHistory.DboHistoryResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.sql.SqlDboHistoryModel;
import ru.norrorex.norrorex.utils.DateTimeUtils;

public class ApiGetDboHistory {
    /**
     * Required: when it is null, getHistoryFromServer returns without doing anything.
     */
    private ApiGetHistoryInterface apiGetHistoryInterface;
    private final SqlDboHistoryModel sqlDboHistoryModel;
    /**
     * Passed unchecked to both the delete and the select on the local table, and scopes both of
     * them.
     */
    private String organization_type;
    /**
     * Required and sent in the request; when it is null, getHistoryFromServer returns without any
     * callback.
     */
    private String organization_id;
    /**
     * Start of the requested range, recomputed by setCurrentHistoryDate before every request.
     */
    private String currentHistoryDate;

    public void setApiGetHistoryInterface(ApiGetHistoryInterface apiGetHistoryInterface) {
        this.apiGetHistoryInterface = apiGetHistoryInterface;
    }

    public void setOrganization_id(String organization_id) {
        this.organization_id = organization_id;
    }

    public void setOrganization_type(String organization_type) {
        this.organization_type = organization_type;
    }

    /***
     * МЕтод вычисляет максимальную дату операции в имеющейся таблице dboHistory
     * удаляет в таблице записи со статусом 0 и записывает их снова из с сервера
     *
     * ВЫполняются запросы:
     * 1 - к внутренней базе, поэтому в currentHistoryDate не может быть null
     */
    private void setCurrentHistoryDate() {
        // Deleting first means status-0 rows cannot supply the start date below, so the date comes
        // only from the rows that remain.
        sqlDboHistoryModel.deleteStatus0(organization_type);
        // Fallback start, kept when the select fails or yields no usable row.
        currentHistoryDate = "2020-07-01"; //если совершенно еще не было никаких платежей за вычетом удаленного
        Map<String, String> param = new HashMap<>();
        param.put("type", organization_type);
        // Only one row is asked for, and the last element of the returned list is used as the date
        // source.
        param.put("limit", "1");
        if (!sqlDboHistoryModel.select(param)) {
            return;
        }
        List<DboHistoryData> dboHistoryDataList = sqlDboHistoryModel.getDboHistoryDataList();
        // Keeps the first ten characters of the creation timestamp, the same width as the default
        // date. An empty list makes get(size - 1) throw, and the catch then leaves the fallback in
        // place.
        try {
            currentHistoryDate = dboHistoryDataList.get(dboHistoryDataList.size() - 1).getCreateDateTime().substring(0, 10);
        } catch (Throwable ignored) {}
    }

    public ApiGetDboHistory(Context context) {
        sqlDboHistoryModel = new SqlDboHistoryModel(context);
    }

    /***
     * Метод получает историю операций из сервисов Дбо
     *
     * Отправляется запрос к внутренней базе программы
     * запрос к API
     */
    public void getHistoryFromServer() {
        if (apiGetHistoryInterface == null) {
            return;
        }

        if (organization_id == null) {
            return;
        }

        // Must run before the request is built, because it both prunes the table and sets the
        // start of the range.
        setCurrentHistoryDate();
        if (currentHistoryDate == null) {
            apiGetHistoryInterface.NotNeeded();
            return;
        }

        // The range runs from the start date through today, so the start day itself is requested
        // again.
        String currentDate = DateTimeUtils.getCurrentDate(null);
        DboHistoryRequest dboHistoryRequest = new DboHistoryRequest();
        dboHistoryRequest.setFrom(currentHistoryDate);
        dboHistoryRequest.setTo(currentDate);
        dboHistoryRequest.setOrganization_id(organization_id);

        Call<BaseResponse<DboHistoryResponse>> call = SessionVariables.norrorexApi.dboHistory(dboHistoryRequest);
        call.enqueue(new Callback<BaseResponse<DboHistoryResponse>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<DboHistoryResponse>> call, @NonNull Response<BaseResponse<DboHistoryResponse>> response) {
                // A missing body, a missing info or a missing data list all count as failure, and
                // nothing is written.
                DboHistoryResponse dboHistoryResponse = response.body() == null ? null : response.body().getInfo();
                if (dboHistoryResponse == null || dboHistoryResponse.getData() == null) {
                    apiGetHistoryInterface.Unsuccess();
                } else {
                    // Rows are inserted before Success fires, so a listener that reads the table
                    // sees the new data.
                    sqlDboHistoryModel.insert(dboHistoryResponse.getData());
                    apiGetHistoryInterface.Success();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<DboHistoryResponse>> call, @NonNull Throwable t) {
                apiGetHistoryInterface.Unsuccess();
            }
        });
    }
}
