/*
 * A tappable menu row: a FrameLayout that inflates a button container holding an icon, a label, a
 * trailing arrow and a "new" badge, all bound with ButterKnife after inflation. Click listeners
 * set on the view go to the inner container. setState turns each CommonTextView2State into a fixed
 * label and icon. Before that, it resets the badge, the button flags and the visibility of the
 * arrow and icon, so nothing from an earlier state carries over. The last state is kept so callers
 * can read back which row this is.
 */
package ru.norrorex.norrorex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class CommonTextView2 extends FrameLayout {

    @BindView(R.id.clButton)
    ConstraintLayout buttonBind;

    @BindView(R.id.arrow)
    ImageView arrowImgBind;

    @BindView(R.id.newMethod)
    TextView newMethodBind;

    @BindView(R.id.image)
    ImageView imageBind;

    @BindView(R.id.text)
    TextView textBind;

    /**
     * Null until setState is first called; getState returns it as stored.
     */
    private CommonTextView2State state;

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener goes to the inner container, not to this FrameLayout, so taps on the button
        // area fire it. buttonBind must already be bound, so call this only after inflation has
        // finished.
        this.buttonBind.setOnClickListener(l);
    }

    public CommonTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    private void inflate() {
        FrameLayout.inflate(getContext(), R.layout.item_card_textview2, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Reads the label back from the TextView, so it returns whatever setText or setState last
     * wrote.
     */
    public String getText() {
        return this.textBind.getText().toString();
    }

    public void setText(String textBind) {
        this.textBind.setText(textBind);
    }

    public CommonTextView2State getState() {
        return state;
    }

    /**
     * GONE removes the badge from the layout entirely. setState always hides it, so call setNew
     * after setState to show the badge.
     */
    public void setNew(boolean tr) {
        if(tr) newMethodBind.setVisibility(VISIBLE);
        else newMethodBind.setVisibility(GONE);
    }



    @SuppressLint("UseCompatLoadingForDrawables")
    public void setState(CommonTextView2State state) {
        // Stored before the switch runs, so the field already holds the new value even if the
        // switch throws.
        this.state = state;
        setNew(false);
        // Enabled, clickable and activated are restored together on every call, so a row accepts
        // taps after setState whatever a caller changed before.
        this.buttonBind.setEnabled(true);
        this.buttonBind.setClickable(true);
        this.buttonBind.setActivated(true);
        // The arrow and icon are made visible here, and the cases change only what differs: Exit
        // hides the arrow and Empty hides the icon.
        this.arrowImgBind.setVisibility(VISIBLE);
        this.imageBind.setVisibility(VISIBLE);
        // A null state throws NullPointerException here, after the reset above has already been
        // applied.
        switch (state) {
            case Site:
                setText("Сайт");
                // Resources.getDrawable is called without a theme argument, which is why the
                // method carries the lint suppression.
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.site));
                break;
            case Vozmojnosti:
                setText("Некоторые сценарии использования приложения");
                // Reuses the site icon; only the label tells this row apart from Site.
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.site));
                break;
            case MoiDannie:
                setText("Мои данные");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.ic_profile));
                break;
            case Share:
                setText("Поделиться");
                // Uses the platform's built-in share icon from android.R instead of an app
                // resource.
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(android.R.drawable.ic_menu_share));
                break;
            case Empty:
                setText("");
                // INVISIBLE keeps the icon's space, so the row keeps its height and alignment. The
                // reset above makes the image visible again for every other state.
                this.imageBind.setVisibility(INVISIBLE);
                break;
            case Contacts:
                setText("Контакты");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.phone2));
                break;
            case EmailUs:
                setText("Написать нам");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.mail));
                break;
            case Chat:
                setText("Чат");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.chat));
                break;
            case FAQ:
                setText("Вопросы и ответы");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.faq));
                break;
            case Settings:
                setText("Настройки");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.wallet));
                break;
            case Uvedomleniya:
                setText("Уведомления");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.icon_send));
                break;
            case Exit:
                setText("Выход из ЭСП");
                // The only state that hides the arrow; the reset at the top shows it again for
                // every other state.
                this.arrowImgBind.setVisibility(GONE);
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.icon_exit));
                break;
            case Adres:
                setText("Мой адрес");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.icon_profile_active));
                break;
            case Documents:
                setText("Мои документы");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.check_i));
                break;
            case PredostavlenieDocumentsPhoto:
                setText("Предоставление фото документов");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.cafap));
                break;
            case EspImennoy:
                setText("Получить Именной ЭСП");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.norrorex_contatcs));
                break;
            // Several SBP rows share logo_sbp, so the label is what tells them apart.
            case SbpDefault:
                setText("Установить ДЕМОБАНК, как банк по умолчанию, для СБП");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.logo_sbp));
                break;
            case SbpSubscription:
                setText("Настройки привязки счёта");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.logo_sbp));
                break;
            case CardAddMoney:
                setText("Банковской картой");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.bank_karta_maket_400_282));
                break;
            case CardAddMoneyNfc:
                setText("NFC Банковской картой");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.nfc_pay));
                break;
            case SbpQRDinamic:
                setText("QR динамический");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.logo_sbp));
                break;
            case SbpQRStatic2:
                setText("QR статический плюс");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.logo_sbp));
                break;
            case SbpAddMoney:
                setText("Через мобильный банк (СБП)");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.logo_sbp));
                break;
            case SbpQrAddMoney:
                setText("Через СБП QR");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.logo_sbp));
                break;
            case SberbankInfo:
                setText("Информация для клиентов Сбербанка");
                // The only icon fetched over the network by Glide instead of from resources. The
                // load is asynchronous, and DiskCacheStrategy.ALL keeps both the original and the
                // transformed image in Glide's disk cache for later calls.
                Glide.with(this.imageBind.getContext()).load("https://icons.example/_icons/sbpBanks/100000000111.png").apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(this.imageBind);
                break;
            case SbpQRStatic:
                setText("QR статический");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.logo_sbp));
                break;
            case EspType:
                setText("СТАТУС");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.status_newicon));
                break;
            case ReloadCatalog:
                setText("Перечитать каталог услуг");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.reload_contacts));
                break;
            case CafapFoto:
                setText("Фотографии");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.cafap));
                break;
            case CloseEsp:
                setText("Закрыть кошелёк");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.new_error_icon));
                break;
            case Podrobnee:
                setText("Подробнее");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.check_i));
                break;

            case FnsPayQr:
                setText("Принять оплату по QR");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.logo_sbp));
                break;
            case FnsUnreg:
                setText("Снятие с учёта");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.new_error_icon));
                break;
            case FnsAddCheck:
                setText("Новый чек");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.check_i));
                break;
            case SignByGosuslugi:
                setText("Войти с помощью Госуслуг");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.gosuslugi_color));
                break;
            case SignByPhone:
                setText("Войти с помощью Телефона");
                this.imageBind.setImageDrawable(this.imageBind.getResources().getDrawable(R.drawable.phone2));
                break;
            // Every constant of CommonTextView2State has a case above, so this is reached only by
            // a constant added to the enum without a matching case.
            default:
                throw new IllegalStateException("State  with type " + state + " doesn't exist");
        }

    }
}
