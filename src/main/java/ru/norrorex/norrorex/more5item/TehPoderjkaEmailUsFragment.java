/*
 * Support contact form: the user enters phone, email, reason and message, can attach one image,
 * and sends it all through EmailToSupport. onCreateView binds the views and sets up every part.
 * The image picker result is handled in onActivityResult, which keeps the file as Base64 and its
 * MIME type in two fields. The submit handler reads those fields, so an image picked before submit
 * goes with the request. On success the screen closes; on failure an error dialog is shown and the
 * button returns to normal.
 */
package ru.norrorex.norrorex.more5item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.more.EmailToSupport;
import ru.norrorex.norrorex.utils.FileUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.phoneUtils;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButton2;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex.view.CommonEditTextState;
import ru.norrorex.norrorex.view.CommonSpinner;
import ru.norrorex.norrorex.view.CommonSpinnerState;
import ru.norrorex.norrorex.view.dialogs.DialogMessage;
import ru.norrorex.norrorex.view.image.ImagePreview;
import ru.norrorex.norrorex2.R;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.PredefinedSlots;

@SuppressLint("NonConstantResourceId")
public class TehPoderjkaEmailUsFragment extends Fragment {
    private Unbinder unbinder;
    /**
     * Taken in onCreateView; used by showErrors and by the file helpers in onActivityResult.
     */
    private Context context;

    @BindView(R.id.title)
    TextView titleBind;

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;

    @BindView(R.id.phone)
    CommonEditText phoneBind;

    @BindView(R.id.email)
    CommonEditText emailBind;

    @BindView(R.id.addImage)
    CommonButton2 addImageBind;

    @BindView(R.id.imagePreview)
    ImagePreview imagePreview;

    @BindView(R.id.questGroup)
    CommonSpinner questionBind;

    @BindView(R.id.submit)
    CommonButton submitBind;

    @BindView(R.id.message)
    CommonEditText messageBind;

    /**
     * Index 0 is a prompt, not a real reason, so checkFormData rejects it.
     */
    final String[] questSelect = {
            "Выберите из списка ниже",
            "Не могу зайти в приложение",
            "Оплата услуг",
            "Я не могу пополнить счёт",
            "Не доходит СМС",
            "Другое"
    };

