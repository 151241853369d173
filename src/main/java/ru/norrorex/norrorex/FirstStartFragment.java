/*
 * Shows a first-start screen with two numbered steps, a features link and a "do not remind"
 * button. onCreateView inflates the layout, binds the views with Butter Knife, and only then sets
 * up the toolbar and fills the views, because those steps use the bound fields. The step-one
 * button and the features link call navigation methods on the host, so the host must be a
 * MainScreenActivity. "Не напоминать" stores a preference flag and goes back. onDestroyView
 * releases the bindings made in onCreateView.
 */
package ru.norrorex.norrorex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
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

import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButton2;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonNumberPlusText;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.CommonTextView2State;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class FirstStartFragment extends Fragment {

    /**
     * Holds the binding made in onCreateView; it is unbound in onDestroyView and must not be
     * unbound twice.
     */
    private Unbinder unbinder;
    @BindView(R.id.toolbar) Toolbar toolbarBind;
    @BindView(R.id.title) TextView titleBind;
    @BindView(R.id.step1)
    CommonNumberPlusText step1Bind;
    @BindView(R.id.step1button)
    CommonButton2 step1buttonBind;
    @BindView(R.id.step2)
    CommonNumberPlusText step2Bind;
    @BindView(R.id.vozmojnosti)
    CommonTextView2 vozmojnostiBind;
    @BindView(R.id.notRemember)
    CommonButton notRememberBind;

    /**
     * Taken from getContext() in onCreateView. init() and setNotRemember() use it instead of
     * calling getContext() again.
     */
    private Context context;

    public FirstStartFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment's container adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_first_start, container, false);
        // Must come before showToolbar, init and initVozmojnosti, which all read the @BindView
        // fields.
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        showToolbar();
        init();
        initVozmojnosti();
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so any later use of them after the view is destroyed gets
        // null.
        unbinder.unbind();;
    }

    private void showToolbar() {
        // The toolbar title reads "Назад", and the host activity must be an AppCompatActivity for
        // the casts below to work. The up arrow is enabled on that toolbar.
        titleBind.setText("Назад");
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void init() {
        Resources r = context.getResources();
        // Первый блок
        this.step1Bind.setNumber("1");
        this.step1Bind.setTextForNumberBind(r.getString(R.string.start_from_1));
        this.step1buttonBind.setTitle("Перейти к заполнению");
        // The cast requires a MainScreenActivity host; any other activity throws
        // ClassCastException on click.
        this.step1buttonBind.setOnClickListener((view)->{
            ((MainScreenActivity)getActivity()).showProfileEditFragment();
        });

        // Второй блок
        this.step2Bind.setNumber("2");
        this.step2Bind.setTextForNumberBind(r.getString(R.string.start_from_2));
        this.notRememberBind.setTitle("Не напоминать");
        // The second-step button is forced into the DEFAULT state of CommonButtonState.
        this.notRememberBind.setState(CommonButtonState.DEFAULT);
        this.notRememberBind.setOnClickListener((view)->{
            setNotRemember();
        });
    }

    private void initVozmojnosti() {
        this.vozmojnostiBind.setState(CommonTextView2State.Vozmojnosti);
        this.vozmojnostiBind.setOnClickListener((view)->{
            ((MainScreenActivity)getActivity()).showTehPodderjkaVozmojnostiFragment();
        });
    }

    /**
     * Saves the string "1" under the key notRememberFirstStart and then leaves the screen as a
     * back press would.
     */
    private void setNotRemember() {
        PreferencesModel preferencesModel = new PreferencesModel();
        preferencesModel.setContext(context);
        preferencesModel.save("notRememberFirstStart", "1");
        getActivity().onBackPressed();
    }

}
