/*
 * Shows a screen of terms: inflates the fns_fragment_podrobnee layout, sets its toolbar as the
 * host activity's action bar with an up button, titles it, and fills ten CommonLi rows with fixed
 * description text. ButterKnife.bind fills the view fields in onCreateView, and the returned
 * Unbinder clears them in onDestroyView, so the fields hold views only between those two calls.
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

import ru.norrorex.norrorex.view.CommonLi;
import ru.norrorex.norrorex2.R;

public class Fns1PodrobneeFragment extends Fragment {

    /**
     * View fields are package-private, not private, so the binding class in the same package can
     * assign them directly; each is null until onCreateView binds the layout.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.title)
    TextView titleBind;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.line1)
    CommonLi line1;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.line2)
    CommonLi line2;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.line2_1)
    CommonLi line2_1;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.line2_2)
    CommonLi line2_2;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.line2_3)
    CommonLi line2_3;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.line2_4)
    CommonLi line2_4;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.line3)
    CommonLi line3;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.line4)
    CommonLi line4;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.line5)
    CommonLi line5;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.line6)
    CommonLi line6;

    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can clear the view fields.
     */
    private Unbinder unbinder;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public Fns1PodrobneeFragment() {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fns_fragment_podrobnee, container, false);

        // Must run before initToolBar and initText, since both read fields that stay null until
        // this call assigns them.
        unbinder = ButterKnife.bind(this, view);

        initToolBar();
        initText();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment does not hold a destroyed view hierarchy;
        // unbinding the same Unbinder twice throws IllegalStateException.
        unbinder.unbind();
    }

    private void initToolBar(){
        // The casts require an AppCompatActivity host, otherwise they throw ClassCastException;
        // getSupportActionBar is read after setSupportActionBar so the up-button settings apply to
        // this toolbar.
        titleBind.setText("Условия");
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initText(){
        line1.setDescription("Действует по всей России, ставки зафиксированы до 2029 года");
        line2.setDescription("Позволяет официально работать с юридическими и физическими лицами, ИП");
        line3.setDescription("Можно легко подтвердить свой статус и уровень дохода – например, чтобы получить визу или кредит.");
        line4.setDescription("Максимальный доход не более 2,4 млн. рублей в год без учёта официальной зарплаты");
        line5.setDescription("Нельзя применять другие налоговые режимы, нанимать сотрудников, перепродавать товары и торговать подакцизными продуктами");
        line6.setDescription("Можно совмещать с работой по трудовому договору. Зарплата не учитывается при расчете налога. Трудовой стаж по месту работы не прерывается.");

        // Visual order comes from the layout, not from the order of these calls.
        line2_1.setDescription("Формировать и отправлять чеки своим покупателям");
        line2_2.setDescription("Аннулировать чек, если он сформирован ошибочно или оформлен отказ от покупки/услуги");
        line2_3.setDescription("Отслеживать сумму налога и уплачивать его");
        line2_4.setDescription("Получать справки о доходе");
    }
}
