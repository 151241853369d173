/*
 * Shows a screen that explains the account's current status. On view creation it binds the views
 * through ButterKnife and installs the toolbar with an up button. It then hides all three status
 * lines and the upgrade button, and reveals only those that match
 * SessionVariables.typeLicevogoScheta. Only type 1 gets the button, which asks the hosting
 * MainScreenActivity to open the profile edit screen. The bindings hold from onCreateView until
 * onDestroyView releases them.
 */
package ru.norrorex.norrorex.profile4item;

import android.annotation.SuppressLint;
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
import ru.norrorex.norrorex.view.CommonButton2;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class ProfileAboutStatusEspFragment extends Fragment {
    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.type1Status)
    TextView type1Status;
    @BindView(R.id.type2Status)
    TextView type2Status;
    @BindView(R.id.type3Status)
    TextView type3Status;
    @BindView(R.id.getType2)
    CommonButton2 getType2Bind;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_about_status_esp, container, false);
        // Binding has to happen before showToolbar and init, because both read the bound fields.
        // The returned Unbinder is kept so that onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);
        showToolbar();
        init();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, so nothing in this fragment may touch them after this
        // point.
        unbinder.unbind();
    }

    private void showToolbar() {
        // The casts that follow require the host to be an AppCompatActivity; any other activity
        // makes them throw ClassCastException.
        titleBind.setText("Назад");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void init(){
        // Everything starts hidden, so each case below only has to turn on its own views. A value
        // other than 1, 2 or 3 matches no case and leaves all four views hidden.
        type1Status.setVisibility(View.GONE);
        type2Status.setVisibility(View.GONE);
        type3Status.setVisibility(View.GONE);
        getType2Bind.setVisibility(View.GONE);

//        1 = анонимный
//        2 = именной
//        3 = полный

        switch (SessionVariables.typeLicevogoScheta) {
            case 1:
                type1Status.setVisibility(View.VISIBLE);
                getType2Bind.setVisibility(View.VISIBLE);
                getType2Bind.setTitle("Повысить до Именного");
                // The activity is cast to MainScreenActivity only when the button is clicked, so
                // this screen must be hosted by that activity.
                getType2Bind.setOnClickListener(view -> {
                    ((MainScreenActivity)getActivity()).showProfileEditFragment();
                });
                break;
            case 2:
                type2Status.setVisibility(View.VISIBLE);
                break;
            case 3:
                type3Status.setVisibility(View.VISIBLE);
                break;
        }
    }
}
