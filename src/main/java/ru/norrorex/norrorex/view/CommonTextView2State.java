/*
 * The row kinds for CommonTextView2.setState, each mapped there to one label and icon. The switch
 * matches by constant, not by ordinal, so the declaration order does not matter.
 */
package ru.norrorex.norrorex.view;

public enum CommonTextView2State {
    Contacts,
    EmailUs,
    Chat,
    FAQ,
    Vozmojnosti,
    Uvedomleniya,
    Settings,
    Exit,
    Adres,
    Documents,
    PredostavlenieDocumentsPhoto,
    EspImennoy,
    SbpDefault,
    SbpSubscription,
    Empty,
    Site,
    CardAddMoney,
    SbpAddMoney,
    SbpQrAddMoney,
    SberbankInfo,
    CardAddMoneyNfc,
    SbpQRStatic,
    SbpQRDinamic,
    SbpQRStatic2,
    EspType,
    ReloadCatalog,
    CafapFoto,
    MoiDannie,
    CloseEsp,
    Podrobnee,
    FnsPayQr,
    FnsUnreg,
    Share,
    FnsAddCheck,
    SignByGosuslugi,
    SignByPhone,
}