    /**
     * Null until an image is picked and set back to null when the preview is tapped; sent as
     * screen1, with base64mimeType as mime1.
     */
    private String base64Screen;
    private String base64mimeType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teh_podderjka_emailus, container, false);
        this.unbinder = ButterKnife.bind(this, view);

        this.context = getContext();

        initToolBar();

        initPhoneAndEmail();

        initSpinner();

        initMessage();

        initImagePreview();

        initAddImageButton();

        initSubmitButton();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    private void initToolBar() {
        titleBind.setText("Написать нам");

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initPhoneAndEmail() {
        phoneBind.setHint("Ваш номер телефона");
        phoneBind.mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER);
        // Starts the mask on empty input, so the field shows the masked form even when there is no
        // session phone.
        phoneBind.runMask("");
        emailBind.setHint("Ваша электронная почта");
        emailBind.emailFilter();

        // A known session phone or email is filled in and locked in DISABLE_SUCCESS, so the user
        // cannot change it.
        if (!StrUtil.empty(SessionVariables.phone)) {
            phoneBind.runMask(SessionVariables.phone);
            phoneBind.setState(CommonEditTextState.DISABLE_SUCCESS);
        }

        if (!StrUtil.empty(SessionVariables.email)) {
            emailBind.setInputTextBind(SessionVariables.email);
            emailBind.setState(CommonEditTextState.DISABLE_SUCCESS);
        } else {
            emailBind.setState(CommonEditTextState.DEFAULT_EMPTY);
        }
    }

    private void initSpinner() {
        questionBind.setTitle("Причина обращения");
        questionBind.setSelectArray(questSelect);
    }

    private void initMessage() {
        messageBind.setHint("Сообщение");
        messageBind.setState(CommonEditTextState.DEFAULT_EMPTY);
        messageBind.setMultiLine();
    }

    /**
     * Every check runs, with no early return, so all invalid fields are marked in one pass.
     */
    private boolean checkFormData() {

        boolean valid = true;

        // The phone must be exactly 12 characters of masked text; anything shorter or longer is an
        // error.
        if (phoneBind.getText().length() != 12) {
            phoneBind.setError("Заполните пожалуйста ТЕЛЕФОН");
            valid = false;
        }

        if (emailBind.getText().isEmpty()) {
            emailBind.setError("Заполните пожалуйста");
            valid = false;
        }

        // null means nothing was chosen and 0 is the prompt entry; both count as missing.
        if (questionBind.getSelectedPosition() == null || questionBind.getSelectedPosition() == 0) {
            questionBind.setState(CommonSpinnerState.ERROR);
            valid = false;
        }

        if (messageBind.getText().isEmpty()) {
            messageBind.setError("Заполните пожалуйста");
            valid = false;
        }

        return valid;
    }

    /**
     * Called from the request's failure callback. Any Throwable from resetting the button or
     * showing the dialog is swallowed, for example when the view has already been destroyed.
     */
    private void failure() {

        try {
            load(false);

            this.showErrors("Что то пошло не так");

        } catch (Throwable b) {
        }
    }

    private void load(boolean on) {
        if (on)
            submitBind.setState(CommonButtonState.LOADING);
        else
            submitBind.setState(CommonButtonState.DEFAULT);
    }

    private void initSubmitButton() {
        submitBind.setTitle("ОТПРАВИТЬ");
        submitBind.setState(CommonButtonState.DEFAULT);
        submitBind.setOnClickListener(v -> {

            // Validation runs before load(true), so an invalid form never leaves the button stuck
            // in LOADING.
            if (!checkFormData()) {
                return;
            }

            load(true);

            EmailToSupport emailToSupport = new EmailToSupport();
            emailToSupport.setEmail(emailBind.getText());
            emailToSupport.setPhone(phoneUtils.parse(phoneBind.getText()));
            emailToSupport.setQuestion(questionBind.getSelectedText());
            emailToSupport.setMessage(messageBind.getText());
            // Both values are null if no image is attached.
            emailToSupport.setMime1(this.base64mimeType);
            emailToSupport.setScreen1(this.base64Screen);
            emailToSupport.setApiInterface(new ApiDefaultInterface() {

                @Override
                public void Success() {
                    // The activity can be null if the fragment was detached before the reply came
                    // back; otherwise onBackPressed leaves this screen.
                    if (getActivity() != null)
                        getActivity().onBackPressed();
                }

                @Override
                public void UnSuccess() {
                    failure();
                }
            });

            // Sends the request; Success or UnSuccess runs later, and until then the button stays
            // in LOADING.
            emailToSupport.request();

        });
    }

    private void initImagePreview() {
        imagePreview.setVisibility(View.GONE);
    }

    private void initAddImageButton() {
        addImageBind.setTitle("Добавить изображение");
        addImageBind.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // Request code 100 must match the check in onActivityResult.
            startActivityForResult(intent, 100);

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // resultCode is not checked: any result for code 100 that has non-null data is handled
        // here.
        if (data != null && requestCode == 100) {

            Uri selectedImage = data.getData();
            if (selectedImage == null) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            byte[] imageInByte;
            String path = "";
            try {

                // Failing to resolve or read the file shows the gallery hint and leaves any
                // earlier attachment in place.
                path = FileUtils.getRealPathFromURI(selectedImage, this.context);
                imageInByte = FileUtils.readFile(path);

            } catch (Throwable b) {
                this.showErrors("Не смог добавить изображение, воспользуйтесь Галереей");
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            this.base64mimeType = FileUtils.getMimeType(selectedImage, this.context);
            // NO_WRAP gives one line of Base64 with no line breaks.
            this.base64Screen = Base64.encodeToString(imageInByte, Base64.NO_WRAP);

            // The add button is hidden, so only one image can be attached at a time; tapping the
            // preview brings it back.
            addImageBind.setVisibility(View.GONE);

            // Errors while building the preview are swallowed, but the image stays attached
            // because both fields were already set.
            try {
                // tapping the preview removes the attached image
                imagePreview.setOnClickListener(v -> {

                    // Clearing both fields means the next submit sends no image.
                    this.base64Screen = null;
                    this.base64mimeType = null;

                    imagePreview.setVisibility(View.GONE);

                    addImageBind.setVisibility(View.VISIBLE);

                });

                imagePreview.setVisibility(View.VISIBLE);
                imagePreview.setImage(imageInByte);
                imagePreview.setText(path);
            } catch (Throwable b) {
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows the text in a message dialog through the stored context.
     */
    private void showErrors(String errors) {
        DialogMessage.show(this.context, errors);
    }
}
