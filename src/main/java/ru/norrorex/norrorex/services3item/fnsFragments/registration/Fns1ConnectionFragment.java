/*
 * First registration screen: a details link and a continue button, each asking FnsActivity to show
 * another step. onCreateView inflates the layout, binds the fields, installs the toolbar as the
 * activity's action bar with an up arrow, and then styles and wires both controls. onDestroyView
 * releases the bindings. The casts to FnsActivity and AppCompatActivity mean the fragment works
 * only inside FnsActivity.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.registration;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.norrorex.norrorex.services3item.fnsFragments.FnsActivity;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.CommonTextView2State;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class Fns1ConnectionFragment extends Fragment {

    @BindView(R.id.toolbar)
    @SuppressLint("NonConstantResourceId")
    Toolbar toolbarBind;
    @BindView(R.id.title)
    @SuppressLint("NonConstantResourceId")
    TextView titleBind;
    @BindView(R.id.podrobnee_pro_fns_npd)
    @SuppressLint("NonConstantResourceId")
    CommonTextView2 podrobnee_pro_fns_npdBind;
    @BindView(R.id.continue_fns_npd)
    @SuppressLint("NonConstantResourceId")
    CommonButton continue_fns_npdBind;

    private Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fns_fragment_first_connection, container, false);
        // Must run before initToolBar and the control setup, because both use the bound fields.
        unbinder = ButterKnife.bind(this, v);

        initToolBar();

        podrobnee_pro_fns_npdBind.setState(CommonTextView2State.Podrobnee);
        // The activity replaces this fragment in its container, and back from the details screen
        // returns here through create1ConnectionToFnsNpdFragment.
        podrobnee_pro_fns_npdBind.setOnClickListener(view->{
            ((FnsActivity) getActivity()).create1PodrobneeFragment();
        });

        continue_fns_npdBind.setTitle("Далее");
        continue_fns_npdBind.setState(CommonButtonState.DEFAULT);
        // Leads to the confirmation step; back from Fns2ConfirmInnAndAllow also returns to this
        // screen.
        continue_fns_npdBind.setOnClickListener(view->{
            ((FnsActivity) getActivity()).create2ConfirmInnAndAllow();
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four bound fields, so nothing may touch them after this point.
        unbinder.unbind();
    }

    private void initToolBar(){
        // The up arrow enabled below reaches FnsActivity.onOptionsItemSelected as
        // android.R.id.home. Its back logic then finishes the activity from this screen.
        titleBind.setText(R.string.back);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
