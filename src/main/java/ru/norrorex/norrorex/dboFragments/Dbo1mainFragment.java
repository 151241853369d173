/*
 * Shows the organization's main screen: brand name, organization name and role come from
 * SessionVariables, and the amount starts at "0". It then asks the host DboActivity to update the
 * history, with a progress bar shown meanwhile. On Success it reads the amount for the session's
 * current type from SqlDboHistoryModel and shows it; on NotNeeded or Unsuccess only the progress
 * bar is hidden. The two QR buttons hand navigation to DboActivity. Views are bound in
 * onCreateView and released in onDestroyView, and the history callbacks only touch views through
 * helpers that swallow exceptions.
 */
package ru.norrorex.norrorex.dboFragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiGetHistoryInterface;
import ru.norrorex.norrorex.model.sql.SqlDboHistoryModel;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.CommonTextView2State;
import ru.norrorex.norrorex.view.NorrorexAmount2;
import ru.norrorex.norrorex.view.dialogs.DialogMessage;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class Dbo1mainFragment extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.brandname)
    TextView brandname;
    @BindView(R.id.orgname)
    TextView orgname;
    @BindView(R.id.role)
    TextView roleBind;
    @BindView(R.id.amount)
    NorrorexAmount2 amountBind;
    @BindView(R.id.sbpStaticQR)
    CommonTextView2 sbpStaticQRBind;
    @BindView(R.id.sbpDinamicQR)
    CommonTextView2 sbpDinamicQRBind;
    @BindView(R.id.sbpStaticQR2)
    CommonTextView2 sbpStaticQR2Bind;
    @BindView(R.id.progressBar)
    ProgressBar progressBarBind;
    /**
     * Captured in onCreateView and reused for the info dialog and for each SqlDboHistoryModel
     * built in getAmount.
     */
    private Context context;
    private Unbinder unbinder;

    /**
     * Wired by the binding class through a debouncing listener; the dialog text depends only on
     * the session role.
     */
    @OnClick(R.id.info)
    void infoClick() {
        String mes = Role.roleToInfoAmount(SessionVariables.dboOrganizationRole);
        DialogMessage.show(context, mes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // сам фрагмент
        View v = inflater.inflate(R.layout.dbo_fragment_1_main, container, false);

        // @BindView
        unbinder = ButterKnife.bind(this, v);

        context = getContext();
        // A known "0" is shown before the history update starts, so the screen has an amount even
        // if the update fails or is not needed.
        amountBind.hideEspNumber();
        showAmount("0");

        showToolbar();
        initButtons();
        // Runs last because it starts the history update, whose callbacks write into the amount
        // and progress views bound above.
        showOrganization();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, so later callbacks see null views; a second unbind on the same
        // binder throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * The casts require the host activity to be an AppCompatActivity; getSupportActionBar is used
     * right after setSupportActionBar installed the toolbar.
     */
    private void showToolbar() {
        titleBind.setText(R.string.back);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initButtons() {
        sbpStaticQRBind.setState(CommonTextView2State.SbpQRStatic);
        sbpStaticQRBind.setOnClickListener((view) -> {
            ((DboActivity) getActivity()).showDboShowQrForPayStatic();
        });

        sbpDinamicQRBind.setState(CommonTextView2State.SbpQRDinamic);
        sbpDinamicQRBind.setOnClickListener((view) -> {
            ((DboActivity) getActivity()).showDboCreateQr("02");
        });

        sbpStaticQR2Bind.setVisibility(View.GONE);
    }

    /**
     * Any Throwable is swallowed, so a call after onDestroyView has nulled progressBarBind does
     * nothing.
     */
    private void load(boolean onOff) {
        try {
            if (onOff) {
                progressBarBind.setVisibility(View.VISIBLE);
            } else {
                progressBarBind.setVisibility(View.GONE);
            }
        } catch (Throwable t) {
        }
    }

    private void showOrganization() {
        load(true);
        brandname.setText(SessionVariables.dboOrganizationBrandName);
        orgname.setText(SessionVariables.dboOrganizationOrgName);
        roleBind.setText(Role.idToName(SessionVariables.dboOrganizationRole));

        // Each branch hides the progress bar; only Success replaces the amount, so after NotNeeded
        // or Unsuccess the earlier "0" or previous value stays.
        ApiGetHistoryInterface apiGetHistoryInterface = new ApiGetHistoryInterface() {
            @Override
            public void Success() {
                load(false);
                showAmount(getAmount());
            }

            @Override
            public void NotNeeded() {
                load(false);
            }

            @Override
            public void Unsuccess() {
                load(false);
                // ничего не обновляем, отображаем как есть
            }
        };
        ((DboActivity) getActivity()).updateHistory(apiGetHistoryInterface);
    }

    private String getAmount() {
        // A new model is built on every call and queried with the session's current type.
        SqlDboHistoryModel sqlDboHistoryModel = new SqlDboHistoryModel(context);
        String typeCurrent = SessionVariables.dboOrganizationTypeCurrent;
        return sqlDboHistoryModel.getAmount(typeCurrent);
    }

    private void showAmount(String amount) {
        try {
            // Failures are swallowed, leaving the previously shown amount in place.
            amountBind.setAmountInRubles(amount);
        } catch (Throwable t) {
        }
    }

}
