/*
 * Shows notifications stored in a local SQL model, after first pulling newer ones from the server.
 * When the view is created, it reads the latest stored send time, sends it in a Retrofit request,
 * stores the returned data, reloads the store and fills the list. The SwipeRefreshLayout serves
 * only as a loading indicator. The Call is kept so that onDestroyView can cancel it, and a
 * cancelled call is then kept from showing an error dialog.
 */
package ru.norrorex.norrorex.more5item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.uvedomleniya.UvedomlenieCommonResponse;
import ru.norrorex.norrorex.jsons.uvedomleniya.UvedomleniyaRequest;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.sql.SqlUvedomleniyaModel;
import ru.norrorex.norrorex.more5item.uvedomleniyaRecyclerView.UvedomleniyaAdapter;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.dialogs.DialogMessage;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class TehPoderjkaUvedomleniyaFragment extends Fragment {

    private Unbinder unbinder;
    private Context context;

    /**
     * Created anew for each view. It provides the last send time, stores incoming data and
     * supplies the list given to the adapter.
     */
    private SqlUvedomleniyaModel sqlUvedomleniyaModel;

    /**
     * Kept only so that onDestroyView can cancel a request still in flight.
     */
    private Call<BaseResponse<UvedomlenieCommonResponse>> uvedomleniyaCall;

    @BindView(R.id.simple_list)
    RecyclerView simple_list_bind;
    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_recyclerview_with_toolbar, container, false);
        unbinder = ButterKnife.bind(this, view);
        initToolBar();

        context = getContext();

        // Must exist before getFromServer, which reads the last send time from it.
        sqlUvedomleniyaModel = new SqlUvedomleniyaModel(context);

        getFromServer();

        // Pulling to refresh only stops the spinner; it does not start a new request.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling makes Retrofit call onFailure with a cancelled call, and that callback
        // returns early.
        if (uvedomleniyaCall != null) uvedomleniyaCall.cancel();
        unbinder.unbind();
    }

    private void initToolBar() {
        toolbarBind.setTitle("Уведомления");

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Errors are swallowed because swipeRefreshLayout is null after unbind, if a callback arrives
     * late.
     */
    private void load(boolean load) {
        try {
            if (load) swipeRefreshLayout.setRefreshing(true);
            else swipeRefreshLayout.setRefreshing(false);
        } catch (Throwable t) {
        }
    }

    private void failure(String descr) {
        // A null description becomes a fixed fallback message. The dialog uses the context
        // captured in onCreateView.
        if (descr == null) descr = "Что то пошло не так";
        load(false);
        DialogMessage.show(context, descr);
    }

    private void getFromServer() {

        load(true);

        // The request carries the latest stored send time. When the store gives an empty value, a
        // zero timestamp of the form 0000-00-00 00:00:00 is sent instead.
        String sendDateTime = sqlUvedomleniyaModel.getLastSendDateTime();
        if (StrUtil.empty(sendDateTime)) sendDateTime = "0000-00-00 00:00:00";

        //Запрос
        UvedomleniyaRequest request = new UvedomleniyaRequest();
        request.setSendDateTime(sendDateTime);
        uvedomleniyaCall = SessionVariables.norrorexApi.
                getUvedomleniya(request);
        uvedomleniyaCall.
                enqueue(new Callback<BaseResponse<UvedomlenieCommonResponse>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<UvedomlenieCommonResponse>> call, Response<BaseResponse<UvedomlenieCommonResponse>> response) {

                        try {

                            // A missing body, for example on an HTTP error response, makes this
                            // line throw. The catch below then reports a generic failure.
                            UvedomlenieCommonResponse info = response.body().getInfo();

                            if (info == null) {
                                failure(null);
                                return;
                            }

                            // Only an explicit false status counts as failure. A null status falls
                            // through, and its data is stored as if the request succeeded.
                            if (info.getStatus() != null && !info.getStatus()) {
                                failure(info.getDescr());
                                return;
                            }

                            // Rows are inserted before select runs, and initRecycleView comes only
                            // after both, so the list it reads is taken after the new rows are
                            // stored.
                            sqlUvedomleniyaModel.insert(info.getData());

                            sqlUvedomleniyaModel.select();

                            load(false);
                            initRecycleView();

                        } catch (Throwable t) {
                            // Also catches exceptions from storing or from building the list, such
                            // as simple_list_bind being null after unbind.
                            failure(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<UvedomlenieCommonResponse>> call, Throwable t) {
                        // A cancel from onDestroyView must not open a dialog for a view that is
                        // already gone.
                        if (call.isCanceled()) return;
                        failure(null);
                    }
                });
    }

    /**
     * Builds a fresh layout manager and adapter on each call. The data comes from the model rather
     * than from the response.
     */
    private void initRecycleView() {

        //create a vertical LinearLayout Manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // init the layout manager to RecyclerView
        simple_list_bind.setLayoutManager(linearLayoutManager);

        // init the adapter and injecting the adapter to recyclerView

        UvedomleniyaAdapter recyclerViewAdapter = new UvedomleniyaAdapter();
        recyclerViewAdapter.setResponseForAdapter(sqlUvedomleniyaModel.getDataUvedomleniyaList());
        simple_list_bind.setAdapter(recyclerViewAdapter);
    }

}
