/*
 * Shows a list of account bindings loaded from the server, and opens a confirmation screen when an
 * item's button is pressed. onCreateView binds the views, sets up the toolbar and starts the
 * request through GetSubscriptions. The callback either fills the RecyclerView with a
 * SubscriptionsAdapter or shows a toast with the server's description. Item buttons reach this
 * fragment through one static ButtonInterface on SubscriptionsViewHolder, which onDestroyView
 * clears along with the view bindings.
 */
package ru.norrorex.norrorex.more5item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.jsons.C2B.getSubscriptions.GetSubscriptionsDataList;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.c2b.GetSubscriptions;
import ru.norrorex.norrorex.subscriptionRecyclerView.ButtonInterface;
import ru.norrorex.norrorex.subscriptionRecyclerView.SubscriptionsAdapter;
import ru.norrorex.norrorex.subscriptionRecyclerView.viewHolders.SubscriptionsViewHolder;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class TehPoderjkaSubscriptionsList extends Fragment {
    /**
     * Holds the binding made in onCreateView. onDestroyView calls unbind on it exactly once, which
     * nulls the view fields.
     */
    private Unbinder unbinder;
    /**
     * Captured in onCreateView and used only by failure for the toast.
     */
    private Context context;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.progressBar)
    ProgressBar progressBarBind;

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.title)
    TextView titleBind;

    /**
     * Carries the server's description from the UnSuccess callback to failure. It is a field, so a
     * value stays here until the next failure overwrites it.
     */
    private String descr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teh_sbp_petitions, container, false);
        // Binding must come before initToolBar, because that method reads titleBind and
        // toolbarBind.
        unbinder = ButterKnife.bind(this, view);
        initToolBar();

        context = getContext();

        // A new request starts each time the view is created. Nothing here cancels it, which is
        // why the callbacks check for views that were already unbound.
        getFromServer();

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replaces the static interface set in initRecycleView. Otherwise the static field would
        // keep the lambda, and through it this fragment and the item list, reachable after the
        // view is gone.
        SubscriptionsViewHolder.setButtonInterface(null);
        unbinder.unbind();
    }

    /**
     * Assumes the host activity is an AppCompatActivity; any other host throws ClassCastException.
     * setSupportActionBar must run first, so that getSupportActionBar returns the bound toolbar.
     */
    private void initToolBar() {
        titleBind.setText("Привязки счёта");

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Errors are swallowed because a late callback can arrive after unbind, when progressBarBind
     * is already null.
     */
    private void load(boolean load) {
        try {
            if (load) progressBarBind.setVisibility(View.VISIBLE);
            else progressBarBind.setVisibility(View.GONE);
        }catch (Throwable ignored) {}
    }

    private void failure() {
        try {
            load(false);
            // An empty or missing description, as judged by StrUtil.emptyPhp, is replaced by a
            // fixed fallback message.
            if (StrUtil.emptyPhp(descr)) descr = "Что то пошло не так";
            Toast.makeText(context, descr, Toast.LENGTH_SHORT).show();
        }catch (Throwable ignored) {}
    }

    private void getFromServer() {

        // The progress bar stays visible until one of the two callbacks hides it.
        load(true);

        GetSubscriptions getSubscriptions = new GetSubscriptions();
        getSubscriptions.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                load(false);
                // After onDestroyView the bound fields are null, so the list is not built for a
                // view that no longer exists.
                if (recyclerView == null) return;
                initRecycleView(getSubscriptions.getGetSubscriptionsDataList());
            }

            @Override
            public void UnSuccess() {
                // The description is read before failure runs, so the toast shows the server's
                // text when it has one.
                descr = getSubscriptions.getDescription();
                failure();
            }
        });
        getSubscriptions.request();
    }

    private void initRecycleView(List<GetSubscriptionsDataList> dataSubsList) {

        //create a vertical LinearLayout Manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // init the layout manager to RecyclerView
        recyclerView.setLayoutManager(linearLayoutManager);

        // Maps a clicked position back to the same list the adapter shows. For position 2, the map
        // holds a fixed message1 and then message2, message3, message4 and id, taken from
        // dataSubsList.get(2).
        ButtonInterface buttonInterface = position -> {
            Map<String, String> message = new HashMap<>();

            message.put("message1", "Привязка счёта");
            message.put("message2", dataSubsList.get(position).getBrandname());
            message.put("message3", dataSubsList.get(position).getLegalname());
            message.put("message4", dataSubsList.get(position).getPurpose());
            message.put("id", dataSubsList.get(position).getId());

            ((MainScreenActivity) getActivity()).showSubscriptionOkFragment(message);
        };

        //init and creating the adapter and injecting the adapter to recyclerView

        SubscriptionsAdapter recyclerViewAdapter = new SubscriptionsAdapter();
        recyclerViewAdapter.setResponseForAdapter(dataSubsList);
        // The interface is static, so every holder shares it. It is set before setAdapter, so
        // holders created by the adapter already see it.
        SubscriptionsViewHolder.setButtonInterface(buttonInterface);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

}
