/*
 * Builds an income receipt on screen and submits it to a remote income-check API. The user picks a
 * payer type, adds name-and-price lines to an in-memory list, and presses the submit button. When
 * the view is created, onCreateView wires the views and starts a key request; that request's
 * success callback calls setFnsReceiptIdParams. Each added line goes through showTotalCheck, which
 * redraws the list and the total and enables submit. toServer then derives a receipt id from the
 * UTC time, the buyer INN and the total, posts the request, and on success stores the operation
 * locally and passes the returned link to FnsActivity. currentState is shared by the view
 * toggling, the receipt-id step and the request's income type and customer fields.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import ru.norrorex.norrorex.jsons.fns.fnsPostIncome.Services;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.fns.ApiFnsGetKeys;
import ru.norrorex.norrorex.model.apiFunctions.fns.ApiFnsPostIncomeCheck;
import ru.norrorex.norrorex.model.sql.SqlFnsKeysModel;
import ru.norrorex.norrorex.model.sql.SqlFnsOperationsModel;
import ru.norrorex.norrorex.services3item.fnsFragments.FnsActivity;
import ru.norrorex.norrorex.services3item.fnsFragments.work.other.FnsGetReceiptId;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex.view.AmountEditTextView;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButton2;
import ru.norrorex.norrorex.view.CommonButtonRectangle;
import ru.norrorex.norrorex.view.CommonButtonRectanglePreset;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class FnsAddCheckFragment extends Fragment {

    /**
     * Lines added on this screen, in the order they were added. Each entry has quantity 1 and an
     * amount in kopecks, and the whole list is handed to the request in toServer.
     */
    private List<Services> servicesList;
    private Context context;
    private Unbinder unbinder;

    /**
     * Formatted sum with the ruble letter, set by showTotalCheck and read by generateReceiptId. It
     * stays null until the first line is added, while submit is still disabled.
     */
    private String totalAmount;
    /**
     * Payer type: 1 is an individual, 2 a legal entity, 3 a foreign legal entity. The three toggle
     * buttons set it, and setFizUrInoLico, generateReceiptId and toServer all branch on it.
     */
    private int currentState;

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.fizlico)
    CommonButtonRectangle fizLicoBind;
    @BindView(R.id.urlico)
    CommonButtonRectangle urLicoBind;
    @BindView(R.id.inourlico)
    CommonButtonRectangle inoUrLicoBind;
    @BindView(R.id.orgname)
    CommonEditText orgnameBind;
    @BindView(R.id.orginn)
    CommonEditText orginnBind;
    @BindView(R.id.llUslugi)
    LinearLayout llUslugiBind;
    @BindView(R.id.name)
    CommonEditText nameBind;
    @BindView(R.id.price)
    AmountEditTextView priceBind;
    @BindView(R.id.addInCheck)
    CommonButton2 addInCheckBind;
    @BindView(R.id.createCheck)
    CommonButton createCheck;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fns_fragment_add_check, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        // Defaults to an individual before the first setFizUrInoLico call, so the first render
        // highlights that button and hides both organization fields.
        currentState = 1;

        setFizUrInoLico();

        initToolBar();
        initFizLico();
        initUrLico();
        initInoUrLico();

        orgnameBind.setHint("Название компании");
        orginnBind.setHint("ИНН компании");

        servicesList = new ArrayList<>();

        initName();
        initAddInCheck();
        initCreateCheck();

        // The key request runs on its own. Nothing here waits for it, and a failure is silently
        // ignored by the empty UnSuccess.
        initKeysForCheck();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field. That is why the API failure callback checks createCheck
        // for null before touching it.
        unbinder.unbind();
    }

    private void initToolBar() {
        titleBind.setText(R.string.back);
        ((AppCompatActivity) (getActivity())).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) (getActivity())).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) (getActivity())).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initFizLico() {
        fizLicoBind.setTitle("Физ.лицо");
        fizLicoBind.setOnClickListener(v -> {
            currentState = 1;
            setFizUrInoLico();
        });
    }

    private void initUrLico() {
        urLicoBind.setTitle("Юр.лицо");
        urLicoBind.setOnClickListener(v -> {
            currentState = 2;
            setFizUrInoLico();
        });
    }

    private void initInoUrLico() {
        inoUrLicoBind.setTitle("Инос. Юр.лицо");
        inoUrLicoBind.setOnClickListener(v -> {
            currentState = 3;
            setFizUrInoLico();
        });
    }

    private void initName() {
        nameBind.setFieldName("tovarIliUsluga");
        nameBind.setHint("Наименование");
    }


    private void initAddInCheck() {
        addInCheckBind.setTitle("Добавить в чек");
        // An empty name or a zero amount shows an error on that field and adds nothing. Repeated
        // identical input is allowed: each valid click appends a new entry.
        addInCheckBind.setOnClickListener(v -> {
            if (StrUtil.empty(nameBind.getText())) {
                nameBind.setError("Не указано");
                return;
            }
            if (priceBind.getAmountInKop() == 0) {
                priceBind.setError("Не указано");
                return;
            }
            Services services = new Services();
            services.setAmount(priceBind.getAmountInKop());
            services.setQuantity(1);
            services.setName(nameBind.getText());
            servicesList.add(services);

            showTotalCheck();
        });
    }

    private void initCreateCheck() {
        createCheck.setTitle("Сформировать чек");
        // Starts disabled; showTotalCheck switches it to DEFAULT once the list has at least one
        // entry.
        createCheck.setState(CommonButtonState.DISABLE);
        createCheck.setOnClickListener(v -> {
            toServer();
        });
    }

    /**
     * Resets all three toggles and hides both organization fields, then restores only what
     * currentState needs. 2 shows the name and INN fields, 3 shows only the name field, and any
     * other value leaves every toggle inactive.
     */
    private void setFizUrInoLico() {
        fizLicoBind.setState(CommonButtonRectanglePreset.INACTIVE);
        urLicoBind.setState(CommonButtonRectanglePreset.INACTIVE);
        inoUrLicoBind.setState(CommonButtonRectanglePreset.INACTIVE);

        orgnameBind.setVisibility(View.GONE);
        orginnBind.setVisibility(View.GONE);

        switch (currentState) {
            case 1: {
                fizLicoBind.setState(CommonButtonRectanglePreset.ENABLED);
                break;
            }
            case 2: {
                orgnameBind.setVisibility(View.VISIBLE);
                orginnBind.setVisibility(View.VISIBLE);
                urLicoBind.setState(CommonButtonRectanglePreset.ENABLED);
                break;
            }
            case 3: {
                orgnameBind.setVisibility(View.VISIBLE);
                inoUrLicoBind.setState(CommonButtonRectanglePreset.ENABLED);
                break;
            }
        }
    }

    private int dpConvertToPx(int dp) {
        // Rounds by adding 0.5 before truncating. Example: 16 dp at density 2.75 gives 44.0 + 0.5
        // = 44.5, which becomes 44 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @SuppressLint("SetTextI18n")
    private void showTotalCheck() {
        // Rebuilds every row from scratch on each call, so the rows always mirror servicesList.
        llUslugiBind.removeAllViews();
        TextView textView;
        int size = servicesList.size();
        // With an empty list, submit is disabled and the inputs are left as they are.
        if (size == 0) {
            createCheck.setState(CommonButtonState.DISABLE);
            return;
        }
        // Sums kopecks. Example: lines of 150000 and 25050 give 175050, which is then formatted
        // for the button title and totalAmount.
        Long sum = 0L;
        for (int i = 0; i < size; i++) {
            textView = new TextView(context);
            textView.setPadding(dpConvertToPx(16), 0, dpConvertToPx(16), dpConvertToPx(4));
            sum += servicesList.get(i).getAmount();
            textView.setText(AmountUtils.formatAmountWithKopWithRubleLetter("" + servicesList.get(i).getAmount()) + ", " + servicesList.get(i).getName());
            llUslugiBind.addView(textView);
        }

        // Saves the just-added name through the field's own cache, then clears both inputs ready
        // for the next line.
        if (!StrUtil.empty(nameBind.getText())) {
            nameBind.saveFieldNameValue(nameBind.getText());
            nameBind.reloadCache();
        }
        nameBind.setInputTextBind("");
        priceBind.setAmountInKop(null);
        totalAmount = AmountUtils.formatAmountWithKopWithRubleLetter("" + sum);
        createCheck.setTitle("Сформировать чек на " + totalAmount);
        createCheck.setState(CommonButtonState.DEFAULT);
    }

    /**
     * Only a legal entity (state 2) contributes its entered INN; the other types pass "0". That
     * value, the request date and the formatted total are what FnsGetReceiptId turns into the id.
     */
    private String generateReceiptId(String currentDate) {
        String customerInn;
        if (currentState == 2) {
            customerInn = orginnBind.getText();
        } else {
            customerInn = "0";
        }
        return new FnsGetReceiptId().getReceiptId(customerInn, currentDate, totalAmount);
    }


    private void toServer() {
        // Builds a UTC ISO-8601 timestamp with a fixed ".000Z" millisecond suffix. The same string
        // is used for the receipt id and for requestTime, so the two match.
        String currentDate = DateTimeUtils.getDateString("yyyy-MM-dd'T'HH:mm:ss", DateTimeUtils.getCurrentDateTimeMS(), "UTC") + ".000Z";
        String receiptId = generateReceiptId(currentDate);
        // Runs after getReceiptId, deleting the stored key row whose id
        // FnsGetReceiptId.getIdInBase reports at that point.
        new SqlFnsKeysModel(context).deleteById(FnsGetReceiptId.getIdInBase());

        createCheck.setState(CommonButtonState.LOADING);
        ApiFnsPostIncomeCheck apiFnsPostIncomeCheck = new ApiFnsPostIncomeCheck();

        // Maps the payer type to the API income type. The default branch restores the button and
        // shows a message.
        switch (currentState) {
            case 1: {
                apiFnsPostIncomeCheck.setIncomeType("FROM_INDIVIDUAL");
                break;
            }
            case 2: {
                apiFnsPostIncomeCheck.setIncomeType("FROM_LEGAL_ENTITY");
                break;
            }
            case 3: {
                apiFnsPostIncomeCheck.setIncomeType("FROM_FOREIGN_AGENCY");
                break;
            }
            default: {
                createCheck.setState(CommonButtonState.DEFAULT);
                showText("Что то пошло не так");
                break;
            }
        }

        apiFnsPostIncomeCheck.setReceiptId(receiptId);
        apiFnsPostIncomeCheck.setRequestTime(currentDate);
        // The customer INN is sent only for state 2. The organization name is sent for states 2
        // and 3. Otherwise both are empty strings.
        apiFnsPostIncomeCheck.setCustomerInn(currentState == 2 ? orginnBind.getText() : "");
        apiFnsPostIncomeCheck.setCustomerOrganization(currentState == 2 || currentState == 3 ? orgnameBind.getText() : "");
        apiFnsPostIncomeCheck.setServicesList(servicesList);

        apiFnsPostIncomeCheck.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                // On success, saves the request and returned link locally, then switches the host
                // to its main operations view and opens the print screen with that link. The print
                // screen reads the receipt id back out of the link and looks it up in this same
                // table.
                new SqlFnsOperationsModel(context).insert(apiFnsPostIncomeCheck.getFnsPostIncomeCheckRequest(), apiFnsPostIncomeCheck.getLink());
                ((FnsActivity) (getActivity())).showMainFnsOperation();
                ((FnsActivity) (getActivity())).showCheckPrintFragment(apiFnsPostIncomeCheck.getLink());
            }

            @Override
            public void UnSuccess() {
                // The response may arrive after the view was destroyed, when the bound fields are
                // null, or after the fragment was detached, when there is no activity.
                if (createCheck == null || getActivity() == null) {
                    return;
                }
                createCheck.setState(CommonButtonState.DEFAULT);
                showText(apiFnsPostIncomeCheck.getDescr());
                // The TAXPAYER_UNBOUND code routes to taxPayerIsUnBound; every other failure ends
                // in showMainFnsInfo.
                if (apiFnsPostIncomeCheck.getCode() != null) {
                    if (apiFnsPostIncomeCheck.getCode().equals("TAXPAYER_UNBOUND")) {
                        ((FnsActivity) (getActivity())).taxPayerIsUnBound();
                        return;
                    }
                }
                ((FnsActivity) (getActivity())).showMainFnsInfo();
            }
        });
        apiFnsPostIncomeCheck.request();
    }

    private void initKeysForCheck() {
        ApiFnsGetKeys apiFnsGetKeys = new ApiFnsGetKeys();
        apiFnsGetKeys.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                apiFnsGetKeys.setFnsReceiptIdParams();
            }

            @Override
            public void UnSuccess() {
            }
        });
        apiFnsGetKeys.setContext(context);
        apiFnsGetKeys.request();
    }

    /**
     * Delegates messages to the host, which must be an FnsActivity, or the cast throws
     * ClassCastException.
     */
    private void showText(String str) {
        ((FnsActivity) (getActivity())).showText(str);
    }


}
