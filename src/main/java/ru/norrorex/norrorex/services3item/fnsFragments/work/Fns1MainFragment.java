/*
 * Builds the main screen of this section and wires its actions to the host activity. onCreateView
 * binds the layout's views, and then the init methods run in a fixed order: toolbar, notification
 * badge, three revenue totals read from the local SQL model, and four buttons. Each document or
 * deregistration button opens a confirmation dialog. On OK it sends an API request whose Success
 * or UnSuccess callback closes the dialog and hands the result to FnsActivity, which shows text,
 * saves and opens a PDF, or marks the taxpayer as unbound. The host must be both an FnsActivity
 * and an AppCompatActivity, because the code casts getActivity() to each of them.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.fns.ApiFnsSpravDohod;
import ru.norrorex.norrorex.model.apiFunctions.fns.ApiFnsSpravRegistration;
import ru.norrorex.norrorex.model.apiFunctions.fns.ApiFnsUnRegistration;
import ru.norrorex.norrorex.model.sql.SqlFnsOperationsModel;
import ru.norrorex.norrorex.services3item.fnsFragments.FnsActivity;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex.utils.interfaces.ForDialogInterface;
import ru.norrorex.norrorex.view.CommonTd;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.CommonTextView2State;
import ru.norrorex.norrorex.view.DialogConfirm;
import ru.norrorex.norrorex.view.DialogEditText;
import ru.norrorex.norrorex2.R;

/**
 * Suppresses the lint warning about the R.id values used as annotation arguments in the BindView
 * fields below.
 */
@SuppressLint("NonConstantResourceId")
public class Fns1MainFragment extends Fragment {

