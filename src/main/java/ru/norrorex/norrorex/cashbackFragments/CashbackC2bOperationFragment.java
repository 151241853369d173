/*
 * Lists purchases that can be compensated with cashback points and lets the user convert points
 * for one of them into rubles. onCreateView binds the views, sets up the toolbar and amount view,
 * and then initRecyclerView requests the operation list and hands it to an adapter. Row clicks
 * reach this fragment through a static callback on C2bOperationViewHolder, which opens a
 * confirmation dialog and then calls fromBallsToRuble. When that request finishes, successfully or
 * not, the list is requested again, so the screen is rebuilt from a fresh answer.
 */
package ru.norrorex.norrorex.cashbackFragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import ru.norrorex.norrorex.cashbackFragments.CashbackC2bOperationRecyclerView.C2bOperaionAdapter;
import ru.norrorex.norrorex.cashbackFragments.CashbackC2bOperationRecyclerView.viewHolders.C2bOperationViewHolder;
import ru.norrorex.norrorex.jsons.cashback.cashbackGetC2bOperation.CashbackC2bOperationObject;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.cashback.ApiCashbackBallsToRuble;
import ru.norrorex.norrorex.model.apiFunctions.cashback.ApiCashbackC2bGetOperations;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex.view.CommonTextView3;
import ru.norrorex.norrorex.view.NorrorexAmount2;
import ru.norrorex.norrorex.view.NorrorexAmountState;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class CashbackC2bOperationFragment extends Fragment {

    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.amount)
    NorrorexAmount2 amountBind;
    @BindView(R.id.info)
    CommonTextView3 info;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Taken once in onCreateView and later used by the row callback to build the confirmation
     * dialog.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        View root = inflater.inflate(R.layout.fragment_cashback_c2b, container, false);

        unbinder = ButterKnife.bind(this, root);

        context = getContext();

        showToolbar();

        initAmount();

        // The text speaks of an ascending sort by amount, but no sorting is done in this class;
        // the list goes to the adapter in the order the request returns it.
        info.setText("Выберите покупку\nПокупки отсортированы в порядке возрастания суммы.");

        initRecyclerView();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The callback is static on the view holder and its lambda captures this fragment and its
        // context, so it is cleared here to stop rows from reaching a fragment whose views are
        // unbound.
        C2bOperationViewHolder.setForButtonUpdate(null);
    }


    private void showToolbar() {
        titleBind.setText(R.string.back);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void load(boolean isLoaded) {
        // Any exception here is swallowed, for example when unbind has set progressBar to null
        // before a late request callback arrives.
        try {
            if (isLoaded) progressBar.setVisibility(View.VISIBLE);
            else progressBar.setVisibility(View.GONE);
        } catch (Throwable err) {
        }
    }

    private void initRecyclerView() {
        load(true);

        ApiCashbackC2bGetOperations apiCashbackC2bGetOperations = new ApiCashbackC2bGetOperations();
        apiCashbackC2bGetOperations.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {

                load(false);

                // Unbind sets recyclerView to null after onDestroyView, so a response that arrives
                // after the view is gone is dropped here.
                if (recyclerView == null) return;

                showRecyclerView(apiCashbackC2bGetOperations.getCashbackC2bOperationObject());

                // The amount view is given its points state again once the list has loaded, as
                // first done in onCreateView.
                initAmount();
            }

            @Override
            public void UnSuccess() {
                load(false);
                // getActivity() is null once the fragment is detached, and the error description
                // is then not shown.
                if (getActivity() != null)
                    ((CashbackActivity) getActivity()).showInfo(apiCashbackC2bGetOperations.getDescr());
            }
        });
        apiCashbackC2bGetOperations.request();
    }

    private void initAmount() {
        amountBind.setState(NorrorexAmountState.CASHBACK_BALLS);
    }

    private void showRecyclerView(List<CashbackC2bOperationObject> c2bObjectList) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // Registered before the adapter is set, so the callback already exists when the new
        // adapter binds its rows.
        C2bOperationViewHolder.setForButtonUpdate(
                (id, amount) -> {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    builder.setMessage("Компенсировать покупку на сумму " + AmountUtils.formatAmountWithKopWithRubleLetter(amount) + "?");
                    // Only the positive button starts the conversion; the id and amount are passed
                    // on as the strings the row supplied.
                    builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                        fromBallsToRuble(id, amount);
                    });
                    builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                    });
                    builder.create();
                    builder.show();
                });

        C2bOperaionAdapter c2bOperaionAdapter = new C2bOperaionAdapter();
        c2bOperaionAdapter.setResponseForAdapter(c2bObjectList);

        recyclerView.setAdapter(c2bOperaionAdapter);
    }

    /**
     * Sends the conversion request for one purchase. Both outcomes end in initRecyclerView, which
     * shows the progress bar and reloads the list; on failure the server description is shown
     * first.
     */
    private void fromBallsToRuble(String id, String amount) {
        ApiCashbackBallsToRuble apiCashbackBallsToRuble = new ApiCashbackBallsToRuble();
        apiCashbackBallsToRuble.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                initRecyclerView();
            }

            @Override
            public void UnSuccess() {
                if (getActivity() != null)
                    ((CashbackActivity) getActivity()).showInfo(apiCashbackBallsToRuble.getDescr());

                initRecyclerView();
            }
        });
        apiCashbackBallsToRuble.setId(id);
        apiCashbackBallsToRuble.setAmount(amount);
        apiCashbackBallsToRuble.request();
    }
}
