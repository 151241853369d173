/*
 * Static helpers that prime and wipe local storage. createCacheFirstTime copies passport, snils,
 * inn and each stored document from the auth data into the text cache under fixed keys. eraseAll
 * deletes a fixed list of preference keys, empties the listed SQL tables including the catalog
 * caches, then cancels the background jobs and creates them again. cleanCatalogCache empties only
 * the two catalog tables and is also used by eraseAll.
 */
package ru.norrorex.norrorex.model;

import android.content.Context;

import java.util.List;

import ru.norrorex.norrorex.jobDispatcher.WorkerStart;
import ru.norrorex.norrorex.jsons.authEspNew.Document;
import ru.norrorex.norrorex.model.sql.SqlAuthModel;
import ru.norrorex.norrorex.model.sql.SqlCatalogCacheAllModel;
import ru.norrorex.norrorex.model.sql.SqlCommissionCacheModel;
import ru.norrorex.norrorex.model.sql.SqlDboHistoryModel;
import ru.norrorex.norrorex.model.sql.SqlEveryDayNachisleniyaModel;
import ru.norrorex.norrorex.model.sql.SqlFaqModel;
import ru.norrorex.norrorex.model.sql.SqlFnsKeysModel;
import ru.norrorex.norrorex.model.sql.SqlFnsOperationsModel;
import ru.norrorex.norrorex.model.sql.SqlFnsUvedomleniyaModel;
import ru.norrorex.norrorex.model.sql.SqlHistoryModel;
import ru.norrorex.norrorex.model.sql.SqlTextCacheModel;
import ru.norrorex.norrorex.model.sql.SqlType14Model;
import ru.norrorex.norrorex.model.sql.SqlUvedomleniyaModel;
import ru.norrorex.norrorex.model.sql.cashback.SqlCashback;
import ru.norrorex.norrorex.model.sql.cashback.SqlCashbackHistory;
import ru.norrorex.norrorex.utils.StrUtil;

public class InitModel {

    public static void createCacheFirstTime(Context context) {

        SqlAuthModel sqlAuthModel = new SqlAuthModel(context);
        SqlTextCacheModel sqlTextCacheModel = new SqlTextCacheModel(context);

        // The auth rows are selected before the session values and document list below are read.
        sqlAuthModel.select();
        sqlAuthModel.closeDb();

        // Each of the three values is cached only when non-empty.
        if(!StrUtil.empty(SessionVariables.passport))
            sqlTextCacheModel.insert("passport", SessionVariables.passport);
        if(!StrUtil.empty(SessionVariables.snils))
            sqlTextCacheModel.insert("snils", SessionVariables.snils);
        if(!StrUtil.empty(SessionVariables.inn))
            sqlTextCacheModel.insert("inn", SessionVariables.inn);
        List<Document> documentList = sqlAuthModel.getDocumentList();
        for(int i=0;i<documentList.size();i++) {
            String type = documentList.get(i).getTypeDocument();
            // "jkh" documents are cached under "UnifiedAccountNumber"; other types keep their own
            // name as the key.
            if (type.equals("jkh"))
                type = "UnifiedAccountNumber";
            sqlTextCacheModel.insert(type, documentList.get(i).getDocument());
            // "sor" documents also cache their param1 under "grz"; the rename above only affects
            // "jkh", so this check still sees "sor".
            if(type.equals("sor")) {
                String grz = documentList.get(i).getParam1();
                sqlTextCacheModel.insert("grz", grz);
            }
        }
        sqlTextCacheModel.closeDb();
    }

