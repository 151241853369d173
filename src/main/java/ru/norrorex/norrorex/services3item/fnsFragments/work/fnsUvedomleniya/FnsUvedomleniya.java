/*
 * Lists the locally stored notification rows and then reports a subset of them to the server as
 * read. onCreateView binds the views, sets up the toolbar and loads rows through
 * SqlFnsUvedomleniyaModel into fnsUvedomleniyaDataList. Only when that list is non-empty does it
 * fill the RecyclerView and start the read request. The model instance is shared:
 * getMessageForShow creates it, and generateMessageRead reuses it, so the load must run first. A
 * successful server call marks the sent ids as read in the same model.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work.fnsUvedomleniya;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.jsons.fns.fnsUvedomleniya.FnsUvedomleniyaData;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.fns.ApiFnsUvedomleniyaRead;
import ru.norrorex.norrorex.model.sql.SqlFnsUvedomleniyaModel;
import ru.norrorex.norrorex.services3item.fnsFragments.FnsActivity;
import ru.norrorex.norrorex.services3item.fnsFragments.work.fnsUvedomleniya.fnsUvedomleniyaRecyclerView.FnsUvedomleniyaAdapter;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class FnsUvedomleniya extends Fragment {

    /**
     * Taken from getContext() in onCreateView and used only to build the SQL model.
     */
    private Context context;
    private Unbinder unbinder;
    /**
     * Created in getMessageForShow and reused by generateMessageRead, whose select replaces what
     * getFnsUvedomleniyaDataList returns.
     */
    private SqlFnsUvedomleniyaModel sqlFnsUvedomleniyaModel;
    /**
     * Stays null when the first select fails, which the check in onCreateView relies on to skip
     * the list and the read request.
     */
    private List<FnsUvedomleniyaData> fnsUvedomleniyaDataList;

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;

    @BindView(R.id.title)
    TextView titleBind;

    @BindView(R.id.uvedomleniyaRecyclerView)
    RecyclerView recyclerView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fns_fragment_uvedomleniya, container, false);
        // Binding must come before showToolBar, which touches titleBind and toolbarBind; the
        // Unbinder is kept so onDestroyView can clear those fields.
        unbinder = ButterKnife.bind(this, view);
        context = getContext();

        showToolBar();
        getMessageForShow();

        // Null covers the failed-select path and size 0 covers a select that succeeded with no
        // rows; in both cases no adapter is set and nothing is sent.
        if(fnsUvedomleniyaDataList != null && fnsUvedomleniyaDataList.size() > 0) {
            showSelectRecycleData();
            generateMessageRead();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is gone; a second unbind on the same Unbinder
        // throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * The host activity must be an AppCompatActivity, otherwise the casts below throw
     * ClassCastException.
     */
    private void showToolBar(){
        titleBind.setText(R.string.back);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void getMessageForShow(){
        sqlFnsUvedomleniyaModel = new SqlFnsUvedomleniyaModel(context);
        // On false the message is shown through the host FnsActivity and fnsUvedomleniyaDataList
        // keeps its previous value.
        if(!sqlFnsUvedomleniyaModel.select(null)) {
            showText("Нет новых сообщений");
            return;
        }
        fnsUvedomleniyaDataList = sqlFnsUvedomleniyaModel.getFnsUvedomleniyaDataList();
    }

    private void generateMessageRead(){
        Map<String, String> whereWrite = new HashMap<>();
        // This map is the filter handed to select, pairing the key "new_message" with the value
        // "0".
        whereWrite.put("new_message", "0");
        if(!sqlFnsUvedomleniyaModel.select(whereWrite)) {
            return;
        }

        if(sqlFnsUvedomleniyaModel.getFnsUvedomleniyaDataList().size() ==0)
            return;

        final List<Integer> messageList = new ArrayList<>();
        // Only rows with a non-null notif_id are collected, and each id must parse as an int or
        // parseInt throws NumberFormatException; for example ids "12", null, "7" give [12, 7].
        for(int i=0; i<sqlFnsUvedomleniyaModel.getFnsUvedomleniyaDataList().size();i++){
            if(sqlFnsUvedomleniyaModel.getFnsUvedomleniyaDataList().get(i).getNotif_id() != null)
                messageList.add(Integer.parseInt(sqlFnsUvedomleniyaModel.getFnsUvedomleniyaDataList().get(i).getNotif_id()));
        }

        ApiFnsUvedomleniyaRead apiFnsUvedomleniyaRead = new ApiFnsUvedomleniyaRead();
        // The local read status is written only inside Success, so rows change locally only after
        // the server call reports success, and then for exactly the ids that were sent.
        apiFnsUvedomleniyaRead.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                sqlFnsUvedomleniyaModel.setReadStatus(messageList);
            }

            @Override
            public void UnSuccess() {

            }
        });
        // The id list must be set before request(), since the callback and the request both use
        // the same messageList.
        apiFnsUvedomleniyaRead.setMessageList(messageList);
        apiFnsUvedomleniyaRead.request();
    }

    private void showSelectRecycleData(){

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        FnsUvedomleniyaAdapter fnsUvedomleniyaAdapter = new FnsUvedomleniyaAdapter();
        fnsUvedomleniyaAdapter.setResponseForAdapter(fnsUvedomleniyaDataList);

        recyclerView.setAdapter(fnsUvedomleniyaAdapter);

    }

    /**
     * The host must be a FnsActivity, or this cast throws ClassCastException.
     */
    private void showText(String text){
        ((FnsActivity)getActivity()).showText(text);
    }

}
