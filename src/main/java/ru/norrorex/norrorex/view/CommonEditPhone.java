/*
 * Phone-number input with contact autocomplete. Construction inflates the layout and fills the
 * dropdown from device contacts when READ_CONTACTS is granted; onFinishInflate then binds the
 * remaining views through ButterKnife. Each text change is normalised with phoneUtils and checked
 * against four prefix-and-length rules. A match locks the length, shows the success icon and calls
 * PhoneComplete; anything else calls PhoneUncomplete. The listener lives in a static field shared
 * by all instances: each instance claims it when setting it or on attach, and releases it on
 * detach.
 */
package ru.norrorex.norrorex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.from65apps.phoneUtils;
import ru.norrorex.norrorex.utils.interfaces.PhoneInterface;
import ru.norrorex.norrorex.utils.phoneContacts.PhoneContactCompleteAdapter;
import ru.norrorex.norrorex.utils.phoneContacts.PhoneContactData;
import ru.norrorex.norrorex.utils.phoneContacts.ReadPhoneContacts;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class CommonEditPhone extends FrameLayout {

    private View rootView;
    private AutoCompleteTextViewImmediately phoneBind;
    private String phoneUnformatted;
    /**
     * Shared by every instance, and the last setPhoneInterface call wins, so the handlers below
     * notify whichever listener currently holds the slot.
     */
    private static PhoneInterface phoneInterface;
    /**
     * Listener this instance set, so the shared one is released while this view is detached.
     */
    private PhoneInterface ownPhoneInterface;

    @BindView(R.id.self)
    TextView selfBind;
    @BindView(R.id.placeholder)
    TextView hintBind;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.success)
    ImageView success;
    @BindView(R.id.input_text_til)
    TextInputLayout nameBind;

    public CommonEditPhone(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    /**
     * init runs before ButterKnife binding, so it finds the input field with findViewById. The
     * R.id.self view is also reached directly here because selfBind is still null.
     */
    private void inflate() {
        rootView = FrameLayout.inflate(getContext(), R.layout.item_card_text_input_autocomplete, this);
        init();
        rootView.findViewById(R.id.self).setVisibility(VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setPhoneInterface(PhoneInterface phoneInterface){
        CommonEditPhone.phoneInterface = phoneInterface;
        ownPhoneInterface = phoneInterface;
    }

    /**
     * Reclaims the shared slot only when no other instance holds it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (phoneInterface == null && ownPhoneInterface != null) phoneInterface = ownPhoneInterface;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the slot only if it still holds this instance's listener, leaving another
        // instance's listener in place.
        if (ownPhoneInterface != null && phoneInterface == ownPhoneInterface) phoneInterface = null;
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.clear) void clear(){
        phoneBind.setText("");
    }

    /**
     * Fills the field with the session country code and number concatenated; the text-change
     * handler then validates the result.
     */
    @OnClick(R.id.self) void selfClick(){
        setPhoneValue(SessionVariables.phoneCountry + SessionVariables.phone);
    }

    /**
     * Empty text resets the field and reports the number incomplete. Otherwise the clear icon
     * replaces the self button and any error is cleared before validation.
     */
    @OnTextChanged(R.id.input_text) void afterTextChanged(Editable s){
        if (s.toString().length() == 0){
            defaultValue();
            if (phoneInterface != null) phoneInterface.PhoneUncomplete();
            return;
        } else {
            clear.setVisibility(VISIBLE);
            selfBind.setVisibility(GONE);
            nameBind.setError(null);
        }
        // Each rule needs a prefix on the formatted text and an exact length of the
        // phoneUtils.parse output. "+79" or "89" need 10, "375" or "+375" need 12, "501" or "+501"
        // need 11, "998" or "+998" need 12. A prefix match with the wrong length falls through to
        // the next rule.
        phoneUnformatted = phoneUtils.formatPhoneFromContactList(s.toString());
        if (phoneUnformatted.startsWith("+79") || phoneUnformatted.startsWith("89")){
            if (phoneUtils.parse(phoneUnformatted).length() == 10){
                setSuccessField();
                return;
            }
        }
        if (phoneUnformatted.startsWith("375") || phoneUnformatted.startsWith("+375")){
            if (phoneUtils.parse(phoneUnformatted).length() == 12){
                setSuccessField();
                return;
            }
        }
        if (phoneUnformatted.startsWith("501") || phoneUnformatted.startsWith("+501")){
            if (phoneUtils.parse(phoneUnformatted).length() == 11){
                setSuccessField();
                return;
            }
        }
        if (phoneUnformatted.startsWith("998") || phoneUnformatted.startsWith("+998")){
            if (phoneUtils.parse(phoneUnformatted).length() == 12){
                setSuccessField();
                return;
            }
        }

        // No rule matched, so phoneUnformatted keeps the formatted, unparsed text and the success
        // icon is hidden.
        success.setVisibility(GONE);
        if (phoneInterface != null) phoneInterface.PhoneUncomplete();
    }

    /**
     * Replaces phoneUnformatted with the parsed form that getPhoneUnformatted returns, then caps
     * input at the current length so no characters can be added while the number is complete.
     */
    private void setSuccessField(){
        phoneUnformatted =  phoneUtils.parse(phoneUnformatted);
        phoneBindLength(phoneBind.length());
        success.setVisibility(VISIBLE);
        phoneBind.dismissDropDown();
        if (phoneInterface != null) phoneInterface.PhoneComplete();
    }

    /**
     * Restores the 20-character cap that setSuccessField or setPhoneValue may have narrowed.
     */
    private void defaultValue(){
        phoneBindLength(20);
        success.setVisibility(GONE);
        clear.setVisibility(GONE);
        selfBind.setVisibility(VISIBLE);
    }

    /**
     * Widens the cap to the value's length before setText, otherwise an earlier shorter cap would
     * truncate the value; a 12-character value, for example, gets a 12-character filter. The
     * cursor then moves to the end.
     */
    private void setPhoneValue(String phoneValue){
        int phoneLength = phoneValue.length();
        phoneBindLength(phoneLength);
        phoneBind.setText(phoneValue);
        phoneBind.setSelection(phoneLength);
        phoneBind.dismissDropDown();
    }

    /**
     * Without READ_CONTACTS the adapter gets an empty list and no suggestions appear; picking a
     * suggestion sends its phone through setPhoneValue.
     */
    private void init(){
        phoneBind = rootView.findViewById(R.id.input_text);
        List <PhoneContactData> contacts = new ArrayList<>();
        if (checkPermissionReadContacts()) {
            contacts = ReadPhoneContacts.getAll(getContext());
        }
        PhoneContactCompleteAdapter adapter = new PhoneContactCompleteAdapter(getContext(), contacts);
        phoneBind.setAdapter(adapter);
        phoneBind.setOnItemClickListener((parent, view, position, id) -> {
            PhoneContactData data = (PhoneContactData) adapter.getItem(position);
            setPhoneValue(data.getPhone());
        });
    }

    /**
     * Replaces all filters on the field with a single LengthFilter.
     */
    private void phoneBindLength(int length){
        InputFilter[] filter;
        filter = new InputFilter[1];
        filter[0] = new InputFilter.LengthFilter(length);
        phoneBind.setFilters(filter);
    }

    /**
     * A denial here only leaves init with an empty contact list.
     */
    private boolean checkPermissionReadContacts(){
        return getContext().checkCallingOrSelfPermission(android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sets the hint of the placeholder text view, not of the input layout; setName sets the input
     * layout's hint.
     */
    public void setHint(String phoneNumber){
        hintBind.setHint(phoneNumber);
    }

    public void setName(String nameField){
        nameBind.setHint(nameField);
    }

    public void setError(String errorHint){
        nameBind.setError(errorHint);
    }

    /**
     * Reads the success icon's visibility. Only setSuccessField makes it VISIBLE; defaultValue and
     * the no-match path hide it.
     */
    public boolean phoneIsRight(){
        return  success.getVisibility() == VISIBLE;
    }

    /**
     * Returns the parsed number after a successful match, otherwise the last formatted text, or
     * null before any input.
     */
    public String getPhoneUnformatted(){
        return phoneUnformatted;
    }
}
