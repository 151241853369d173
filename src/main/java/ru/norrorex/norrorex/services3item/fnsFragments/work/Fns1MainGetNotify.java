package ru.norrorex.norrorex.services3item.fnsFragments.work;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.jsons.fns.fnsUvedomleniya.FnsUvedomleniyaData;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.fns.ApiFnsUvedomleniya;
import ru.norrorex.norrorex.model.sql.SqlFnsUvedomleniyaModel;

/**
 * Keeps the unread notification count from the local database and loads newer notifications from
 * the server, starting from the date taken from one stored row.
 */
public class Fns1MainGetNotify {
    //count new message
    private int count;
    //messages from
    private String from;

    private final SqlFnsUvedomleniyaModel sqlFnsUvedomleniyaModel;

    private ApiDefaultInterface apiDefaultInterface;

    public Fns1MainGetNotify(Context context) {
        sqlFnsUvedomleniyaModel = new SqlFnsUvedomleniyaModel(context);
    }

    public int getCount(){
        return count;
    }

    public void setApiDefaultInterface(ApiDefaultInterface apiDefaultInterface) {
        this.apiDefaultInterface = apiDefaultInterface;
    }

    public void getMessages(){
        // Counting comes first so getCount is valid as soon as this returns. from must be set
        // before the request.
        count = countNewMessage();
        generateFrom();
        getDataFromServer();
    }

    private void generateFrom(){
        // Stays empty when the select fails, there are no rows or the timestamp is too short. The
        // request is then sent with an empty from.
        from = "";
        //select one row
        Map<String, String> orderBy = new HashMap<>();
        // Only one row is needed to derive the starting point.
        orderBy.put("limit", "1");
        if(!sqlFnsUvedomleniyaModel.select(orderBy)){return;}//if error
        //if a row exists
        final List<FnsUvedomleniyaData> fnsUvedomleniyaDataList =
                sqlFnsUvedomleniyaModel.getFnsUvedomleniyaDataList();
        try {
            // Keeps the first 10 characters of notif_createAt. An empty list or a short value
            // throws, and the catch leaves from empty.
            String s = fnsUvedomleniyaDataList.get(0).getNotif_createAt().substring(0, 10);
            from =  s;
        } catch (Throwable ignored) {}
    }

    private int countNewMessage(){
        return sqlFnsUvedomleniyaModel.selectNewMessage();
    }

    private void getDataFromServer(){
        final ApiFnsUvedomleniya apiFnsUvedomleniya = new ApiFnsUvedomleniya();
        apiFnsUvedomleniya.setNotif_createAt(from);
        apiFnsUvedomleniya.setApiInterface(
                new ApiDefaultInterface() {
                    @Override
                    public void Success() {
                        // Insert, recount, then notify. Any exception here, including from the
                        // listener, is swallowed, so the listener may not be called.
                        try {
                            //вставляем
                            sqlFnsUvedomleniyaModel.insert(apiFnsUvedomleniya.getFnsUvedomleniyaDataList());
                            //count
                            count = countNewMessage();
                            apiDefaultInterface.Success();
                        } catch (Throwable ignored) {}
                    }
                    @Override
                    public void UnSuccess() {
                        // A failure leaves local data and count unchanged.
                        apiDefaultInterface.UnSuccess();
                    }
                });
        apiFnsUvedomleniya.request();
    }


}
