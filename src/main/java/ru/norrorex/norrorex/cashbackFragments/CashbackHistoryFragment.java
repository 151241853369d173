/*
 * Shows the stored CashbackTransactionObject list from a local database and refreshes it on
 * pull-to-refresh. onCreateView binds the views, creates the SqlCashbackHistory helper, wires the
 * refresh listener and renders whatever is already stored. getData calls GetCashbackTransaction,
 * and both of its callbacks call showData, which rereads the database and rebuilds the adapter.
 */
package ru.norrorex.norrorex.cashbackFragments;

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

import java.util.List;

import ru.norrorex.norrorex.cashbackFragments.CashbackHistoryRecyckerView.HistoryAdapter;
import ru.norrorex.norrorex.cashbackFragments.Requests.GetCashbackTransaction;
import ru.norrorex.norrorex.jsons.cashback.cashbackTransaction.CashbackTransactionObject;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.sql.cashback.SqlCashbackHistory;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class CashbackHistoryFragment extends Fragment {
    @BindView(R.id.simple_list)
    RecyclerView simple_list_bind;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayoutBind;
    @BindView(R.id.toolbar)
    Toolbar toolbarBind;

    private Unbinder unbinder;

    /**
     * Created once per view in onCreateView and reused by every showData call.
     */
    private SqlCashbackHistory sqlCashbackHistory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        View root = inflater.inflate(R.layout.simple_recyclerview_with_toolbar, container, false);
        unbinder = ButterKnife.bind(this, root);

        sqlCashbackHistory = new SqlCashbackHistory(getContext());

        initToolBar();

        //обновление истории
        swipeRefreshLayoutBind.setOnRefreshListener(this::getData);

        //выводим уже имеющиеся данные
        showData();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //активируем элементы тулбара
    private void initToolBar() {
        toolbarBind.setTitle(R.string.menu_item_name_history);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    //получаем данные с сервера
    private void getData() {
        GetCashbackTransaction.get(getContext(), new ApiDefaultInterface() {
            @Override
            public void Success() {
                // Success and failure both go to showData, so the refresh spinner stops whichever
                // way the request ends.
                showData();
            }

            @Override
            public void UnSuccess() {
                showData();
            }
        });
    }

    //выводим данные на экран
    private void showData() {
        // после onDestroyView вью отвязаны
        if (swipeRefreshLayoutBind == null) return;

        //прекращаем анимацию swipeRefresh
        swipeRefreshLayoutBind.setRefreshing(false);

        // select(null) runs first, and the list is then read from the same helper object; each
        // call builds a new adapter from it.
        sqlCashbackHistory.select(null);
        List<CashbackTransactionObject> cashbackTransactionObjectList = sqlCashbackHistory.getCashbackTransactionObjectList();

        // A null or empty result shows a message through CashbackActivity and leaves in place any
        // adapter set by an earlier call.
        if (cashbackTransactionObjectList == null || cashbackTransactionObjectList.size() == 0) {
            ((CashbackActivity) getActivity()).showInfo("У вас пока нет Истории");
            return;
        }

        // Any exception while setting the layout manager or adapter is swallowed, leaving the list
        // as it was.
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            simple_list_bind.setLayoutManager(linearLayoutManager);

            HistoryAdapter adapter = new HistoryAdapter();
            adapter.setResponseForAdapter(cashbackTransactionObjectList);

            simple_list_bind.setAdapter(adapter);
        } catch (Throwable err) {
        }
    }
}
