/*
 * Shows the CashbackNachisleniyaObject rows stored through SqlCashback and refreshes them on
 * pull-to-refresh. onCreateView binds the views, caches the context, sets up the toolbar, wires
 * the refresh listener and renders the stored rows at once. getNachisleniyaBalls calls
 * GetCashbackNachisleniya, and either outcome re-renders through showData as long as the view
 * still exists.
 */
package ru.norrorex.norrorex.cashbackFragments;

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

import java.util.List;

import ru.norrorex.norrorex.cashbackFragments.CashbackNachisleniyaRecyckerView.NachisleniyaAdapter;
import ru.norrorex.norrorex.cashbackFragments.Requests.GetCashbackNachisleniya;
import ru.norrorex.norrorex.jsons.cashback.cashbackNachisleniya.CashbackNachisleniyaObject;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.sql.cashback.SqlCashback;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class CashbackNachisleniyaFragment extends Fragment {
    @BindView(R.id.simple_list)
    RecyclerView simple_list_bind;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayoutBind;
    @BindView(R.id.toolbar)
    Toolbar toolbarBind;

    /**
     * Cached in onCreateView; showData and the refresh request use it instead of calling
     * getContext() each time.
     */
    private Context context;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        View root = inflater.inflate(R.layout.simple_recyclerview_with_toolbar, container, false);

        unbinder = ButterKnife.bind(this, root);

        context = getContext();

        initToolBar();

        //обновление начислений
        swipeRefreshLayoutBind.setOnRefreshListener(this::getNachisleniyaBalls);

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
        toolbarBind.setTitle(R.string.nachisleniya);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    //выводим данные на экран
    private void showData() {
        //прекращаем анимацию swipeRefresh
        swipeRefreshLayoutBind.setRefreshing(false);

        // A new SqlCashback is created on each call; select(null) runs first, and the list is then
        // read from that same object.
        SqlCashback sqlCashback = new SqlCashback(context);
        sqlCashback.select(null);
        List<CashbackNachisleniyaObject> cashbackNachisleniyaObjectList = sqlCashback.getCashbackNachisleniyaObjectList();

        // With no rows, a message is shown through CashbackActivity, and any adapter set by an
        // earlier call stays in place.
        if (cashbackNachisleniyaObjectList == null || cashbackNachisleniyaObjectList.size() == 0) {
            ((CashbackActivity) getActivity()).showInfo("У вас пока нет расчёта баллов");
            return;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        simple_list_bind.setLayoutManager(linearLayoutManager);

        // Each call builds a new adapter rather than updating the existing one.
        NachisleniyaAdapter adapter = new NachisleniyaAdapter();
        adapter.setResponseForAdapter(cashbackNachisleniyaObjectList);

        simple_list_bind.setAdapter(adapter);
    }

    private void getNachisleniyaBalls() {
        GetCashbackNachisleniya.get(context, new ApiDefaultInterface() {
            @Override
            public void Success() {
                // getView() is null after onDestroyView, when the bound fields are already
                // cleared, so a late response is ignored instead of reaching showData.
                if (getView() != null) showData();
            }

            @Override
            public void UnSuccess() {
                if (getView() != null) showData();
            }
        });
    }
}