    /**
     * Bound view fields stay package-visible so the binding class can assign them, and they are
     * null again after onDestroyView unbinds.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.uvedomleniya)
    ImageView uvedomleniyaBind;
    @BindView(R.id.new_message_count)
    TextView countUvedomleniyaBind;
    @BindView(R.id.currentMonth)
    CommonTd currentMonthTd;
    @BindView(R.id.prevMonth)
    CommonTd prevMonthTd;
    @BindView(R.id.currentYear)
    CommonTd currentYearTd;

    @BindView(R.id.add_new_check)
    CommonTextView2 addNewCheckBind;
    @BindView(R.id.sprav_registration)
    CommonTextView2 spravRegistrationBind;
    @BindView(R.id.sprav_dohod)
    CommonTextView2 spravDohodBind;
    @BindView(R.id.unreg_button)
    CommonTextView2 unregButtonBind;
    /**
     * Captured once in onCreateView and used to build the notification helper and the SQL model.
     */
    private Context context;
    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can clear the bound fields.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        //connect layout
        View rootView = inflater.inflate(R.layout.fns_fragment_info, container, false);
        // Binding has to happen before the init calls below, since every one of them dereferences
        // bound views.
        unbinder = ButterKnife.bind(this, rootView);
        context = getContext();
        initToolBar();
        initUvedomleniyaBind();
        initVyruchka();
        initAddCheck();
        initUnregButtonBind();
        initSpravRegistration();
        initSpravDohod();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, so callbacks that arrive later see null views; a second unbind
        // on the same binder throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * setSupportActionBar has to run before the two getSupportActionBar calls, or those calls
     * would not configure this toolbar.
     */
    private void initToolBar() {
        titleBind.setText(R.string.back);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Shows whatever count the helper reports right after getMessages, then refreshes the badge
     * when Success fires; UnSuccess leaves the first value on screen.
     */
    private void initUvedomleniyaBind() {
        Fns1MainGetNotify fns1MainGetNotify = new Fns1MainGetNotify(context);
        fns1MainGetNotify.setApiDefaultInterface(
                new ApiDefaultInterface() {
                    @Override
                    public void Success() {
                        // Success can arrive after onDestroyView has nulled the bound fields, so
                        // it returns here instead of touching a missing view.
                        if (countUvedomleniyaBind == null) {
                            return;
                        }
                        showNewMessageCount(fns1MainGetNotify.getCount());
                    }
                    @Override
                    public void UnSuccess() {

                    }
                }
        );
        fns1MainGetNotify.getMessages();
        showNewMessageCount(fns1MainGetNotify.getCount());
        uvedomleniyaBind.setClickable(true);
        // The notification icon opens the notifications screen through the host activity.
        uvedomleniyaBind.setOnClickListener(v -> {
            ((FnsActivity) getActivity()).showUvedomleniya();
        });
    }

    /**
     * For example, a count of 0 hides the badge entirely, while a count of 3 makes it visible with
     * the text "3"; any nonzero count, negative ones included, is shown.
     */
    private void showNewMessageCount(int count) {
        if (count == 0) {
            countUvedomleniyaBind.setVisibility(View.GONE);
            return;
        }
        countUvedomleniyaBind.setVisibility(View.VISIBLE);
        // The int is concatenated into a String first, because setText(int) would treat the number
        // as a string resource id.
        countUvedomleniyaBind.setText(""+count);
    }

    /**
     * Each offset is relative to now: 0 selects the current month, -1 the previous month, and
     * getYear(0) the current year. The same offsets feed both the SQL total and the label, so each
     * row's caption matches its sum, and each total string is formatted with kopecks before
     * display.
     */
    private void initVyruchka(){
        SqlFnsOperationsModel sqlFnsOperationsModel = new SqlFnsOperationsModel(context);
        final String c = sqlFnsOperationsModel.selectTotalbyPeriod(DateTimeUtils.getMonth(0));
        final String p = sqlFnsOperationsModel.selectTotalbyPeriod(DateTimeUtils.getMonth(-1));
        final String y = sqlFnsOperationsModel.selectTotalbyPeriod(DateTimeUtils.getYear(0));

        currentMonthTd.setKey("за "+ DateTimeUtils.monthToString(DateTimeUtils.getMonthCurrent(0)));
        currentMonthTd.setValue(AmountUtils.formatAmountWithKop(c));

        prevMonthTd.setKey("за "+ DateTimeUtils.monthToString(DateTimeUtils.getMonthCurrent(-1)));
        prevMonthTd.setValue(AmountUtils.formatAmountWithKop(p));

        currentYearTd.setKey("за "+ DateTimeUtils.getYearCurrent());
        currentYearTd.setValue(AmountUtils.formatAmountWithKop(y));
    }

    /**
     * Adding a check is handled entirely by the host activity.
     */
    private void initAddCheck(){
        addNewCheckBind.setState(CommonTextView2State.FnsAddCheck);
        addNewCheckBind.setOnClickListener(v -> ((FnsActivity) getActivity()).createAddNewCheck());
    }

    /**
     * A new confirmation dialog is built on every click. Success closes it, shows a message and
     * tells the host the taxpayer is unbound, while UnSuccess closes it and shows the server's
     * description.
     */
    private void initUnregButtonBind(){
        unregButtonBind.setState(CommonTextView2State.FnsUnreg);
        unregButtonBind.setOnClickListener(v -> {
            DialogConfirm dialog = new DialogConfirm();
            dialog.setHeaderText("Сняться с учёта в качестве Самозанятого?");
            dialog.setDialogInterface(new ForDialogInterface() {
                @Override
                public void onOk() {
                    //снять
                    final ApiFnsUnRegistration apiFnsUnRegistration = new ApiFnsUnRegistration();
                    // The listener is set before request() so that the result reaches these
                    // callbacks.
                    apiFnsUnRegistration.setApiInterface(new ApiDefaultInterface() {
                        @Override
                        public void Success() {
                            //показываем
                            dialog.dismiss();
                            showText("Налогоплательщик снят с учёта");
                            ((FnsActivity)getActivity()).taxPayerIsUnBound();
                        }

                        @Override
                        public void UnSuccess() {
                            dialog.dismiss();
                            showText(apiFnsUnRegistration.getDescr());
                        }
                    });
                    apiFnsUnRegistration.request();
                }
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            // All three dialogs on this screen share the tag "fnsDialog".
            dialog.show(getFragmentManager(), "fnsDialog");
        });
    }

    /**
     * Asks for confirmation, checks storage permission, requests the registration certificate, and
     * on success saves and opens it as a PDF.
     */
    private void initSpravRegistration(){
        spravRegistrationBind.setState(CommonTextView2State.Documents);
        spravRegistrationBind.setText("Справка о постановке на учёт");
        spravRegistrationBind.setOnClickListener(v -> {
            DialogConfirm dialog = new DialogConfirm();
            dialog.setHeaderText("Сформировать справку о постановке на учёт?");
            dialog.setDialogInterface(new ForDialogInterface() {
                @Override
                public void onOk() {
                    //запрос разрешения
                    if (!((FnsActivity) getActivity()).requestPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        dialog.dismiss();
                        return;
                    }
                    //запрос
                    final ApiFnsSpravRegistration apiFnsSpravRegistration = new ApiFnsSpravRegistration();
                    apiFnsSpravRegistration.setApiInterface(new ApiDefaultInterface() {
                        @Override
                        public void Success() {
                            dialog.dismiss();
                            savePdfAndOpen(
                                    apiFnsSpravRegistration.getFnsSpravData().getContent(),
                                    apiFnsSpravRegistration.getFnsSpravData().getFilename());
                        }

                        @Override
                        public void UnSuccess() {
                            dialog.dismiss();
                            showText(apiFnsSpravRegistration.getDescr());
                            // The null check comes first so that a failure without a code skips
                            // equals; only the code "TAXPAYER_UNBOUND" tells the host the taxpayer
                            // is unbound.
                            if(apiFnsSpravRegistration.getCode() != null
                                    && apiFnsSpravRegistration.getCode().equals("TAXPAYER_UNBOUND"))
                            {
                                ((FnsActivity)getActivity()).taxPayerIsUnBound();
                            }
                        }
                    });
                    apiFnsSpravRegistration.request();
                }
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show(getFragmentManager(), "fnsDialog");
        });
    }

    /**
     * Same flow as the registration certificate, except that the dialog has a year input whose
     * value is sent with the request.
     */
    private void initSpravDohod(){
        spravDohodBind.setState(CommonTextView2State.Documents);
        spravDohodBind.setText("Справка о доходах");

        spravDohodBind.setOnClickListener(v -> {
            DialogEditText dialog = new DialogEditText();
            dialog.setHeaderText("Сформировать справку о доходах?");
            dialog.setEditTextType("year");
            dialog.setDialogInterface(new ForDialogInterface() {
                @Override
                public void onOk() {
                    //запрос разрешения
                    if (!((FnsActivity) getActivity()).requestPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        dialog.dismiss();
                        return;
                    }
                    //запрос
                    final ApiFnsSpravDohod apiFnsSpravDohod = new ApiFnsSpravDohod();
                    // The year is read when OK is pressed and passed on exactly as typed, with no
                    // checks in this class.
                    apiFnsSpravDohod.setYear(dialog.getEditTextValue());
                    apiFnsSpravDohod.setApiInterface(new ApiDefaultInterface() {
                        @Override
                        public void Success() {
                            dialog.dismiss();
                            savePdfAndOpen(
                                    apiFnsSpravDohod.getFnsSpravData().getContent(),
                                    apiFnsSpravDohod.getFnsSpravData().getFilename());
                        }

                        @Override
                        public void UnSuccess() {
                            dialog.dismiss();
                            showText(apiFnsSpravDohod.getDescr());
                            if(apiFnsSpravDohod.getCode() != null
                                    && apiFnsSpravDohod.getCode().equals("TAXPAYER_UNBOUND"))
                            {
                                ((FnsActivity)getActivity()).taxPayerIsUnBound();
                            }
                        }
                    });
                    apiFnsSpravDohod.request();
                }
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show(getFragmentManager(), "fnsDialog");
        });
    }

    /**
     * content is Base64 text decoded with DEFAULT flags into raw bytes, and the host saves those
     * bytes to the Downloads folder under the given filename with the "pdf" type; malformed Base64
     * makes decode throw IllegalArgumentException.
     */
    private void savePdfAndOpen(final String content, final String filename){
        ((FnsActivity) getActivity()).saveFileInDownloadFolderAndOpen(
                filename,
                Base64.decode(content, Base64.DEFAULT),
                "pdf");
    }

    /**
     * Routes every user-facing message through the host activity.
     */
    private void showText(final String text) {
        ((FnsActivity) getActivity()).showText(text);
    }
}
