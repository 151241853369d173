/*
 * Gathers everything an authEspNew call sends in one constructor pass: stored values from
 * PreferencesModel, the history record count from SqlHistoryModel, root status, OS version, device
 * model, time zone, Unix time, IP, and the telephone and device lists as JSON. Two signatures are
 * then built from these values: an MD5 hash and a CryptoUtils signature, with the public key added
 * only for regular requests.
 */
package ru.norrorex.norrorex.jsons.authEspNew;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;

import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.model.sql.SqlHistoryModel;
import ru.norrorex.norrorex.utils.CryptoUtils;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.DeviceList;
import ru.norrorex.norrorex.utils.MD5;
import ru.norrorex.norrorex.utils.TelephoneAndSim;
import ru.norrorex.norrorex.utils.from65apps.connection.IpProviderDefault;
import ru.norrorex.norrorex.utils.from65apps.root.RootProviderAndroid;

public class AuthEspRequest {

    private final String type;
    private String phone;
    private String token;
    private final String os;
    private String model;
    private String tokenPlatform;
    private String autoSmsCod;
    private String appVersion;
    private String version;
    private String signature;
    private String timeZone;
    private String timestamp;
    private String successPayCount;
    private String deviceList;
    private String startJobs;
    private String signatureEcp;
    private String root;
    private String telephone;
    private String successSbpCount;
    private String ip;
    private String successCountAll;
    private String publicKey;

    public AuthEspRequest(Context context, boolean isRegular){
        this.type = "authEspNew";
        this.os = "android";
        this.ip = new IpProviderDefault().provideIp();
        PreferencesModel preferencesModel = new PreferencesModel();
        preferencesModel.setContext(context);
        this.phone = preferencesModel.get("phone");
        this.token = preferencesModel.get("token");
        this.tokenPlatform = preferencesModel.get("tokenPlatform");
        this.successPayCount = preferencesModel.get("successPayCount");
        this.successSbpCount = preferencesModel.get("successSbpCount");
        this.startJobs = preferencesModel.get("startJobs");
        this.autoSmsCod = preferencesModel.get("autoSmsCod");
        this.successCountAll = new SqlHistoryModel(context).selectCountRecordsInTable();
        RootProviderAndroid rootProvider = new RootProviderAndroid();
        rootProvider.setContext(context);
        if(rootProvider.isRoot()) {
            this.root = "1";
        } else {
            this.root = "0";
        }
        // The stored password is only an input to both signatures and is not kept in a field.
        String passwd = preferencesModel.get("passwd");
        this.version = Build.VERSION.RELEASE;
        this.model = Build.MODEL;
        this.appVersion = "5.0.6";
        // The MD5 hash covers phone, model, os, token and password, so model and os must already
        // be set when this line runs.
        this.signature = MD5.hashMD5(phone+model+os+token+passwd);
        this.timeZone = DateTimeUtils.getTimeZone();
        this.timestamp = DateTimeUtils.getCurrentDateTimeInSec()+"";  //unix-time в секундах
        Gson gson = new Gson();
        // telephone and deviceList are turned into JSON strings here because the signature below
        // concatenates them as text.
        this.telephone = gson.toJson(TelephoneAndSim.get(context));
        this.deviceList = gson.toJson(DeviceList.get(context));
        try{
            // This signature adds the timestamp and the two JSON strings to the MD5 inputs, in
            // this order: phone, model, os, token, timestamp, passwd, telephone, deviceList.
            signatureEcp = CryptoUtils.sign(phone+model+os+token+timestamp+passwd+telephone+deviceList);
            // isRegular decides whether publicKey is filled; when it is false the field stays
            // null.
            if(isRegular){
                this.publicKey = CryptoUtils.getPublicKey();
            }
        } catch (Throwable e) { }
    }
}
