/*
 * Shows a payment QR code generated by the server for the current organization, lets the user
 * email or share it, and reacts to payment events. onCreateView reads and checks the arguments in
 * initBaseData. Only when they pass does getQr send a create request. Its success callback stores
 * the payload in qrString, draws the code, fills the format spinner and reveals the email and
 * share buttons. DboActivity passes payment events in through showAction, which plays a success or
 * error image over the hidden QR and then either restores the QR or leaves the screen. Failures
 * hand off to DboActivity's error screens, which replace this fragment.
 */
package ru.norrorex.norrorex.dboFragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.zxing.WriterException;

import ru.norrorex.norrorex.jsons.dboCreateQr.DboCreateQrRequest;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.dbo.ApiDboModel;
import ru.norrorex.norrorex.model.apiFunctions.dbo.ApiDboModelInterface;
import ru.norrorex.norrorex.utils.CreateQrCode;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.CommonSpinner;
import ru.norrorex.norrorex.view.DialogEmailQrSbp;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class Dbo3showQrForPay extends Fragment {

    /**
     * Every view field is assigned by Dbo3showQrForPay_ViewBinding during onCreateView and set
     * back to null in onDestroyView, so code running outside that span sees nulls.
     */
    @BindView(R.id.onEmail)
    ImageView onEmailBind;

    @BindView(R.id.share)
    ImageView onShareBind;

    @BindView(R.id.emailFormType)
    CommonSpinner emailFormTypeBind;

    @BindView(R.id.sbpIcon)
    ImageView sbpIconBind;
    @BindView(R.id.qrImage)
    ImageView qrImageBind;
    @BindView(R.id.successImage)
    ImageView successImageBind;
    @BindView(R.id.errorImage)
    ImageView errorImageBind;
    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.progressBar)
    ProgressBar progressBarBind;

    private Unbinder unbinder;
    /**
     * Taken once from getContext() when the view is created; it loads the fade animation and is
     * handed to the API model.
     */
    private Context context;

    /**
     * Copied from the arguments in initBaseData; for type "01" a missing amount or descr becomes
     * an empty string before it reaches the request.
     */
    private String qrType;
    private String amount;
    private String descr;
    /**
     * The payload from the create response; it stays null until Success runs, which is why the
     * email and share buttons start hidden.
     */
    private String qrString;
    private String email;
    /**
     * Set when the arguments fail their checks, after the error screen has already been requested;
     * it keeps getQr from running.
     */
    private boolean baseDataInvalid;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dbo_fragment_3_show_qr, container, false);
        // The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        context = getContext();

        showToolbar();
        initBaseData();


        //показываем кнопки только после ответа сервера с qrString
        onEmailBind.setVisibility(View.INVISIBLE);
        onShareBind.setVisibility(View.INVISIBLE);

        // initBaseData must run before this check, because it both fills the fields getQr sends
        // and decides baseDataInvalid.
        if (!baseDataInvalid) {
            getQr();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, a late server reply finds null views; the null check in showQrCode and the
        // catch blocks in the other helpers absorb that.
        unbinder.unbind();
    }

    //показываем или скрываем qr и иконку СБП
    private void showQrAndSbpIcons(boolean isShow) {
        // A call after onDestroyView meets null views, and the catch swallows the resulting
        // exception.
        try {
            if (isShow) {
                qrImageBind.setVisibility(View.VISIBLE);
                sbpIconBind.setVisibility(View.VISIBLE);
            } else {
                qrImageBind.setVisibility(View.INVISIBLE);
                sbpIconBind.setVisibility(View.INVISIBLE);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Handles payment events of type "BD", "AD" or "AS"; any other type does nothing. The QR and
     * SBP icon are hidden first, then the fade-in runs on the success or error image. A null type
     * throws at once and the catch drops the event. With a null payStatus the QR is already hidden
     * when the switch throws, so it stays hidden.
     */
    public void showAction(final String type, final String payStatus) {
        try {
            if (type.equals("BD") ||
                    type.equals("AD") ||
                    type.equals("AS")
            ) {
                showQrAndSbpIcons(false);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.fadein);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Example: "AS" with status "1" fades in the success image and then brings
                        // the QR back; "AD" with status "1" fades it in and then leaves, and
                        // DboActivity.backPressed turns that into the main fragment.
                        switch (type) {
                            case "AS":
                                showQrAndSbpIcons(true);
                                break;
                            default: {
                                //при статусе "1" возвращаемся назад, иначе снова показываем qr
                                switch (payStatus) {
                                    case "1":
                                        ((AppCompatActivity) requireActivity()).onBackPressed();
                                        break;
                                    default:
                                        showQrAndSbpIcons(true);
                                        break;
                                }
                                break;
                            }
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                // Only the exact status "1" animates the success image; any other value, an empty
                // string included, animates the error image.
                switch (payStatus) {
                    case "1":
                        successImageBind.startAnimation(animation);
                        break;
                    default:
                        errorImageBind.startAnimation(animation);
                        break;
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * The up arrow set here reaches DboActivity.onOptionsItemSelected, which treats it as back.
     * The casts require the host to be an AppCompatActivity.
     */
    private void showToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * getArguments must return a bundle; the two DboActivity show methods always set one. A
     * missing qrType makes the data invalid. So does type "02" when StrUtil.emptyPhp rejects
     * amount or descr is null. Either case swaps the screen for the error fragment. Type "01"
     * fills missing values with empty strings, and any other type passes unchecked. email is never
     * checked and may stay null.
     */
    private void initBaseData() {
        Bundle args = getArguments();

        qrType = args.getString("qrType");
        amount = args.getString("amount");
        descr = args.getString("descr");
        email = args.getString("email");

        if (qrType == null) {
            baseDataInvalid = true;
            ((DboActivity) getActivity()).showUnSuccessNewFragment(this.getString(R.string.descr_false_in_teh));
            return;
        }

        switch (qrType) {
            case "01":
                if (amount == null) {
                    amount = "";
                }
                if (descr == null) {
                    descr = "";
                }
                break;
            case "02": {
                if (StrUtil.emptyPhp(amount) || descr == null) {
                    baseDataInvalid = true;
                    ((DboActivity) getActivity()).showUnSuccessNewFragment(this.getString(R.string.descr_false_in_teh));
                }
                break;
            }
        }
    }

    /**
     * The progress bar takes the SBP icon's place while the request runs; GONE removes each view
     * from layout rather than only hiding it.
     */
    private void showProgress(boolean show) {
        try {
            if (show) {
                sbpIconBind.setVisibility(View.GONE);
                progressBarBind.setVisibility(View.VISIBLE);
            } else {
                sbpIconBind.setVisibility(View.VISIBLE);
                progressBarBind.setVisibility(View.GONE);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds the request from the checked fields plus the organization id held in
     * SessionVariables, and delivers the outcome through the callbacks set on the model. UnSuccess
     * replaces the whole screen with the error fragment.
     */
    private void getQr() {
        showProgress(true);
        DboCreateQrRequest dboCreateQrRequest = new DboCreateQrRequest();

        dboCreateQrRequest.setQrcType(qrType);
        dboCreateQrRequest.setAmount(amount);
        dboCreateQrRequest.setPaymentPurpose(descr);
        dboCreateQrRequest.setOrgId(SessionVariables.dboOrganizationIdCurrent);
        dboCreateQrRequest.setEmail(email);

        ApiDboModel dboModel = new ApiDboModel();
        dboModel.setContext(context);
        dboModel.setDboModelInterface(new ApiDboModelInterface() {
            @Override
            public void Success() {
                showProgress(false);
                // qrString must be set before showQrCode and showButtons, since both read it.
                qrString = dboModel.getCreateQrPayload().getPayload();
                showQrCode();
                showEmailFormType();
                showButtons();
            }

            @Override
            public void UnSuccess() {
                ((DboActivity) getActivity()).showUnSuccessNewFragment(Dbo3showQrForPay.this.getString(R.string.descr_false_in_teh));
            }
        });
        dboModel.createQr(dboCreateQrRequest);
    }

    /**
     * Encodes qrString into a bitmap sized to the image view's current width. A WriterException
     * from encoding switches to showUnSuccessFragment with the exception text.
     */
    private void showQrCode() {
        // Views are unbound once the screen is left; nothing to draw then.
        if (qrImageBind == null) {
            return;
        }
        try {
            CreateQrCode encodeQR = new CreateQrCode();
            encodeQR.setWidth(qrImageBind.getWidth());

            Bitmap qrBit = encodeQR.encodeAsBitmap(qrString);
            qrImageBind.setImageBitmap(qrBit);
        } catch (WriterException ex) {
            ((DboActivity) getActivity()).showUnSuccessFragment(ex.toString());
        }
    }

    private void showEmailFormType() {
        try {
            // The order matters: position 1 selects the second email dialog type in showButtons.
            final String[] qrFormatList = new String[]{"Формат А4", "В виде Байджа"};
            emailFormTypeBind.setSelectArray(qrFormatList);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Reveals the email and share buttons and wires both to qrString. Email opens DialogEmailQrSbp
     * with type "emailSendSbpQr2" only when the spinner's selected position is 1. Position 0, or
     * no selection (null), gives "emailSendSbpQr". Share sends qrString as plain text through the
     * system chooser.
     */
    private void showButtons() {
        try {
            onEmailBind.setVisibility(View.VISIBLE);
            onEmailBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogEmailQrSbp dialogEmailQrSbp = new DialogEmailQrSbp();
                    dialogEmailQrSbp.setQrString(qrString);
                    dialogEmailQrSbp.setType((emailFormTypeBind.getSelectedPosition() != null && emailFormTypeBind.getSelectedPosition() == 1) ? "emailSendSbpQr2" : "emailSendSbpQr");
                    // getFragmentManager returns null once the fragment is detached, and the
                    // dialog is then skipped.
                    if (getFragmentManager() != null) {
                        dialogEmailQrSbp.show(getFragmentManager(), "dialogEmailQrSbp");
                    }
                }
            });

            onShareBind.setVisibility(View.VISIBLE);

            onShareBind.setOnClickListener(v -> {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, qrString);
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Поделиться платежной ссылкой СБП"));
            });
        } catch (Throwable ignored) {
        }
    }


}
