/*
 * Payment-summary tile built in code. It inflates its layout once, caches the child views, and
 * then shows a title (chosen from a service code or preset), a visual state and a two-part amount.
 * Callers set nachislenie, toPay and rubleInit, then call initAmount. initAmount hides or strikes
 * through the nachislenie amount, picks DEFAULT or DEFAULT_EMPTY from toPay, and writes the rubles
 * and kopeks texts. setState and setPreset store their value and reapply it to the views at once,
 * so the last call wins; some states also replace the title through setPreset.
 */
package ru.norrorex.norrorex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex2.R;

public final class CommonButton3 extends FrameLayout {

    /**
     * Child views cached by inflate; every other method assumes they are non-null.
     */
    private TextView buttonName, nachRubles, nachKopeks, rubles, kopeks;
    private ImageView statusImageBind;
    private ConstraintLayout button;
    /**
     * Set to DEFAULT by inflate, but switchState does not run until setState or initAmount is
     * called, so the views keep their layout defaults until then.
     */
    private CommonButton3State currentState;
    private CommonButton3Presest preset;
    /**
     * Raw amount strings handed to AmountUtils; only initAmount reads them, so setting them alone
     * changes nothing on screen.
     */
    private String nachislenie;
    private String toPay;
    /**
     * Chooses the kopek-text helper: true uses the ruble-letter suffix, false the balls-letter
     * one.
     */
    private boolean rubleInit = true;

    public CommonButton3(Context context) {
        super(context);
        inflate();
    }

    public void setNachislenie(String nachislenie){
        this.nachislenie = nachislenie;
    }

    public void setToPay(String toPay) {
        this.toPay = toPay;
    }

    public void setRubleInit(boolean rubleInit) {
        this.rubleInit = rubleInit;
    }

