/*
 * Shows a list of organizations in a RecyclerView under a toolbar with a back arrow, parsed from a
 * JSON string passed in the fragment arguments under "json". onCreateView binds views, parses the
 * JSON, sets up the toolbar and hands the list to DboListOrgAdapter. Row clicks reach this
 * fragment through a static callback on DboListOrgViewHolder, which is set when the list is shown
 * and cleared in onDestroyView.
 */
package ru.norrorex.norrorex.dboFragments;

import android.annotation.SuppressLint;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.dboFragments.dboListOrgRecyclerView.DboListOrgAdapter;
import ru.norrorex.norrorex.dboFragments.dboListOrgRecyclerView.viewHolders.DboListOrgViewHolder;
import ru.norrorex.norrorex.jsons.dboListOrg.OrgData;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class DboListOrganizations extends Fragment {

    /**
     * Filled only from the "json" argument; stays null when that argument is missing.
     */
    private List<OrgData> orgDataList;

    //binds
    @BindView (R.id.simple_list) RecyclerView simple_list_bind;
    @BindView (R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView (R.id.toolbar) Toolbar toolbarBind;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it, which nulls the bound view
     * fields.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_recyclerview_with_toolbar, container, false);
        unbinder = ButterKnife.bind(this, view);

        String json = getArguments().getString("json");
        // Without JSON the bare layout is returned, and no toolbar setup, adapter or row callback
        // is installed.
        if (null == json) return view;
        // The anonymous TypeToken subclass keeps the generic List<OrgData> type, which Gson needs
        // in order to build OrgData elements.
        orgDataList = new Gson().fromJson(json, new TypeToken<List<OrgData>>(){}.getType());

        initToolBar();

        // Pull-to-refresh reloads nothing; the indicator is switched off at once.
        swipeRefreshLayout.setOnRefreshListener(() -> swipeRefreshLayout.setRefreshing(false));

        showListOrgData();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static row callback before unbinding, so view holders no longer hold the
        // lambda that reaches this fragment's activity.
        DboListOrgViewHolder.setListOrgInterface(null);
        unbinder.unbind();
    }

    private void initToolBar() {
        toolbarBind.setTitle(R.string.back);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void showListOrgData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        simple_list_bind.setLayoutManager(layoutManager);

        // Static, so every row holder shares it; the cast requires the host activity to be
        // MainScreenActivity.
        DboListOrgViewHolder.setListOrgInterface(() -> {
            ((MainScreenActivity)getActivity()).showDboMainFragment();
        });

        DboListOrgAdapter adapter = new DboListOrgAdapter();
        adapter.setResponseForAdapter(orgDataList);

        simple_list_bind.setAdapter(adapter);
    }
}
