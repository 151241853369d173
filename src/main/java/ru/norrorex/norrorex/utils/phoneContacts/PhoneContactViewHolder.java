/*
 * Holds the views of one contact row, bound through ButterKnife, and fills in the name, phone and
 * initials from a PhoneContactData. The litera and image views are bound, but bind does not set
 * them.
 */
package ru.norrorex.norrorex.utils.phoneContacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.norrorex.norrorex.utils.from65apps.Symbols;
import ru.norrorex.norrorex2.R;

public class PhoneContactViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.phone_contact_litera)
    TextView litera;
    @BindView(R.id.phone_contact_name)
    TextView name;
    @BindView(R.id.phone_contact_phone)
    TextView phone;
    @BindView(R.id.phone_contact_initials)
    TextView initials;
    @BindView(R.id.phone_contact_image)
    ImageView imageView;

    public PhoneContactViewHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);
    }

    public void bind(PhoneContactData contact) {
        this.name.setText(contact.getName());
        this.phone.setText(contact.getPhone());
        String initials = getInitials(contact.getName());
        this.initials.setText(initials);

    }



    /**
     * Takes the first character, plus the character after the first Symbols.SPACE_CHAR when that
     * character sits at index 2 or later and is not last. Example: with it at index 4 in a
     * 9-character name, characters 0 and 5 are taken; at index 1 only character 0 is kept.
     */
    private String getInitials(String name) {
        StringBuilder initials = new StringBuilder();
        initials.append(name, 0, 1);
        int positionSpace = name.indexOf(Symbols.SPACE_CHAR.charValue());
        if (positionSpace > 1 && positionSpace != name.length() - 1)
            initials.append(name, positionSpace + 1, positionSpace + 2);
        return initials.toString();
    }
}
