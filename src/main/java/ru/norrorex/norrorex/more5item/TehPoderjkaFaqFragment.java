/*
 * Shows the support FAQ as a list, taking it from a local database when rows are there and
 * otherwise from one network request whose result is then stored locally. onCreateView binds the
 * views, sets up the toolbar, creates the database model and starts loading. The load ends either
 * in showRecycleView, with dataFaqList filled, or in failure, which stops the spinner and shows a
 * message dialog. The spinner is driven only through load. Because onDestroyView sets the view
 * fields to null, code that can run later, such as the network callback, is wrapped in catches.
 */
package ru.norrorex.norrorex.more5item;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.faq.DataFaq;
import ru.norrorex.norrorex.jsons.faq.FaqRequest;
import ru.norrorex.norrorex.jsons.faq.FaqResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.sql.SqlFaqModel;
import ru.norrorex.norrorex.more5item.faqRecyclerView.FaqAdapter;
import ru.norrorex.norrorex.view.dialogs.DialogMessage;
import ru.norrorex.norrorex2.R;

/**
 * Через меню вызывается {@link TehPoderjkaFragment}
 */

@SuppressLint("NonConstantResourceId")
public class TehPoderjkaFaqFragment extends Fragment {
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which sets the bound view fields
     * to null.
     */
    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.simple_list)
    RecyclerView simple_list_bind;

    /**
     * Local FAQ store: select reports whether stored rows exist, and insert saves a freshly
     * downloaded list.
     */
    private SqlFaqModel sqlFaqModel;
    /**
     * List handed to the adapter. It is set either from the database or from the server response
     * before showRecycleView runs.
     */
    private List<DataFaq> dataFaqList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_recyclerview_with_toolbar, container, false);

        unbinder = ButterKnife.bind(this, view);

        initToolBar();

        // Must exist before toServerRequest, which queries it first.
        sqlFaqModel = new SqlFaqModel(getContext());
        toServerRequest();

        // Pulling to refresh only hides the spinner again; it does not reload the FAQ.
        swipeRefreshLayout.setOnRefreshListener(() -> swipeRefreshLayout.setRefreshing(false));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initToolBar() {
        // The host must be an AppCompatActivity, because the toolbar is installed as its action
        // bar and given an up arrow.
        toolbarBind.setTitle("Вопросы и ответы");
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

//**********************************************************************************************************************
//  Helpers
//**********************************************************************************************************************

    private void failure(String mess) {
        load(false);
        // Any Throwable while showing the dialog is swallowed, so the callback that reported the
        // error cannot crash.
        try {
            // A null message, from the callbacks or from a missing server description, becomes a
            // generic "something went wrong" text.
            if (mess == null) mess = "Что то пошло не так";
            DialogMessage.show(getContext(), mess);
        } catch (Throwable e) {
            // exception не обрабатывается
        }
    }

    private void load(boolean load) {
        // After onDestroyView the swipe layout field is null, so a late call would throw; the
        // catch absorbs it.
        try {
            if (load) {
                swipeRefreshLayout.setRefreshing(true);
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Throwable e) {
            // exception не обрабатывается
        }
    }

//**********************************************************************************************************************
//  Server Request
//**********************************************************************************************************************

    private void toServerRequest() {
        FaqRequest faqRequest = new FaqRequest();

        load(true);

        // When select returns true, the stored rows are shown at once and no request is sent. The
        // server is contacted only when select returns false.
        if (sqlFaqModel.select()) {
            dataFaqList = sqlFaqModel.getDataFaqList();

            load(false);

            showRecycleView();
            return;
        }

        // Runs asynchronously, and its callbacks may arrive after the view has been destroyed.
        Call<BaseResponse<FaqResponse>> faqConnection = SessionVariables.norrorexApi.faq(faqRequest);
        faqConnection.enqueue(new Callback<BaseResponse<FaqResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<FaqResponse>> call, Response<BaseResponse<FaqResponse>> response) {
                try {
                    // A null body throws here and ends in the catch below, which reports the
                    // generic message.
                    FaqResponse faqResponse = response.body().getInfo();
                    if (faqResponse == null) {
                        failure(null);
                        return;
                    }

                    // For example, status true with null data, or status false with descr "X",
                    // both go to failure. It shows descr, or the generic text when descr is null.
                    if (faqResponse.getData() == null || faqResponse.getStatus() == null || !faqResponse.getStatus()) {
                        failure(faqResponse.getDescr());
                        return;
                    }
                    dataFaqList = faqResponse.getData();

                    // Saved before the list is shown, so the next opening of the screen takes the
                    // database path.
                    sqlFaqModel.insert(dataFaqList);

                    load(false);

                    showRecycleView();
                } catch (Throwable e) {
                    failure(null);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<FaqResponse>> call, Throwable t) {
                failure(null);
            }
        });
    }

//**********************************************************************************************************************
//  Show Recycle View
//**********************************************************************************************************************

    private void showRecycleView() {
        // Each call creates a new layout manager and adapter, replacing any earlier ones.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        simple_list_bind.setLayoutManager(layoutManager);

        FaqAdapter adapter = new FaqAdapter();
        adapter.setResponseForAdapter(dataFaqList);
        simple_list_bind.setAdapter(adapter);
    }
}