    /**
     * Called only from the constructor; nothing else assigns these fields, so each null check
     * passes on that single call.
     */
    private void inflate() {
        // Attaches the layout to this frame, so the findViewById calls below search the inflated
        // children.
        FrameLayout.inflate(getContext(), R.layout.view_common_button3, this);
        currentState = CommonButton3State.DEFAULT;
        if (button == null) {
            button = findViewById(R.id.buttonCL);
        }
        if (buttonName == null) {
            buttonName = findViewById(R.id.button_name);
        }
        if (statusImageBind == null) {
            statusImageBind = findViewById(R.id.statusImage);
        }
        if (nachRubles == null) {
            nachRubles = findViewById(R.id.nach_rubles);
        }
        if (nachKopeks == null) {
            nachKopeks = findViewById(R.id.nach_kopeks);
        }
        if (rubles == null) {
            rubles = findViewById(R.id.amount_rubles);
        }
        if (kopeks == null) {
            kopeks = findViewById(R.id.amount_kopeks);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Takes a color resource id, not a color value: R.color.color_red, for example, is resolved
     * through Resources.getColor and then applied to both halves of the amount.
     */
    public void setAmountColor(int color){
        Resources res = getResources();
        rubles.setTextColor(res.getColor(color));
        kopeks.setTextColor(res.getColor(color));
    }

    /**
     * Puts a whole message such as "В процессе..." into the kopeks view and blanks the rubles
     * view, so the two-part amount reads as one line.
     */
    private void setAmountText(String text) {
        rubles.setText("");
        kopeks.setText(text);
    }

    /**
     * Maps the stored preset to a fixed Russian title; BALLS and CASHBACK share "Кэшбэк".
     */
    private void switchPreset() {
        switch (preset) {
            case PushMe:
                setTitle("Нажми меня");
                break;
            case EMPTY:
                setTitle("Задолженность");
                break;
            case BALLS:
            case CASHBACK:
                setTitle("Кэшбэк");
                break;
            case JKH:
                setTitle("ЖКХ");
                break;
            case BUDJET:
                setTitle("Бюджет");
                break;
            case AVTO:
                setTitle("Штрафы");
                break;
            case AvtoVu:
                setTitle("Штрафы ВУ");
                break;
            case AvtoSor:
                setTitle("Штрафы ТС");
                break;
            case NALOG:
                setTitle("Налог");
                break;
            default:
                setTitle("Задолженность");
                break;
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void switchState() {

        // Only CASHBACK and BALLS change the background and the title colour; other states leave
        // those as last set. DocsEmpty, CASHBACK and BALLS also replace the title through
        // setPreset.
        switch (currentState) {
            case DocsEmpty:
                setPreset(CommonButton3Presest.PushMe);
                button.setEnabled(true);
                button.setClickable(true);
                button.setActivated(true);
                statusImageBind.setVisibility(VISIBLE);
                statusImageBind.setImageDrawable(getResources().getDrawable(R.drawable.plus));
                break;
            // Plain state: clickable, no status icon, amount in red.
            case DEFAULT:
                button.setEnabled(true);
                button.setClickable(true);
                button.setActivated(true);
                statusImageBind.setVisibility(INVISIBLE);
                setAmountColor(R.color.color_red);
                break;
            // Zero-amount state: stays enabled but is neither clickable nor activated, shows the
            // check icon and greys the amount.
            case DEFAULT_EMPTY:
                button.setEnabled(true);
                button.setClickable(false);
                button.setActivated(false);
                statusImageBind.setVisibility(VISIBLE);
                statusImageBind.setImageDrawable(getResources().getDrawable(R.drawable.check));
                setAmountColor(R.color.disabled_black_text);
                break;
            // NO_DOCUMENT and IN_PROCESS replace the amount with a message and disable the button.
            case NO_DOCUMENT:
                setAmountText("УКАЖИТЕ ДОКУМЕНТ");
                button.setEnabled(false);
                button.setClickable(false);
                button.setActivated(false);
                statusImageBind.setVisibility(VISIBLE);
                statusImageBind.setImageDrawable(getResources().getDrawable(R.drawable.ic_error));
                setAmountColor(R.color.disabled_black_text);
                break;
            case IN_PROCESS:
                setAmountText("В процессе...");
                button.setEnabled(false);
                button.setClickable(false);
                button.setActivated(false);
                statusImageBind.setVisibility(VISIBLE);
                statusImageBind.setImageDrawable(getResources().getDrawable(R.drawable.ic_error));
                setAmountColor(R.color.disabled_black_text);
                break;
            case CASHBACK:
                setPreset(CommonButton3Presest.CASHBACK);
                button.setBackground(getResources().getDrawable(R.drawable.round_background_invert));
                buttonName.setTextColor(getResources().getColor(R.color.primary_white_text));
                button.setEnabled(true);
                button.setClickable(true);
                button.setActivated(true);
                statusImageBind.setVisibility(INVISIBLE);
                setAmountColor(R.color.color_green);
                break;
            case BALLS:
                setPreset(CommonButton3Presest.BALLS);
                button.setBackground(getResources().getDrawable(R.drawable.round_background_invert));
                buttonName.setTextColor(getResources().getColor(R.color.primary_white_text));
                button.setEnabled(true);
                button.setClickable(true);
                button.setActivated(true);
                statusImageBind.setVisibility(INVISIBLE);
                setAmountColor(R.color.color_yellow);
                break;
            // Any enum constant added without a case here throws.
            default:
                throw new IllegalStateException("State  with type " + currentState + " doesn't exist");
        }
    }

    /**
     * Maps a service code to a preset, e.g. "vu" gives AvtoVu and the title "Штрафы ВУ". Any
     * unknown code gives EMPTY, and a null code makes the String switch throw
     * NullPointerException.
     */
    public void setPreset(String service){
        switch (service){
            case "jkh":
                setPreset(CommonButton3Presest.JKH);
                break;
            case "budjet":
                setPreset(CommonButton3Presest.BUDJET);
                break;
            case "shtraf":
                setPreset(CommonButton3Presest.AVTO);
                break;
            case "sor":
                setPreset(CommonButton3Presest.AvtoSor);
                break;
            case "vu":
                setPreset(CommonButton3Presest.AvtoVu);
                break;
            case "inn":
                setPreset(CommonButton3Presest.NALOG);
                break;
            default:
                setPreset(CommonButton3Presest.EMPTY);
        }
    }

    private void setPreset(CommonButton3Presest buttonPreset) {
        this.preset = buttonPreset;
        switchPreset();
    }

    /**
     * initToPay also calls this, so initAmount overwrites a state set earlier.
     */
    public void setState(CommonButton3State buttonState) {
        this.currentState = buttonState;
        switchState();
    }

    private void setTitle(String title) {
        buttonName.setText(title);
    }

    /**
     * The listener goes on the inner ConstraintLayout, the view whose clickable flag switchState
     * toggles. View.setOnClickListener also makes that view clickable, so calling this after a
     * non-clickable state enables clicks again.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        button.setOnClickListener(onClickListener);
    }

    /**
     * Renders both amounts from the stored strings; call it after setNachislenie, setToPay and
     * setRubleInit.
     */
    public void initAmount(){
        initNachislenieShow();
        initToPay();
    }

    @SuppressLint("SetTextI18n")
    private void initNachislenieShow(){
        // Hidden when StrUtil.emptyPhp reports nachislenie empty or when it equals toPay as a
        // string. For example, "1200" against "1000" shows a struck-through 1200, while "1000"
        // against "1000" hides it.
        if (StrUtil.emptyPhp(nachislenie) || nachislenie.equals(toPay)) {
            nachRubles.setVisibility(GONE);
            nachKopeks.setVisibility(GONE);
        } else {
            nachRubles.setVisibility(VISIBLE);
            nachKopeks.setVisibility(VISIBLE);
            nachRubles.setText(AmountUtils.toViewRubl(nachislenie));
            if (rubleInit) nachKopeks.setText(AmountUtils.toViewKopWithRubleLetter(nachislenie));
            else nachKopeks.setText(AmountUtils.toViewKopWithBallsLetter(nachislenie));
            // OR-ing the flag keeps the existing paint flags; the hide branch only changes
            // visibility, so the strike-through stays on the views.
            nachRubles.setPaintFlags(nachRubles.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            nachKopeks.setPaintFlags(nachKopeks.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

    }

    @SuppressLint("SetTextI18n")
    private void initToPay(){
        // An empty toPay leaves the state and the amount views untouched.
        if (StrUtil.empty(toPay)) return;
        // Integer.parseInt needs a plain integer string: "0" selects DEFAULT_EMPTY, "1500" selects
        // DEFAULT, and "15.00" throws NumberFormatException before any text is set.
        if (Integer.parseInt(toPay) == 0) {
            setState(CommonButton3State.DEFAULT_EMPTY);
        } else {
            setState(CommonButton3State.DEFAULT);
        }
        // The text is set after setState, so it replaces any message setAmountText left in the
        // kopeks view, while the colour comes from the state just applied.
        rubles.setText(AmountUtils.toViewRubl(toPay));
        if (rubleInit) kopeks.setText(AmountUtils.toViewKopWithRubleLetter(toPay));
        else kopeks.setText(AmountUtils.toViewKopWithBallsLetter(toPay));
    }

}
