/*
 * Shows a list of charges and lets the user pay the checked ones after confirming. onCreateView
 * takes exactly one data source from the fragment arguments, and each source fills ServicesModel.
 * On success the model is asked for commissions, and its CommissionInterface callback hides the
 * loader and builds the RecyclerView. The static GisViewHolder listeners then call updateButton,
 * which recomputes the total and the pay button title. Pressing pay runs the KPP check, the
 * activity's amount check and a confirmation dialog before the payments SparseArray is handed to
 * MainScreenActivity.
 */
package ru.norrorex.norrorex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.catalogRecyclerView.ForButtonUpdate;
import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.NorrorexApiController;
import ru.norrorex.norrorex.jsons.historyTerminalId.HistoryTerminalIdResponse;
import ru.norrorex.norrorex.jsons.service.Payment;
import ru.norrorex.norrorex.jsons.service.ServiceResponse;
import ru.norrorex.norrorex.model.EveryDayNachisleniyaModel;
import ru.norrorex.norrorex.model.ServicesModel;
import ru.norrorex.norrorex.model.apiFunctions.ApiGetTerminalId;
import ru.norrorex.norrorex.model.apiFunctions.ApiGetTerminalIdInterface;
import ru.norrorex.norrorex.model.transforms.PaymentsToSparseArray;
import ru.norrorex.norrorex.nachisleniyaRecyclerView.NachisleniyaAdapter;
import ru.norrorex.norrorex.nachisleniyaRecyclerView.ServiceClickListener;
import ru.norrorex.norrorex.nachisleniyaRecyclerView.viewHolders.GisViewHolder;
import ru.norrorex.norrorex.utils.HashMapUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex.utils.interfaces.CommissionInterface;
import ru.norrorex.norrorex.utils.interfaces.ForDialogInterface;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.DialogConfirm;
import ru.norrorex.norrorex.view.DialogGrz;
import ru.norrorex.norrorex.view.NorrorexAmount;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class ServiceFragment extends Fragment {

    // Показывает начисления, источник которых задаётся аргументами фрагмента:
    // шаблон, сохранённые документы, service-запрос, терминал или QR-код

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;

    @BindView(R.id.norrorexAmount)
    NorrorexAmount norrorexAmountBind;

    @BindView(R.id.check_all)
    LinearLayout checkAllBind;

    @BindView(R.id.checkAllCheckbox)
    CheckBox checkAllCheckBoxBind;

    @BindView(R.id.payments)
    RecyclerView recyclerViewBind;

    @BindView(R.id.payButton)
    CommonButton payButtonBind;

    @BindView(R.id.progress_bar)
    ProgressBar progressBarBind;

    private NachisleniyaAdapter adapter;

    /**
     * Sum of toPay plus bank commission over payments whose uncheck flag is false. It is rebuilt
     * by itogoCalculate and passed to checkAmountAndPaySumm in pay.
     */
    private int itogo;

    /**
     * Formatted total set by updateButton and reused in the confirmation text. It stays null until
     * updateButton sees a nonzero total.
     */
    private String summaAmountTotal;
    // sparseArray payments взаимосвязан с RecyclerView c чекбоксом
    // по нему формирую переход на фрагмент платежа
    private SparseArray<Payment> payments;

    /**
     * A new model is created in every onCreateView, so nothing carries over between views.
     */
    private ServicesModel servicesModel;

    // документы, по которым берутся сохранённые начисления
    private Map<String, String> sqlEveryDayDocs;

    /**
     * Read only when no earlier argument matched; either value may be null, and
     * ServicesModel.setQrData decides whether the pair is usable.
     */
    private String qrData, qrFormat;

    /**
     * Captured once in onCreateView and handed to ServicesModel and EveryDayNachisleniyaModel.
     */
    private Context context;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;

    // параметры service-запроса; id используется при редактировании шаблона платежа
    private Map<String, String> serviceRequestHashMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getContext();

        // Всегда надо обнулять это поле
        serviceRequestHashMap = null;

        showToolBar();
        // TODO сейчас он принудительно выключен! Надо разобраться что его надо делать, как часть дизайна, так и в работе
        checkAllBind.setVisibility(View.GONE);

        // Must run before the argument branches, because every branch calls servicesModel, and the
        // list is rendered only from its commission callback.
        initServiceModel();


        // Sources are checked in a fixed order and the first one present wins, because each branch
        // returns. The fragment must be created with arguments, since getString is called on the
        // bundle directly.
        Bundle bundle = this.getArguments();
        String hashMapApplyData = bundle.getString("hashMapApply");
        // Only null is tested here, so an empty string still takes this branch. The later sources
        // are tested with StrUtil helpers instead.
        if (hashMapApplyData != null) {
            transformHashMapToPayment(hashMapApplyData);
            return view;
        }

        String hashDocs = bundle.getString("hashDocsMap");
        if (!StrUtil.empty(hashDocs)) {
            // The map values are the document keys looked up in sqlEveryDayDocsGetNachisleniya;
            // the map keys are not used.
            sqlEveryDayDocs = HashMapUtils.fromString(hashDocs);
            sqlEveryDayDocsGetNachisleniya();
            return view;
        }

        String serviceHashMapString = bundle.getString("service");
        if (!StrUtil.empty(serviceHashMapString)) {
            // Kept in the field so that onEditButton can later read its "id" entry.
            serviceRequestHashMap = HashMapUtils.fromString(serviceHashMapString);

            toServerServiceRequest();
            return view;
        }

        String terminalId = bundle.getString("terminalId");
        if (!StrUtil.emptyPhp(terminalId)) {
            apiGetTerminalId(terminalId);
            return view;
        }

        qrData = bundle.getString("qrData");
        qrFormat = bundle.getString("qrFormat");
        qrDataShow();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field is null. Callbacks that arrive later and touch views
        // rely on their try/catch blocks.
        unbinder.unbind();
    }


    /**
     * Casts the host to AppCompatActivity, so the fragment must live in one. The toolbar becomes
     * the action bar with an up arrow.
     */
    private void showToolBar() {
        toolbarBind.setTitle("НАЧИСЛЕНИЯ");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        // обработка кнопки НАЗАД
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Both callback branches do the same thing, so the charges are shown whether or not the
     * commission lookup succeeded.
     */
    private void initServiceModel() {
        servicesModel = new ServicesModel();
        servicesModel.setContext(context);

        // После расчёта комиссий показываем начисления
        CommissionInterface commissionInterface = new CommissionInterface() {
            @Override
            public void successUpdate() {
                try {
                    load(false);
                    showServiceNachisleniya();
                } catch (Throwable ignored) {
                }
            }

            @Override
            public void failureUpdate() {
                try {

                    load(false);
                    showServiceNachisleniya();
                } catch (Throwable ignored) {
                }
            }
        };
        servicesModel.setCommissionInterface(commissionInterface);
    }

    /**
     * true shows the spinner and makes the list INVISIBLE, which keeps its layout space; false
     * removes the spinner with GONE and shows the list. The catch absorbs calls made after the
     * views were unbound.
     */
    private void load(boolean bool) {

        try {
            if (bool) {
                progressBarBind.setVisibility(View.VISIBLE);
                recyclerViewBind.setVisibility(View.INVISIBLE);
            } else {
                progressBarBind.setVisibility(View.GONE);
                recyclerViewBind.setVisibility(View.VISIBLE);
            }
        } catch (Throwable ignored) {
        }
    }


    /**
     * Message for failure(). When it is empty, a generic text is substituted and stored back into
     * the field.
     */
    String descr;
    private void failure() {
        try {
            // определям текст всплывающей ошибки
            if (StrUtil.emptyPhp(descr)) descr = "Что то пошло не так.";

            // ошибка показывается тостом
            Toast.makeText(getActivity(), descr, Toast.LENGTH_SHORT).show();

        } catch (Throwable ignored) {
        }
    }

    /**
     * Sends serviceRequestHashMap asynchronously. If setResponse returns false, the failure screen
     * opens; zero payments opens the success screen with the model's text. Otherwise commissions
     * are requested, and the loader stays visible until the commission callback hides it.
     */
    public void toServerServiceRequest() {

        load(true);

        NorrorexApiController.getApi(65).service(serviceRequestHashMap).enqueue(new Callback<BaseResponse<ServiceResponse>>() {

            @Override
            public void onResponse(Call<BaseResponse<ServiceResponse>> call, Response<BaseResponse<ServiceResponse>> response) {

                try {

                    if (!servicesModel.setResponse(response)) {

                        showUnSuccess(servicesModel.getDescr());

                        return;
                    }

                    if (servicesModel.paymentsSize == 0) {
                        showSuccess(servicesModel.getDescr());
                        return;
                    }

                    // запрашиваем комиссии по начислениям
                    servicesModel.getCommissions();

                } catch (Throwable ignored) {
                }

            }

            // Only transport failures arrive here; server-level errors are handled through
            // setResponse in onResponse.
            @Override
            public void onFailure(Call<BaseResponse<ServiceResponse>> call, Throwable t) {
                // A toast is shown, then the loader is hidden.
                failure();
                load(false);
            }
        });
    }

    @OnClick(R.id.checkAllCheckbox)
    void checkAllCheckBox() {
        checkAllPressed();
    }

    /**
     * Tapping the row toggles the checkbox in code first, so both click paths read the same
     * checked state in checkAllPressed.
     */
    @OnClick(R.id.check_all)
    void checkAll() {
        checkAllCheckBoxBind.toggle();
        checkAllPressed();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void checkAllPressed() {
        if (checkAllCheckBoxBind.isChecked()) {
            for (int i = 0; i < payments.size(); i++) {
                Payment payment = payments.get(i);
                payment.setUncheck(false);
                payments.append(i, payment);
            }
        } else {
            for (int i = 0; i < payments.size(); i++) {
                Payment payment = payments.get(i);
                payment.setUncheck(true);
                payments.append(i, payment);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Unchecked payments are skipped. An empty string counts as 0. Example: toPay
     * "15000" with commission "150" adds 15150, and toPay "15000" with commission "" adds 15000.
     * Non-numeric text throws NumberFormatException. The int sum is not checked for overflow.
     */
    private void itogoCalculate() {

        itogo = 0;

        for (int i = 0; i < payments.size(); i++) {
            // A true uncheck flag means the row is deselected and adds nothing to the total.
            if (payments.get(i).getUncheck()) continue;

            String toPay = payments.get(i).getToPay();
            String komissiyaBanka = payments.get(i).getKomissiyaBanka();

            if (StrUtil.empty(toPay)) {
                toPay = "0";
            }
            if (StrUtil.empty(komissiyaBanka)) {
                komissiyaBanka = "0";
            }

            int amount = Integer.parseInt(toPay);
            int komServiceInt = Integer.parseInt(komissiyaBanka);

            itogo = itogo + amount;
            itogo = itogo + komServiceInt;
        }
    }

    // обновляет кнопку оплаты и видимость пункта "выбрать все"
    private void updateButton() {

        // Any exception, such as a NumberFormatException from itogoCalculate, leaves the button as
        // it was.
        try {
            // функция считает только 1 число, а именно ИТОГО по все галочкам
            itogoCalculate();


            // при нулевом итого ничего не делаем
            if (itogo == 0) {

                // A zero total means every row is deselected or every amount and commission is
                // zero.
                payButtonBind.setTitle("НЕЧЕГО ОПЛАЧИВАТЬ");
                payButtonBind.setState(CommonButtonState.DISABLE);
                return;
            }

            // если всё окей
            summaAmountTotal = AmountUtils.formatAmountWithKopWithRubleLetter(itogo);

            // The title is "ОПЛАТИТЬ", a space, then the formatted total.
            payButtonBind.setTitle("ОПЛАТИТЬ" + " " + summaAmountTotal);

            payButtonBind.setState(CommonButtonState.DEFAULT);

            // The select-all row appears only with two or more payments, even though onCreateView
            // hid it at first.
            if (payments.size() == 1) {
                checkAllBind.setVisibility(View.GONE);
            } else {
                checkAllBind.setVisibility(View.VISIBLE);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * With an empty grz, the DialogGrz asks for one, and onOk forwards the entered value with the
     * same uin; cancel does nothing. Otherwise the activity is called directly.
     */
    private void showFotoActivity(String resultGrz, String uin) {

        String grz = resultGrz;

        // если grz не введен, сначала запрашиваем его в диалоге
        if (StrUtil.empty(grz)) {

            DialogGrz dialogGrz = new DialogGrz();
            dialogGrz.show(getFragmentManager(), "grzDialogFragment");

            dialogGrz.setHeaderText("Внимание!");

            dialogGrz.setDialogInterface(new ForDialogInterface() {
                @Override
                public void onOk() {
                    ((MainScreenActivity) getActivity()).showFotoActivity(dialogGrz.getGrz(), uin);
                }

                @Override
                public void onCancel() {
                }
            });

            return;
        }

        // значит здесь оба заполнены
        ((MainScreenActivity) getActivity()).showFotoActivity(grz, uin);

    }

    /**
     * The pay button starts disabled and select-all starts checked; a view holder's Update call
     * later enables the button through updateButton.
     */
    private void showServiceNachisleniya() {

        payButtonBind.setState(CommonButtonState.DISABLE);

        checkAllCheckBoxBind.setChecked(true);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerViewBind.setLayoutManager(llm);

        // This array is what pay hands to the activity and what the total and the select-all loop
        // read. The adapter is given the model's list separately.
        payments = PaymentsToSparseArray.transform(servicesModel.getPayments());

        // обновляет заголовок кнопки
        ForButtonUpdate forButtonUpdate = new ForButtonUpdate() {
            @Override
            public void Update() {
                updateButton();
            }
            @Override
            public void Loading() {
                try {
                    payButtonBind.setState(CommonButtonState.LOADING);
                } catch (Throwable ignored) {}
            }
        };

        // Editing a charge that came from a service request with an "id" edits that template by
        // id. In every other case the row's own hashMapString is passed instead, and the template
        // fragment then opens.
        ServiceClickListener serviceClickListener = new ServiceClickListener() {
            @Override
            public void onEditButton(String hashMapString) {
                // Платежи, загруженные с сервера, редактируются по id
                if (serviceRequestHashMap != null) {
                    if (serviceRequestHashMap.get("id") != null) {
                        ((MainScreenActivity) getActivity()).setIdShablonPlateja(serviceRequestHashMap.get("id"));
                    } else {
                        // Работает с локальной базой
                        ((MainScreenActivity) getActivity()).setHashMapStringForShablonPlateja(hashMapString);
                    }
                } else {
                    ((MainScreenActivity) getActivity()).setHashMapStringForShablonPlateja(hashMapString);
                }
                ((MainScreenActivity) getActivity()).showShablonPlatejaFragment();
            }

            @Override
            public void onShowFotoCafap(String grz, String uinString) {
                showFotoActivity(grz, uinString);
            }
        };

        // These setters are static, so the listeners are shared by all GisViewHolder instances and
        // replaced each time this method runs.
        GisViewHolder.setForButtonUpdate(forButtonUpdate);
        GisViewHolder.setServiceClickListener(serviceClickListener);

        // список платежей назначения

        adapter = new NachisleniyaAdapter();
        adapter.setResponseForAdapter(servicesModel.getPayments());

        recyclerViewBind.setAdapter(adapter);
    }

    /**
     * The loader shown here is hidden only by the commission callback, unless the QR data is
     * rejected and the failure screen opens.
     */
    private void qrDataShow() {

        // Показываем прелоадер ожидания
        load(true);

        if (!servicesModel.setQrData(qrData, qrFormat)) {

            showUnSuccess(servicesModel.getDescr());

            return;
        }

        // запрашиваем комиссии по начислениям
        servicesModel.getCommissions();
    }

    /**
     * Same flow as qrDataShow, but the model is filled from the applied-data string.
     */
    private void transformHashMapToPayment(String hashMapApplyData) {

        // Показываем прелоадер ожидания
        load(true);

        if (!servicesModel.setHashMapApplyData(hashMapApplyData)) {
            showUnSuccess(servicesModel.getDescr());
            return;
        }

        // запрашиваем комиссии по начислениям
        servicesModel.getCommissions();
    }

    // если ЮЛ, то КПП получателя должен быть заполнен
    // проверка по упрощенной схеме - по количеству цифр в реквизите
    private boolean payPressCheckBeforePay() {

        if (payments.size() != 1) {
            return true;
        }

        switch (payments.get(0).getType()) {
            case "1":
            case "2":

                String receiverKPP = payments.get(0).getReceiverKPP();
                if (receiverKPP.length() != 9) {

                    DialogConfirm dialogConfirm = new DialogConfirm();
                    dialogConfirm.setHeaderText("Заполните КПП получателя");
                    dialogConfirm.setDialogInterface(new ForDialogInterface() {
                        @Override
                        public void onOk() {
                            dialogConfirm.dismiss();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

                    dialogConfirm.show(getFragmentManager(), "kppDialog");
                    return false;
                }
        }
        return true;
    }

    /**
     * The checks run in a fixed order, and each can stop payment: the model must exist with
     * payments, then the KPP rule, then the activity's limit check on itogo, then a confirmation
     * dialog.
     */
    @OnClick(R.id.payButton)
    void pay() {

        if (servicesModel == null || servicesModel.paymentsSize == 0) {
            return;
        }

        // если ЮЛ, то КПП получателя должен быть заполнен
        if (!payPressCheckBeforePay()) {
            return;
        }

        if (!((MainScreenActivity) getActivity()).checkAmountAndPaySumm(itogo)) {
            return;
        }

        showPaymentFragment();
    }

    /**
     * The dialog text is the amount question plus any warnings. On OK, the whole payments array
     * goes to the activity, including entries whose uncheck flag is set.
     */
    private void showPaymentFragment() {
        String descr = "Провести оплату на сумму " + summaAmountTotal + "?";
        String check = checkPayForMaybeErrors();
        descr = descr + check;

        // подтверждение оплаты, после него переходим к фрагменту платежа
        DialogConfirm dialogConfirm = new DialogConfirm();
        dialogConfirm.setHeaderText(descr);
        dialogConfirm.setDialogInterface(new ForDialogInterface() {
            @Override
            public void onOk() {
                dialogConfirm.dismiss();
                ((MainScreenActivity) getActivity()).showPaymentFragment(payments);
            }
            @Override
            public void onCancel() {
            }
        });
        dialogConfirm.show(getFragmentManager(), "dialogConfirm");
    }

    /**
     * Builds warnings only for a single payment. A receiver made only of digits adds one warning,
     * and a null account or an account starting with "302" adds another; both can appear together.
     */
    private String checkPayForMaybeErrors() {
        String descr = "";


        if (payments.size() != 1) {
            return descr;
        }

        // работает только при 1-ой записи
        if (StrUtil.isDigest(payments.get(0).getReceiver())) {
            descr = descr + "";
            descr = descr + "\n\nВ поле ПОЛУЧАТЕЛЬ только ЦИФРЫ, и по этому ПЛАТЕЖ с высокой степенью вероятности не пройдет.";
        }

        String account = payments.get(0).getReceiverAccount();
        if (account == null || account.startsWith("302")) {
            descr = descr + "\n\nПроверьте расчётный счёт получателя." +
                    "\nЕсли счёт получателя начинается на 302, с высокой степенью вероятности платеж не пройдет";
        }

        return descr;
    }

    /**
     * Collects saved charges for every document and skips documents for which getDataByDocument
     * returns false. If nothing is found, the success screen says there are no charges; otherwise
     * the combined list goes into the model and commissions are requested.
     */
    private void sqlEveryDayDocsGetNachisleniya() {

        EveryDayNachisleniyaModel everyDayNachisleniyaModel = new EveryDayNachisleniyaModel(context);
        List<Payment> paymentsAll = new ArrayList<>();
        for (Map.Entry<String, String> entry : sqlEveryDayDocs.entrySet()) {
            if (everyDayNachisleniyaModel.getDataByDocument(entry.getValue())) {
                paymentsAll.addAll(everyDayNachisleniyaModel.getPaymentList());
            }
        }

        if (paymentsAll.size() == 0) {
            showSuccess("Начисления отсутствуют");
            return;
        }

        servicesModel.setPayments(paymentsAll);
        servicesModel.getCommissions();

    }

    /**
     * On Success the loader is hidden before the response is parsed; a rejected response opens the
     * failure screen. UnSuccess shows a generic failure screen.
     */
    private void apiGetTerminalId(String terminalId){

        ApiGetTerminalIdInterface apiInterface = new ApiGetTerminalIdInterface() {
            @Override
            public void Success(HistoryTerminalIdResponse response) {

                try {

                    load(false);

                    if (!servicesModel.setPaymentFromHistoryTerminalIdResponse(response)) {

                        showUnSuccess(servicesModel.getDescr());

                        return;
                    }

                    servicesModel.getCommissions();

                } catch (Throwable ignore) {}
            }

            @Override
            public void UnSuccess() {
                showUnSuccess("Что то пошло не так");
            }
        };

        ApiGetTerminalId apiGetTerminalId = new ApiGetTerminalId();
        apiGetTerminalId.setTerminalId(terminalId);
        apiGetTerminalId.setApiInterface(apiInterface);
        apiGetTerminalId.getTerminalId();
    }

    /**
     * Needs MainScreenActivity as the host, like the other casts in this class.
     */
    private void showUnSuccess(String descr) {
        ((MainScreenActivity) getActivity()).showUnSuccessFragment(descr);
    }

    private void showSuccess(String descr) {
        ((MainScreenActivity) getActivity()).showSuccessFragment(descr);
    }

}
