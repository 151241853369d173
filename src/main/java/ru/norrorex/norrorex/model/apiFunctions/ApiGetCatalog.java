/*
 * Supplies a catalog list for the statically stored guid, reading the local SQL cache first and
 * falling back to the server. Catalog "1020" skips the cache in both directions. Any other guid is
 * served from the cache when rows exist, and is written to the cache after a non-empty server
 * reply. Results land in catalogJsonResponses before Success() is called, so callers read
 * getCatalogJsonResponses() in the callback.
 */
package ru.norrorex.norrorex.model.apiFunctions;

import android.content.Context;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex.jsons.catalog.CatalogRequest;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.sql.SqlCatalogCacheAllModel;

public class ApiGetCatalog {
    private final SqlCatalogCacheAllModel sqlCatalogCacheAllModel;
    private ApiGetCatalogInterface apiGetCatalogInterface;
    private List<CatalogJsonResponse> catalogJsonResponses;
    /**
     * Static, so setGuid() affects every instance, and the value present when
     * getCatalogFromServer() runs is the one used.
     */
    private static String guid;

    public static void setGuid(String guid) {
        ApiGetCatalog.guid = guid;
    }

    public void setApiGetCatalogInterface(ApiGetCatalogInterface apiGetCatalogInterface) {
        this.apiGetCatalogInterface = apiGetCatalogInterface;
    }

    public List<CatalogJsonResponse> getCatalogJsonResponses() {
        return catalogJsonResponses;
    }

    public ApiGetCatalog(Context context) {
        this.sqlCatalogCacheAllModel = new SqlCatalogCacheAllModel(context);
    }

    public void getCatalogFromServer() {
        if (apiGetCatalogInterface == null) {
            return;
        }

        // каталог "1020" всегда берется с сервера, остальные - из кеша, если он есть
        if (guid != null && guid.equals("1020") || !getFromSqlCache()) {
            CatalogRequest catalogRequest = new CatalogRequest(guid);
            Call<BaseResponse<List<CatalogJsonResponse>>> call = SessionVariables.norrorexApi.catalog(catalogRequest);
            call.enqueue(new Callback<BaseResponse<List<CatalogJsonResponse>>>() {
                @Override
                public void onResponse(Call<BaseResponse<List<CatalogJsonResponse>>> call, Response<BaseResponse<List<CatalogJsonResponse>>> response) {
                    try {
                        // A null body throws here and is caught below, where it turns into
                        // Unsuccess().
                        catalogJsonResponses = response.body().getInfo();
                        if (catalogJsonResponses == null || catalogJsonResponses.size() == 0) {
                            apiGetCatalogInterface.Unsuccess();
                        } else {
                            //записываем в кеш, кроме каталога "1020"
                            if(guid == null || !guid.equals("1020")){
                                setToSqlCache();
                            }
                            apiGetCatalogInterface.Success();
                        }
                    } catch (Throwable throwable) {
                        apiGetCatalogInterface.Unsuccess();
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<List<CatalogJsonResponse>>> call, Throwable t) {
                    apiGetCatalogInterface.Unsuccess();
                }
            });
        }
    }

    private boolean getFromSqlCache() {
        //получаем с бд

        sqlCatalogCacheAllModel.selectByGuid(guid);
        catalogJsonResponses = sqlCatalogCacheAllModel.getCatalogJsonResponses();

        if (catalogJsonResponses == null || catalogJsonResponses.size() == 0) {
            return false;
        }
        // Success() fires from inside the condition check, before getCatalogFromServer() returns.
        apiGetCatalogInterface.Success();
        return true;
    }

    private void setToSqlCache() {
        // insertAll() takes no argument, so the list is handed to the model first.
        sqlCatalogCacheAllModel.setCatalogJsonResponses(catalogJsonResponses);
        sqlCatalogCacheAllModel.insertAll();
    }
}
