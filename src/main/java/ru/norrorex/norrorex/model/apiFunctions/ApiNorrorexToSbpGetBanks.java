/*
 * Provides the bank list, caching it in a local SQL table for one calendar day. get() compares a
 * date kept in preferences under "sbpBanksDate" with today. On a match with non-empty cached rows
 * it answers from the cache. Otherwise it asks the server and, after a successful reply with data,
 * rewrites the cache and stores today's date. The callback is optional: each notification is
 * skipped when none is set, but data is still filled.
 */
package ru.norrorex.norrorex.model.apiFunctions;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.norrorexSbp.NorrorexSbpBanks;
import ru.norrorex.norrorex.jsons.norrorexSbp.NorrorexSbpGetBanksResponse;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.sql.SqlSbpBanksCache;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiNorrorexToSbpGetBanks {
    private final Context context;
    /**
     * Filled from either the cache or the server; read it through getData() after Success().
     */
    private List<NorrorexSbpBanks> data;
    private ApiNorrorexToSbpGetBanksInterface apiNorrorexToSbpGetBanksInterface;

    public void setApiNorrorexToSbpGetBanksInterface(ApiNorrorexToSbpGetBanksInterface apiNorrorexToSbpGetBanksInterface) {
        this.apiNorrorexToSbpGetBanksInterface = apiNorrorexToSbpGetBanksInterface;
    }

    public List<NorrorexSbpBanks> getData() {
        return data;
    }

    public ApiNorrorexToSbpGetBanks(Context context){
        this.context = context;
    }
    public void get(){
        PreferencesModel preferencesModel = new PreferencesModel();
        preferencesModel.setContext(context);
        String saveDate = preferencesModel.get("sbpBanksDate");
        String currentDate = DateTimeUtils.getCurrentDate(null);
        // An empty saved date or one from another day forces the server path, and so does an empty
        // cache on the same day.
        if(!StrUtil.empty(saveDate) && currentDate.equals(saveDate)){
            if(getFromSqlCache()){
                //данные из кеша
                if(apiNorrorexToSbpGetBanksInterface != null){
                    apiNorrorexToSbpGetBanksInterface.Success();
                }
                return;
            }
        }
        //если иначе то данные с сервера

        Map<String, String> hashMap = new HashMap<String, String>();
        // The request type travels as a map entry alongside the session phone and id.
        hashMap.put("type","norrorexToSbpGetBanks");
        hashMap.put("phone", SessionVariables.phone);
        hashMap.put("sessionId", SessionVariables.sessionId);

        Call<BaseResponse<NorrorexSbpGetBanksResponse>> call = SessionVariables.norrorexApi.norrorexToSbpGetBanks(hashMap);
        call.enqueue(new Callback<BaseResponse<NorrorexSbpGetBanksResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<NorrorexSbpGetBanksResponse>> call, Response<BaseResponse<NorrorexSbpGetBanksResponse>> response) {
                //Обрабатываем ошибки
                NorrorexSbpGetBanksResponse info = response.body() == null ? null : response.body().getInfo();
                if (info != null ) {
                    // Only a true status with non-null data counts as success; every other branch
                    // ends in failure().
                    if(info.getStatus()){
                        data = info.getData();
                        if (data != null ) {
                            // The cache is written before the date is saved, so a fresh date is
                            // recorded only after the rows are stored.
                            saveToSqlCache();
                            preferencesModel.save("sbpBanksDate", currentDate);
                            if(apiNorrorexToSbpGetBanksInterface != null){
                                apiNorrorexToSbpGetBanksInterface.Success();
                            }
                        } else {
                            failure();
                        }
                    }else{
                        failure();
                    }
                } else {
                    failure();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NorrorexSbpGetBanksResponse>> call, Throwable t) {
                failure();
            }
        });
    }

    /**
     * All failure branches share this method, so the null check on the callback lives in one
     * place.
     */
    private void failure() {
        //Обрабатываем ошибки
        if(apiNorrorexToSbpGetBanksInterface != null){
            apiNorrorexToSbpGetBanksInterface.Unsuccess();
        }
    }

    private boolean getFromSqlCache() {
        SqlSbpBanksCache sqlSbpBanksCache = new SqlSbpBanksCache(context);
        sqlSbpBanksCache.select(null);
        data = sqlSbpBanksCache.getNorrorexSbpBanks();
        if(data.isEmpty()){
            return false;
        }
        return true;
    }

    private void saveToSqlCache() {
        SqlSbpBanksCache sqlSbpBanksCache = new SqlSbpBanksCache(context);
        sqlSbpBanksCache.setNorrorexSbpBanks(data);
        // Old rows are removed before inserting, so the table holds only the latest list instead
        // of duplicates.
        sqlSbpBanksCache.cleanTable();
        sqlSbpBanksCache.insert();
    }

}
