/*
 * Keeps the signed-in user's session data, profile and flags in static fields that the whole app
 * shares. Login fills them from the account record through setSessionVariables. Profile and
 * address edits then patch single fields, and clearImportantDataOnFinish drops the session
 * credentials and balances. The combined address string is rebuilt whenever its parts change
 * through these methods.
 */
package ru.norrorex.norrorex.model;

import java.util.Map;

import ru.norrorex.norrorex.jsons.NorrorexApi;
import ru.norrorex.norrorex.jsons.authEspNew.AccountDto;
import ru.norrorex.norrorex.utils.StrUtil;

public class SessionVariables {
    public static String phone, sessionId, lastStopTime, balls, amount, pin, smsCode;
    public static String archiveDate;
    public static String koshelekNumber, number, fam, ima, otch, fio, email, birthday, passport, passportDate,
            snils, inn, region, nasPunkt, street, house, flat, adres, dboOrganizationOrgName,
            dboOrganizationIdCurrent, dboOrganizationRole, dboOrganizationTypeCurrent, dboOrganizationBrandName;
    public static Integer typeLicevogoScheta;
    public static boolean cProfile, sbpIsOn;
    public static Boolean dboActive, innConfirm, snilsConfirm, passportConfirm, emailConfirm;
    public static NorrorexApi norrorexApi;
    public static String currentNorrorexSbpMemberId = "100000000086";
    public static String fnsNpdRegId;
    public static String fnsNpdBindId;
    public static String fnsNpdStatus;
    public static String fnsPartnerID;
    public static int notifyCount;
    public static String phoneCountry = "+7";

    /**
     * Clears the session id, phone, pin, balances and last stop time. Profile fields such as names
     * and address keep their values.
     */
    public static void clearImportantDataOnFinish() {
        lastStopTime = null;
        balls = null;
        amount = null;
        pin = null;
        sessionId = null;
        phone = null;
    }

    /**
     * True only when both phone and session id are non-empty, which is the state LoginModel leaves
     * after a successful login.
     */
    public static boolean sessionIsAuthAndActive() {
        if (StrUtil.empty(phone))
            return false;

        if (StrUtil.empty(sessionId))
            return false;

        return true;
    }

    public static void setSessionVariables(AccountDto accountDto) {
        archiveDate = accountDto.getArchiveDate();
        pin = accountDto.getPin();
        amount = "" + accountDto.getAmountTotal();
        balls = accountDto.getBallsTotal();
        fnsNpdRegId = accountDto.getFnsNpdRegId();
        fnsNpdBindId = accountDto.getFnsNpdBindId();
        fnsNpdStatus = accountDto.getFnsNpdStatus();
        fnsPartnerID = accountDto.getFnsPartnerID();
        dboActive = accountDto.getDboActive();
        // Boolean.TRUE.equals turns a null flag into false.
        cProfile = Boolean.TRUE.equals(accountDto.getcProfile());
        // sbpIsOn ends true only when the account type is above 1 and sbpInActive is present and
        // not "1". For example, type "2" with "0" gives true, type "2" with "1" or null gives
        // false, and type "1" always gives false.
        sbpIsOn = false;

        String sbpIn = accountDto.getSbpInActive();

        // parseInt throws NumberFormatException for a non-numeric account type, which stops the
        // copy partway, with the earlier fields already set.
        if (Integer.parseInt(accountDto.getTypeLicevogoScheta()) > 1)
            sbpIsOn = true;

        if (sbpIn == null || sbpIn.equals("1"))
            sbpIsOn = false;

        koshelekNumber = accountDto.getKoshelekNumber();
        typeLicevogoScheta = Integer.parseInt(accountDto.getTypeLicevogoScheta());
        number = accountDto.getNumber();
        fam = accountDto.getFam();
        ima = accountDto.getIma();
        otch = accountDto.getOtch();
        // Built here once from the three name parts and trimmed at both ends.
        fio = (fam + " " + ima + " " + otch).trim();
        email = accountDto.getEmail();
        birthday = accountDto.getBirthday();
        passport = accountDto.getPassport();
        passportDate = accountDto.getPassportDate();
        snils = accountDto.getSnils();
        inn = accountDto.getInn();
        // Each confirmation flag is true only for the exact string "1"; any other value gives
        // false.
        if (accountDto.getInnConfirm().equals("1"))
            innConfirm = true;
        else
            innConfirm = false;
        if (accountDto.getSnilsConfirm().equals("1"))
            snilsConfirm = true;
        else
            snilsConfirm = false;
        if (accountDto.getPassportConfirm().equals("1"))
            passportConfirm = true;
        else
            passportConfirm = false;
        if (accountDto.getEmailConfirm().equals("1"))
            emailConfirm = true;
        else
            emailConfirm = false;
        region = accountDto.getRegion();
        nasPunkt = accountDto.getNasPunkt();
        street = accountDto.getStreet();
        house = accountDto.getHouse();
        flat = accountDto.getFlat();
        // Rebuilds adres from the address fields copied just above.
        generateAdres();
    }

    /**
     * Only non-empty values overwrite. A missing or empty key keeps the current value, so a field
     * cannot be cleared this way.
     */
    public static void setSessionVariablesFromProfileSave(Map<String, String> sendParams) {
        if (! StrUtil.empty(sendParams.get("email")))
            email = sendParams.get("email");

        if (! StrUtil.empty(sendParams.get("fam")))
            fam = sendParams.get("fam");

        if (! StrUtil.empty(sendParams.get("ima")))
            ima = sendParams.get("ima");

        if (! StrUtil.empty(sendParams.get("otch")))
            otch = sendParams.get("otch");

        if (!StrUtil.empty(sendParams.get("birthday")))
            birthday = sendParams.get("birthday");

        if (!StrUtil.empty(sendParams.get("passport")))
            passport = sendParams.get("passport");

        if (!StrUtil.empty(sendParams.get("passportDate")))
            passportDate = sendParams.get("passportDate");

        if (!StrUtil.empty(sendParams.get("snils")))
            snils = sendParams.get("snils");

        if (!StrUtil.empty(sendParams.get("inn")))
            inn = sendParams.get("inn");
    }

    /**
     * Applies the same rule to the address parts, where only non-empty values overwrite, then
     * rebuilds adres.
     */
    public static void setSessionVariablesFromProfileEditAdres(Map<String, String> sendParams) {
        if (! StrUtil.empty(sendParams.get("region")))
            region = sendParams.get("region");

        if (! StrUtil.empty(sendParams.get("nasPunkt")))
            nasPunkt = sendParams.get("nasPunkt");

        if (! StrUtil.empty(sendParams.get("street")))
            street = sendParams.get("street");

        if (! StrUtil.empty(sendParams.get("house")))
            house = sendParams.get("house");

        if (! StrUtil.empty(sendParams.get("flat")))
            flat = sendParams.get("flat");

        generateAdres();
    }

    /**
     * Joins the non-empty parts with ", ", putting "д." before the house and "кв." before the
     * flat. For example, region "R", house "5" and flat "12" give "R, д.5, кв.12". trim removes
     * the trailing space left after the last comma when there is no flat.
     */
    private static void generateAdres() {
        String address = "";
        if (! StrUtil.empty(region))
            address += region + ", ";
        if (! StrUtil.empty(nasPunkt))
            address += nasPunkt + ", ";
        if (! StrUtil.empty(street))
            address += street + ", ";
        if (! StrUtil.empty(house))
            address += "д." + house + ", ";
        if (! StrUtil.empty(flat))
            address += "кв." + flat;
        adres = address.trim();
    }
}
