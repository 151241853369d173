/*
 * Shows the login help menu: a toolbar with the FAQ title and a back arrow, and three rows that
 * open the FAQ, contacts and email support screens. Each row click calls the matching show method
 * on LoginFragmentActivity, so this fragment works only when hosted there.
 * LoginFragmentActivity.onBackPressed returns from those three screens to this one, and from here
 * to registration.
 */
package ru.norrorex.norrorex.loginFragments;

import android.os.Bundle;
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

import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.CommonTextView2State;
import ru.norrorex.norrorex2.R;

public class LoginHelpFragment extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.faq)
    CommonTextView2 faqBind;
    @BindView(R.id.contacts)
    CommonTextView2 contactsBind;
    @BindView(R.id.emailus)
    CommonTextView2 emailusBind;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_help, container, false);
        // The bindings are released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        initToolBar();
        initButtons();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initToolBar() {
        // Replaces the activity's action bar with this layout's toolbar and enables the up arrow,
        // which LoginFragmentActivity.onOptionsItemSelected sends through its back map.
        titleBind.setText(R.string.faq);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initButtons() {
        // setState selects each row's look by its kind before the row's click handler is set.
        contactsBind.setState(CommonTextView2State.Contacts);
        contactsBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoginFragmentActivity)getActivity()).showTehPodderjkaContactsFragment();
            }
        });

        emailusBind.setState(CommonTextView2State.EmailUs);
        emailusBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoginFragmentActivity)getActivity()).showTehPoderjkaEmailUsFragment();
            }
        });

        faqBind.setState(CommonTextView2State.FAQ);
        faqBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoginFragmentActivity)getActivity()).showTehPodderjkaFaqFragment();
            }
        });
    }
}
