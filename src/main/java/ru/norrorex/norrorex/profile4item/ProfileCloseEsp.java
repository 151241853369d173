/*
 * Lets the user enter a reason and request closing, and sends it to the server through
 * ApiEspClose. init links the reason field to the button: the button starts disabled, the field's
 * stateSuccess callback enables it and stateEmpty disables it again. When
 * SessionVariables.archiveDate is not empty, the field is disabled and a line shows the scheduled
 * closing date instead. A click puts the button into loading state and sends the request. Success
 * shows the server answer and goes back; failure restores the button and shows the answer.
 */
package ru.norrorex.norrorex.profile4item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.ApiEspClose;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.interfaces.CommonEditTextInterface;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex.view.CommonEditTextState;
import ru.norrorex.norrorex.view.dialogs.DialogMessage;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class ProfileCloseEsp extends Fragment {
    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.closeEspCouse)
    CommonEditText closeEspCouseBind;
    @BindView(R.id.closeEspButton)
    CommonButton closeEspButtonBind;
    @BindView(R.id.inArchiveTrue)
    TextView inArchiveTrueBind;
    private Unbinder unbinder;
    /**
     * Saved when the view is created, and used by the failure callback to show its dialog.
     */
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_close_esp, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        context = getContext();
        showToolbar();
        init();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        closeEspButtonBind.setTitle("Закрыть");
        // The button starts disabled; only the field's callbacks below change that.
        closeEspButtonBind.setState(CommonButtonState.DISABLE);
        closeEspButtonBind.setOnClickListener(view -> {
                    toServerRequest();
                }
        );

        closeEspCouseBind.setHint("Укажите причину закрытия");
        closeEspCouseBind.setPlaceholder("Не понравился ...");
        closeEspCouseBind.setMinLength(3);
        closeEspCouseBind.setCommonEditTextInterface(new CommonEditTextInterface() {
            @Override
            public void stateSuccess() {
                closeEspButtonBind.setState(CommonButtonState.DEFAULT);
            }

            @Override
            public void stateEmpty() {
                closeEspButtonBind.setState(CommonButtonState.DISABLE);
            }
        });

        // StrUtil.emptyPhp decides whether a closing date is already set. If one is set, the
        // reason can no longer be edited, and the date is shown after conversion by
        // DateTimeUtils.fromServerToProfileFormat.
        if (StrUtil.emptyPhp(SessionVariables.archiveDate)) {
            inArchiveTrueBind.setVisibility(View.GONE);
        } else {
            closeEspCouseBind.setState(CommonEditTextState.DISABLE);
            inArchiveTrueBind.setVisibility(View.VISIBLE);
            inArchiveTrueBind.setText("БУДЕТ ЗАКРЫТ " + DateTimeUtils.fromServerToProfileFormat(SessionVariables.archiveDate));
        }
    }

    private void toServerRequest(){
        // The loading state is set before the request starts. Only the failure callback returns
        // the button to DEFAULT, because success leaves the screen.
        closeEspButtonBind.setState(CommonButtonState.LOADING);

        // Declared final so both callbacks can read getAnswer from this same request object.
        final ApiEspClose apiEspClose = new ApiEspClose();
        apiEspClose.setDescr(closeEspCouseBind.getText());
        apiEspClose.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                // The server answer is shown before navigating back, using the current activity.
                MainScreenActivity activity = (MainScreenActivity) getActivity();
                // The answer can arrive after the user has left the screen. With no activity or no
                // view there is nothing to show or navigate, so the result is dropped.
                if (activity == null || getView() == null) {
                    return;
                }
                DialogMessage.show(activity, apiEspClose.getAnswer());
                // Back navigation runs right after the dialog is shown, using the same activity
                // reference.
                activity.onBackPressed();
            }

            @Override
            public void UnSuccess() {
                // A null view means onDestroyView has run and unbind has nulled
                // closeEspButtonBind, so calling setState on it would throw.
                if (getView() == null) {
                    return;
                }
                closeEspButtonBind.setState(CommonButtonState.DEFAULT);
                // This uses the context saved in onCreateView, not the current activity.
                DialogMessage.show(context, apiEspClose.getAnswer());
            }
        });
        apiEspClose.request();
    }
}