    public static void eraseAll(Context context) {
        PreferencesModel preferencesModel = new PreferencesModel();
        preferencesModel.setContext(context);
        // Among these, "jkh", "01", "21", "22" and "24" are the same codes
        // EveryDayNachisleniyaModel uses for document types, and clearing "lastFnsGetNalogi"
        // removes its once-a-day limit on FNS requests.
        preferencesModel.delete("phone");
        preferencesModel.delete("historyUpdateNeed");
        preferencesModel.delete("requestPermission");
        preferencesModel.delete("lastNachislenie");
        preferencesModel.delete("jkh");
        preferencesModel.delete("01");
        preferencesModel.delete("21");
        preferencesModel.delete("22");
        preferencesModel.delete("24");
        preferencesModel.delete("lastCashbackPercentRequest");
        preferencesModel.delete("lastCashbackNachislenieRequest");
        preferencesModel.delete("lastCashbackHistoryRequest");
        preferencesModel.delete("cashbackPercent");
        preferencesModel.delete("passwd");
        preferencesModel.delete("codeAuth");
        preferencesModel.delete("lastCheckApplicationUpdate");
        preferencesModel.delete("successPayCount");
        preferencesModel.delete("successSbpCount");
        preferencesModel.delete("priceOurApplication");
        preferencesModel.delete("startJobs");
        preferencesModel.delete("catalogDate");
        preferencesModel.delete("autoSmsCod");
        preferencesModel.delete("notRememberFirstStart");
        preferencesModel.delete("fnsHistoryFrom");
        preferencesModel.delete("fnsLastHistoryData");
        preferencesModel.delete("confirmHash");
        preferencesModel.delete("state_id");
        preferencesModel.delete("lastFnsGetNalogi");
        // Each table is emptied in turn. Clearing the table behind SqlEveryDayNachisleniyaModel
        // means the next lookup finds no cache and goes to the server.
        SqlAuthModel sqlAuthModel = new SqlAuthModel(context);
        sqlAuthModel.cleanTable();
        SqlHistoryModel sqlHistoryModel = new SqlHistoryModel(context);
        sqlHistoryModel.cleanTable();
        SqlTextCacheModel sqlTextCacheModel = new SqlTextCacheModel(context);
        sqlTextCacheModel.cleanTable();
        SqlCommissionCacheModel sqlCommissionCacheModel = new SqlCommissionCacheModel(context);
        sqlCommissionCacheModel.cleanTable();
        SqlFaqModel sqlFaqModel = new SqlFaqModel(context);
        sqlFaqModel.cleanTable();
        SqlUvedomleniyaModel sqlUvedomleniyaModel = new SqlUvedomleniyaModel(context);
        sqlUvedomleniyaModel.cleanTable();
        SqlEveryDayNachisleniyaModel sqlEveryDayNachisleniyaModel = new SqlEveryDayNachisleniyaModel(context);
        sqlEveryDayNachisleniyaModel.cleanTable();
        SqlDboHistoryModel sqlDboHistoryModel = new SqlDboHistoryModel(context);
        sqlDboHistoryModel.cleanTable();
        SqlFnsOperationsModel sqlFnsOperationsModel = new SqlFnsOperationsModel(context);
        sqlFnsOperationsModel.cleanTable();

        SqlFnsKeysModel sqlFnsKeysModel = new SqlFnsKeysModel(context);
        sqlFnsKeysModel.cleanTable();

        SqlCashback sqlCashback = new SqlCashback(context);
        sqlCashback.cleanTable();
        SqlCashbackHistory sqlCashbackHistory = new SqlCashbackHistory(context);
        sqlCashbackHistory.cleanTable();
        SqlFnsUvedomleniyaModel sqlFnsUvedomleniyaModel = new SqlFnsUvedomleniyaModel(context);
        sqlFnsUvedomleniyaModel.cleanTable();
        InitModel.cleanCatalogCache(context);
        // The jobs are cancelled before createJob so the scheduled work starts again from the
        // cleared state.
        WorkerStart workerStart = new WorkerStart();
        workerStart.setContext(context);
        workerStart.cancelJobs();
        workerStart.createJob();
    }

    public static void cleanCatalogCache(Context context) {
        // Empties the full catalog cache and the type 14 table.
        SqlCatalogCacheAllModel sqlCatalogCacheAllModel = new SqlCatalogCacheAllModel(context);
        sqlCatalogCacheAllModel.cleanTable();
        SqlType14Model sqlType14Model = new SqlType14Model(context);
        sqlType14Model.cleanTable();
    }
}
