/*
 * All the work happens in onCreateView: it inflates the layout, sets the toolbar, copies each
 * SessionVariables field into a labelled CommonTextView row and hooks the edit button to the host.
 * The values are copied once, so a later change to SessionVariables shows only after the view is
 * created again. Because of the casts, the host must be an AppCompatActivity for the toolbar and a
 * MainScreenActivity for the button.
 */
package ru.norrorex.norrorex.profile4item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.view.CommonButton2;
import ru.norrorex.norrorex.view.CommonTextView;
import ru.norrorex.norrorex2.R;

/**
 * "Мои данные": the personal data kept in SessionVariables, read only, with a button to
 * ProfileEditFragment.
 */
public class ProfileMoiDannyeFragment extends Fragment {

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile_moi_dannye, container, false);
        // Runs after the inflate because it looks up its views in rootView.
        showToolbar();
        // fam, ima and otch rather than fio: a save updates the parts only
        showRow(R.id.fio, "ФИО", (value(SessionVariables.fam) + " " + value(SessionVariables.ima) + " " + value(SessionVariables.otch)).trim());
        // Both dates pass through DateTimeUtils.fromServerToProfileFormat; a null result still
        // shows as empty, because showRow wraps the value in value().
        showRow(R.id.birthday, "Дата рождения", DateTimeUtils.fromServerToProfileFormat(SessionVariables.birthday));
        showRow(R.id.passport, "Паспорт", SessionVariables.passport);
        showRow(R.id.passportDate, "Дата выдачи паспорта", DateTimeUtils.fromServerToProfileFormat(SessionVariables.passportDate));
        showRow(R.id.snils, "СНИЛС", SessionVariables.snils);
        showRow(R.id.inn, "ИНН", SessionVariables.inn);
        showRow(R.id.email, "Email", SessionVariables.email);

        CommonButton2 edit = rootView.findViewById(R.id.edit);
        edit.setTitle("Изменить");
        // Each click asks the host to open the edit screen; the cast fails if the host is any
        // other activity.
        edit.setOnClickListener(v -> ((MainScreenActivity) getActivity()).showProfileEditFragment());
        return rootView;
    }

    private void showToolbar() {
        ((TextView) rootView.findViewById(R.id.title)).setText("Мои данные");
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void showRow(int id, String hint, String value) {
        CommonTextView row = rootView.findViewById(id);
        row.setHint(hint);
        row.setText(value(value));
    }

    /**
     * Turns null into empty text. In the name row, a null ima gives fam, then two spaces, then
     * otch, since trim strips only the ends.
     */
    private static String value(String value) {
        return value == null ? "" : value;
    }
}
