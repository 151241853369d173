/*
 * Shows a service menu with two preset buttons, and a tap on either asks the hosting
 * MainScreenActivity to switch screens. onCreateView inflates the layout, binds the view fields
 * through ButterKnife, sets the title and then configures each button. onDestroyView releases
 * those bindings so the fields do not outlive the view.
 */
package ru.norrorex.norrorex.services3item;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.view.ButtonServiceMainFragment;
import ru.norrorex.norrorex.view.ButtonServiceMainPreset;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class ServiceMainFragment extends Fragment {
    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.osago)
    ButtonServiceMainFragment osago;
    @BindView(R.id.fns)
    ButtonServiceMainFragment fns;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.service_main_fragment, container, false);
        // Binding has to come before initToolBar and the button setup, because both read the
        // fields that ButterKnife fills here; the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        initToolBar();

        osago.setPreset(ButtonServiceMainPreset.Osago);
        // The cast assumes MainScreenActivity hosts this fragment; under any other host the tap
        // throws ClassCastException.
        osago.setOnClickListener(view -> ((MainScreenActivity)getActivity()).showOsagoFragment());

        fns.setPreset(ButtonServiceMainPreset.Fns);
        fns.setOnClickListener(view -> ((MainScreenActivity)getActivity()).showFnsNpNpd());

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; a second unbind on the same Unbinder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    private void initToolBar(){
        titleBind.setText(R.string.menu_item_name_service);
    }

}
