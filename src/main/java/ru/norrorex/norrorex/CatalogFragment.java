/*
 * Shows a browsable payment catalog: the root level has a user header, a balance and a strip of
 * shortcut buttons, and deeper levels fetched by category id get a toolbar with a back arrow. A
 * stack of category ids and titles, indexed by currentPosition, drives each server load. Each load
 * rebuilds the RecyclerView adapter and a shared request map. Row input view holders write into
 * that map, and click and update callbacks read it to build payment, transfer, SBP or service
 * requests for the hosting MainScreenActivity. Most navigation, dialogs and error screens go
 * through that activity, so the fragment must be attached to a MainScreenActivity.
 */
package ru.norrorex.norrorex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.catalogNachislButtons.CatalogFragmentButtonsNachisleniya;
import ru.norrorex.norrorex.catalogNachislButtons.CatalogFragmentButtonsNachisleniyaInterface;
import ru.norrorex.norrorex.catalogRecyclerView.ClickListener;
import ru.norrorex.norrorex.catalogRecyclerView.ForButtonUpdate;
import ru.norrorex.norrorex.catalogRecyclerView.SbpA2Received;
import ru.norrorex.norrorex.catalogRecyclerView.SearchPostavshik14Interface;
import ru.norrorex.norrorex.catalogRecyclerView.ShablonizatorAdapter;
import ru.norrorex.norrorex.catalogRecyclerView.adapters.TextInput13AdapterDelegate;
import ru.norrorex.norrorex.catalogRecyclerView.viewHolders.SearchPostavshik14ViewHolder;
import ru.norrorex.norrorex.catalogRecyclerView.viewHolders.SpinnerDayMonthYearViewHolder;
import ru.norrorex.norrorex.catalogRecyclerView.viewHolders.TextInput12InfoRequestViewHolder;
import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex.jsons.dboListOrg.OrgData;
import ru.norrorex.norrorex.jsons.norrorexSbp.ElplatSbpA1A21A23C1C5Response;
import ru.norrorex.norrorex.jsons.moiPlateji.MoiPlatejiCopyByIdRequest;
import ru.norrorex.norrorex.jsons.moiPlateji.MoiPlatejiCopyByIdResponse;
import ru.norrorex.norrorex.model.CatalogModel;
import ru.norrorex.norrorex.model.EveryDayNachisleniyaModel;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiGetCatalog;
import ru.norrorex.norrorex.model.apiFunctions.ApiGetCatalogInterface;
import ru.norrorex.norrorex.model.apiFunctions.dbo.ApiDboModel;
import ru.norrorex.norrorex.model.apiFunctions.dbo.ApiDboModelInterface;
import ru.norrorex.norrorex.model.sql.SqlAuthModel;
import ru.norrorex.norrorex.model.sql.SqlTextCacheModel;
import ru.norrorex.norrorex.utils.MD5;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex.utils.interfaces.CommonButton3Interface;
import ru.norrorex.norrorex.utils.interfaces.ForDialogInterface;
import ru.norrorex.norrorex.view.CommonButton2;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.DialogPhone;
import ru.norrorex.norrorex.view.NorrorexAmount2;
import ru.norrorex.norrorex.view.NorrorexAmountState;
import ru.norrorex.norrorex.view.dialogs.DialogMessage;
import ru.norrorex.norrorex2.R;

/**
 * Fragment holding the catalog navigation stack, the request map shared with the row view holders,
 * and the running total that gates payment buttons.
 */
@SuppressLint("NonConstantResourceId")
public class CatalogFragment extends Fragment {
    private Context context;
    private Unbinder unbinder;
    @BindView(R.id.progress_bar)
    ProgressBar progressBarBind;
    @BindView(R.id.pinProgress)
    ProgressBar pinProgressBind;
    @BindView(R.id.pinOk)
    ImageView pinOkImgBind;
    @BindView(R.id.card_items_list)
    RecyclerView cardItemListBind;
    @BindView(R.id.user_name)
    TextView userNameBind;
    @BindView(R.id.amount)
    NorrorexAmount2 amount;
    @BindView(R.id.add_money)
    CommonButton2 addMoneyBind;
    @BindView(R.id.header_content)
    ConstraintLayout headerContentBind;
    /**
     * Lower bound that itogo must reach, set by each button action just before
     * checkMinPaymentAndAmountOnEsp: 100 for SBP and transfers, 1000 for the "type" payment.
     */
    private int minAmount;
    @BindView(R.id.nachisleniya)
    HorizontalScrollView nachisleniya_horScrollViewBind;
    @BindView(R.id.toDboImage)
    ImageView toDboImageBind;
    @BindView(R.id.toDboProgressBar)
    ProgressBar toDboProgressBarBind;
    @BindView(R.id.toDBO)
    RelativeLayout toDBO;
    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.title)
    TextView toolbarTitleBind;
    /**
     * Index of the current level in arrayScreenGuid and arrayScreenName. 0 is the root level,
     * where the header and shortcut buttons are shown instead of the toolbar.
     */
    private int currentPosition;
    /**
     * Stack of category ids, one per level. Entry 0 is null, so the root request passes a null
     * guid to ApiGetCatalog.
     */
    private ArrayList<String> arrayScreenGuid;
    /**
     * Titles parallel to arrayScreenGuid. levelX shows the entry at currentPosition in the
     * toolbar.
     */
    private ArrayList<String> arrayScreenName;
    private CatalogModel catalogModel;
    private ShablonizatorAdapter adapter;
    private SqlAuthModel sqlAuthModel;
    /**
     * Rebuilt on every catalog load. The same instance is handed to the adapter and to static
     * setters of several view holders, so values typed into rows land here.
     */
    private Map<String, String> serviceRequestHashMap;
    /**
     * Sum of "amount" and "komissiyaBanka", recomputed in ForButtonUpdate.Update. For example,
     * "1500" plus "30" gives 1530. It is compared with minAmount and passed to the activity's
     * balance check.
     */
    private int itogo;
    /**
     * Static three-state flag shared by all instances. Only an explicit false picks the partial
     * lock icon; null and true both show the full lock.
     */
    private static Boolean pinPUSH = null;

    @OnClick(R.id.toDBO)
    void goToDBO() {
        toListOrg();
    }

    /**
     * Opens the top-up view from the header button.
     */
    @OnClick(R.id.add_money)
    void showWebWiew() {
        ((MainScreenActivity)getActivity()).showViewEspPopolnit(0);
    }

    /**
     * Lets other code set the lock-icon state before the next onResume redraws it.
     */
    public static void setPinPUSH(Boolean pinPUSH) {
        CatalogFragment.pinPUSH = pinPUSH;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_catalog, container, false);
        // Views must be bound before any step below touches the @BindView fields.
        unbinder = ButterKnife.bind(this, root);
        context = getContext();
        // With no balance in the session the user is logged off and none of the catalog setup
        // runs.
        if (SessionVariables.amount==null){
            ((MainScreenActivity)getActivity()).logoff();
            return root;
        }
        initToDbo();
        getNachisleniya();
        // Runs before toServerRequest because that reads arrayScreenGuid at currentPosition.
        defaultInit();
        // getAccount returns true unconditionally, so the catalog request below always follows.
        if (!getAccount())
            return root;
        toServerRequest();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. Async callbacks that arrive afterwards touch stale
        // views, which is why many of them are wrapped in try/catch.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Redraws the PIN lock icon each time the fragment returns to the foreground.
        showPinZamochek();
        super.onResume();
    }

    private void initToDbo() {
        // The DBO entry point stays in the layout (INVISIBLE, not GONE) so the header spacing does
        // not shift.
        if (SessionVariables.dboActive)
            toDBO.setVisibility(View.VISIBLE);
        else
            toDBO.setVisibility(View.INVISIBLE);
    }

    private void getNachisleniya() {
        // Callback fired when the daily accruals load finishes. Exceptions are swallowed because
        // the view may already be gone when it runs.
        CommonButton3Interface cbi = () -> {
            try{
                showNachisleniyaButton();
            }catch (Throwable t){

            }
        };

        EveryDayNachisleniyaModel sfnm = new EveryDayNachisleniyaModel(context);
        sfnm.setCommonButton3Interface(cbi);
        sfnm.getFromServer();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void showPinZamochek(){
        try {
            // An empty PIN shows the error icon and asks the activity for a new PIN. Otherwise the
            // icon depends on pinPUSH.
            if(StrUtil.emptyPhp(SessionVariables.pin)){
                pinProgressBind.setVisibility(View.GONE);
                pinOkImgBind.setVisibility(View.VISIBLE);
                pinOkImgBind.setImageDrawable(pinOkImgBind.getResources().getDrawable(R.drawable.ic_error));
                ((MainScreenActivity)getActivity()).getNewPin();
            }else {
                pinProgressBind.setVisibility(View.GONE);
                pinOkImgBind.setVisibility(View.VISIBLE);
                if (pinPUSH!=null&&!pinPUSH)
                    pinOkImgBind.setImageDrawable(pinOkImgBind.getResources().getDrawable(android.R.drawable.ic_partial_secure));
                else
                    pinOkImgBind.setImageDrawable(pinOkImgBind.getResources().getDrawable(android.R.drawable.ic_secure));
            }
        }catch (Throwable t){

        }
    }

    /**
     * Pops one level off the navigation stack and reloads it. Returns false at the root so the
     * caller can handle back itself. For example, with [null, g1] and position 1, the method
     * removes g1, position becomes 0, and the root catalog is requested again.
     */
    public boolean toPreviosScreen(){
        if (currentPosition==0) return false;
            arrayScreenGuid.remove(currentPosition);
            arrayScreenName.remove(currentPosition);
            currentPosition--;
            toServerRequest();
            return true;
    }

    /**
     * Refreshes the account and lock icon. The header is reset only at the root; inside a category
     * nothing else changes.
     */
    public void reloadScreen(){
        getAccount();
        showPinZamochek();
        if (currentPosition!=0) return;
        levelX(1);
    }

    private boolean getAccount(){
        ((MainScreenActivity)getActivity()).getAccount();
        // Cached for reCreateNachisleniyaButton, which reads the document list from it.
        sqlAuthModel= ((MainScreenActivity)getActivity()).getSqlAuthModel();

        return true;
    }

    /**
     * Runs once per fragment instance. On view recreation catalogModel is already set, so the
     * navigation stack and current level survive and the same level is reloaded.
     */
    private void defaultInit(){
        if (catalogModel!=null) return;
        catalogModel=new CatalogModel();
        arrayScreenGuid=new ArrayList<>();
        // A single null entry makes index 0 the root level.
        arrayScreenGuid.add(null);  //0 это листинг вложенных категорий
        arrayScreenName=new ArrayList<>();
        arrayScreenName.add(null);
        currentPosition=0;
    }

    private void reCreateNachisleniyaButton(){
        // Installs a static callback, so the most recently built fragment receives all
        // shortcut-button events.
        CatalogFragmentButtonsNachisleniya.setCatalogFragmentButtonsNachisleniyaInterface(new CatalogFragmentButtonsNachisleniyaInterface() {
            @Override
            public void OnCashBackInBalls() {
                ((MainScreenActivity)getActivity()).showCashbackActivityWithNeedFragment("CashbackBallsFragment");
            }

            @Override
            public void OnCashBackInRuble() {
                ((MainScreenActivity)getActivity()).showCashbackActivityWithNeedFragment("CashbackRubleFragment");
            }

            @Override
            public void OnAddDocument() {
                ((MainScreenActivity)getActivity()).showProfileDocumentsFragment();
            }

            @Override
            public void OnButtonNachisleniya(Map<String, String> initRequest) {
                ((MainScreenActivity)getActivity()).showServiceFragment(initRequest);
            }

            @Override
            public void OnQR(){
                startScanQr();
            }

            @Override
            public void OnShablon() {
                // The Templates shortcut pushes a fixed category onto the stack, exactly as a
                // tapped category row would.
                categoryAction("Шаблоны","1020");
            }
        });

        CatalogFragmentButtonsNachisleniya cfbn = new CatalogFragmentButtonsNachisleniya();
        // The shortcut set depends on the user's documents, so sqlAuthModel must have been filled
        // by getAccount first.
        cfbn.setDocumentList(sqlAuthModel.getDocumentList());
        cfbn.setContext(context);
        cfbn.showButtons();
        // Old buttons are removed so repeated calls do not stack duplicate rows.
        nachisleniya_horScrollViewBind.removeAllViews();
        nachisleniya_horScrollViewBind.addView(cfbn.getLinearLayout());
    }

    private void showNachisleniyaButton(){
        // The shortcut strip appears only at the root level.
        if (currentPosition!=0){
            //Если находимся внутри категории, то ничего не показываем
            nachisleniya_horScrollViewBind.setVisibility(View.GONE);
            return;
        }
        nachisleniya_horScrollViewBind.setVisibility(View.VISIBLE);
        reCreateNachisleniyaButton();
    }

    /**
     * Switches the chrome between root mode (x == 1: nav bar, user header, balance, top-up button)
     * and inner mode (any other x: toolbar with the level title and an up arrow).
     */
    private void levelX(int x){
        showNachisleniyaButton();
        if (x==1){
            ((MainScreenActivity)getActivity()).showNavBar(true);
            headerContentBind.setVisibility(View.VISIBLE);
            toolbarBind.setVisibility(View.GONE);
            userNameBind.setText(SessionVariables.fio);
            amount.setState(NorrorexAmountState.AMOUNT);
            amount.hideEspNumber();
            addMoneyBind.setState(CommonButtonState.DEFAULT);
            // Float.valueOf("12") yields 12f for the top-up button text size.
            addMoneyBind.setTextSizeInSp(Float.valueOf("12"));
            addMoneyBind.setTitle("Пополнить");
        }
        else {
            ((MainScreenActivity)getActivity()).showNavBar(false);
            headerContentBind.setVisibility(View.GONE);
            toolbarBind.setVisibility(View.VISIBLE);
            // Requires arrayScreenName to have an entry at currentPosition; categoryAction pushes
            // it before calling toServerRequest.
            toolbarTitleBind.setText(arrayScreenName.get(currentPosition));
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * true shows the spinner and hides the list; false does the reverse.
     */
    private void load(boolean isLoad){
        if (isLoad){
            progressBarBind.setVisibility(View.VISIBLE);
            cardItemListBind.setVisibility(View.INVISIBLE);
        }
        else{
            progressBarBind.setVisibility(View.INVISIBLE);
            cardItemListBind.setVisibility(View.VISIBLE);
        }
    }

    private void failure(){
        failure("Проверьте интернет");
    }

    /**
     * Hands the error text to the activity's failure screen. Errors are ignored, for example when
     * the fragment is detached.
     */
    private void failure(String errorText){
        try {
            ((MainScreenActivity)getActivity()).showUnSuccessFragment(errorText);
        }catch (Throwable t){

        }
    }

    /**
     * Loads the level at currentPosition. It sets up the chrome, shows the spinner, then fetches
     * and renders that category's rows.
     */
    private void toServerRequest(){
        if (currentPosition==0) levelX(1);
        else levelX(0);
        load(true);
        ApiGetCatalog apiGetCatalog = new ApiGetCatalog(context);
        // The guid goes through a static setter, so it has to be in place before
        // getCatalogFromServer runs.
        ApiGetCatalog.setGuid(arrayScreenGuid.get(currentPosition));
        apiGetCatalog.setApiGetCatalogInterface(new ApiGetCatalogInterface() {
            @Override
            public void Success() {
                try {
                    // The model is filled before showMainCatalogFromNorrorexServer, which builds
                    // the adapter from catalogModel.getResponse().
                    catalogModel.setResponse(apiGetCatalog.getCatalogJsonResponses());
                    load(false);
                    showMainCatalogFromNorrorexServer();
                }catch (Throwable t){

                }
            }

            @Override
            public void Unsuccess(){
                try {
                    // The spinner stays visible here; the activity's failure screen takes over.
                    failure("Каталог пуст");
                }catch (Throwable t){

                }
            }
        });
        apiGetCatalog.getCatalogFromServer();
    }

    /**
     * Stores the values typed into rows of type "1" and "2", keyed by each row's request field, so
     * they can be reused later.
     */
    private void saveInputFieldInCache(){
        SqlTextCacheModel stcm = new SqlTextCacheModel(context);
        for (CatalogJsonResponse cjr:catalogModel.getResponse()) {
            switch (cjr.getType()){
                case "1":
                case "2":{
                    stcm.insert(cjr.getRequestField(),serviceRequestHashMap.get(cjr.getRequestField()));
                    stcm.closeDb();
                }
            }
        }
    }

    /**
     * Template rows carry "id:type" in their request field. "42:1" yields "42", while "42" or
     * "a:b:c" yields null.
     */
    private String getIdShablonByPosition(int position){
        String[] s = catalogModel.getItem(position).getRequestField().split(":");
        if (s.length!=2) return null;
        return s[0];
    }

    private void editShablon(int position,View v){
        ((MainScreenActivity)getActivity()).hideKeyboard();
        String idShablonPlateja = getIdShablonByPosition(position);
        // Rows without a parseable id are ignored.
        if (idShablonPlateja==null) return;
        ((MainScreenActivity)getActivity()).setIdShablonPlateja(idShablonPlateja);
        ((MainScreenActivity)getActivity()).showShablonPlatejaFragment();
    }

    private void copyShablonClick(int position,View v){
        DialogPhone dialogPhone = new DialogPhone();
        // The dialog is shown first. Its static callback is registered right after and runs when
        // the user confirms a phone number.
        dialogPhone.show(getFragmentManager(), "phoneDialogFragment");
        DialogPhone.setDialogInterface(new ForDialogInterface() {
            @Override
            public void onOk() {
                // The template id is resolved only on confirmation, using the row position
                // captured when the copy button was clicked.
                String idShablonPlateja = getIdShablonByPosition(position);
                if (idShablonPlateja==null) return;
                load(true);
                MoiPlatejiCopyByIdRequest moiPlatejiCopyByIdRequest = new MoiPlatejiCopyByIdRequest();
                moiPlatejiCopyByIdRequest.setPhone(SessionVariables.phone);
                moiPlatejiCopyByIdRequest.setId(idShablonPlateja);
                moiPlatejiCopyByIdRequest.setToPhone(dialogPhone.getPhoneUnformatted());
                moiPlatejiCopyByIdRequest.setSessionId(SessionVariables.sessionId);
                // Sends the template id, the user's phone, the target phone and the session id.
                // The result is reported on a success or failure screen.
                Call<BaseResponse<MoiPlatejiCopyByIdResponse>> call = SessionVariables.norrorexApi.copyShablonToPhone(moiPlatejiCopyByIdRequest);
                call.enqueue(new Callback<BaseResponse<MoiPlatejiCopyByIdResponse>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<MoiPlatejiCopyByIdResponse>> call, Response<BaseResponse<MoiPlatejiCopyByIdResponse>> response) {
                        try {
                            // A missing body throws here and lands in the catch, which shows the
                            // generic failure.
                            MoiPlatejiCopyByIdResponse moiPlatejiCopyByIdResponse = response.body().getInfo();
                            if (moiPlatejiCopyByIdResponse==null){
                                failure();
                                return;
                            }
                            if (!moiPlatejiCopyByIdResponse.getStatus()){
                                failure(moiPlatejiCopyByIdResponse.getDescr());
                                return;
                            }
                            load(false);
                            ((MainScreenActivity)getActivity()).showSuccessFragment(moiPlatejiCopyByIdResponse.getDescr());
                        }catch (Throwable t){
                            failure();
                            }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<MoiPlatejiCopyByIdResponse>> call, Throwable t) {
                        failure();
                    }
                });

            }


            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Turns the map into a server request. espNumber was seeded with the user's phone for the
     * views, so it is removed, and phone, the current level's guid and sessionId are added.
     */
    private void serviceRequestHashMapAddGuidPhoneSessionId(){
        serviceRequestHashMap.remove("espNumber");
        serviceRequestHashMap.put("phone", SessionVariables.phone);
        serviceRequestHashMap.put("guid", arrayScreenGuid.get(currentPosition));
        serviceRequestHashMap.put("sessionId",SessionVariables.sessionId);
    }

    /**
     * Rejects totals below minAmount with a dialog, then lets the activity check itogo against the
     * balance. Both checks must pass before a request is built.
     */
    private boolean checkMinPaymentAndAmountOnEsp(){
        // With minAmount 100 and itogo 99 the dialog is shown and false is returned; with itogo
        // 100 the balance check runs.
        if (itogo<minAmount){
            DialogMessage.show(context,
                    "Минимальная сумма платежа составляет "+ AmountUtils.formatAmountWithKopWithRubleLetter(minAmount));
            return false;
        }

        //check for amount
        if (!((MainScreenActivity)getActivity()).checkAmountAndPaySumm(itogo)) return false;
        return true;
    }

    /**
     * Resolves the tapped row's title and guid and descends into it.
     */
    private void categoryAction(int position)
    {
        String categoryName = catalogModel.getNameItemByPostition(position);
        String categoryGuid = catalogModel.getGuidItemByPostition(position);
        categoryAction(categoryName,categoryGuid);
    }

    /**
     * Pushes a level and loads it. Name and guid are added together so both stacks stay the same
     * length as currentPosition + 1.
     */
    private void categoryAction(String categoryName, String categoryGuid)
    {
        arrayScreenName.add(categoryName);
        arrayScreenGuid.add(categoryGuid);
        currentPosition++;
        toServerRequest();
    }

    /**
     * Asks the server for an SBP operation. On success the returned message id and the request map
     * go to the activity's confirmation screen.
     */
    private void sbpServiceButtonAction()
    {
        minAmount = 100;
        if (!checkMinPaymentAndAmountOnEsp()) return;
        serviceRequestHashMapAddGuidPhoneSessionId();
        Call<BaseResponse<ElplatSbpA1A21A23C1C5Response>> callSbpElpat = SessionVariables.norrorexApi
                .norrorexToSbpC1(serviceRequestHashMap);

        callSbpElpat.enqueue(new Callback<BaseResponse<ElplatSbpA1A21A23C1C5Response>>() {
            @Override
            public void onResponse(Call<BaseResponse<ElplatSbpA1A21A23C1C5Response>> call, Response<BaseResponse<ElplatSbpA1A21A23C1C5Response>> response) {
                try {
                    ElplatSbpA1A21A23C1C5Response elplatSbpA1A21A23C1C5Response = response.body().getInfo()  ;
                    if(elplatSbpA1A21A23C1C5Response==null){
                        failure();
                        return;
                    }
                    // A null status counts as failure, the same as false.
                    if (elplatSbpA1A21A23C1C5Response.getStatus()==null || !elplatSbpA1A21A23C1C5Response.getStatus()){
                        failure(elplatSbpA1A21A23C1C5Response.getDescr());
                        return;
                    }
                    ((MainScreenActivity) getActivity()).showSbpConfirmFragment(elplatSbpA1A21A23C1C5Response.getMsgId(),serviceRequestHashMap);
                }catch (Throwable t){
                    failure();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ElplatSbpA1A21A23C1C5Response>> call, Throwable t) {
                failure();
            }
        });
    }

    /**
     * The minimum is checked before the map is handed over. This path does not add phone, guid or
     * sessionId.
     */
    private void payButtonAction()
    {
        minAmount = 1000;
        if (!checkMinPaymentAndAmountOnEsp()) return;
        ((MainScreenActivity)getActivity())
                .showPaymentFragment(serviceRequestHashMap);
    }

    /**
     * Builds a transfer request, signs it with createPinForPerevod and opens the service screen
     * with the map rendered through toString().
     */
    private void perevodByttonAction()
    {
        minAmount = 100;
        if (!checkMinPaymentAndAmountOnEsp()) return;
        serviceRequestHashMapAddGuidPhoneSessionId();
        // Must run after serviceRequestHashMapAddGuidPhoneSessionId, because the signature reads
        // phone and sessionId from the map.
        serviceRequestHashMap.put("pin", createPinForPerevod());
        // The PIN is cleared after one use, so the next showPinZamochek sees it empty and asks the
        // activity for a new one.
        SessionVariables.pin=null;
        ((MainScreenActivity)getActivity()).showServiceFragment(serviceRequestHashMap.toString());
    }

    /**
     * Joins six map values in fixed order, each followed by ";", appends the session PIN and
     * returns the MD5 of the result. For example, values A, B, C, D, E, F and PIN P are hashed as
     * "A;B;C;D;E;F;P". If any key is missing, the unhashed prefix built so far is returned.
     */
    public String createPinForPerevod(){
        String usedParams[] = {
                "phone","type","sessionId","espTo","amount","komissiyaBanka"
        };
        String s = "";
        for (String v :usedParams) {
            if (serviceRequestHashMap.get(v)==null)
                return s;
            s += serviceRequestHashMap.get(v)+";";
        }

        String pin = MD5.hashMD5(s+ SessionVariables.pin);
        return pin;
    }

    /**
     * Passes the map straight to the service screen, with no minimum or balance check.
     */
    private void serviceButtonAction()
    {
        serviceRequestHashMapAddGuidPhoneSessionId();
        ((MainScreenActivity)getActivity()).showServiceFragment(serviceRequestHashMap.toString());
    }

    /**
     * Refreshes the bank-recipient row after an SBP lookup reports success. Errors are ignored,
     * for example when no such row exists.
     */
    private void bankRecepientReload(){
        try {
            int position = catalogModel.getBankRecepientPosition();
            adapter.notifyItemChanged(position);
        }catch (Throwable t){

        }

    }

    /**
     * Renders the current level. It creates a fresh adapter and request map, wires the click,
     * button-update, SBP and supplier-search callbacks, and hands everything to the adapter.
     */
    private void showMainCatalogFromNorrorexServer(){
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        cardItemListBind.setLayoutManager(llm);
        adapter = new ShablonizatorAdapter();
        ClickListener clickListener = new ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                ((MainScreenActivity)getActivity()).hideKeyboard();
                //Определяем тип сервиса по TypeServise

                switch (catalogModel.getTypeItemByPostition(position)){
                    case "10":{



                        // Type "10" rows carry "id:type". Both parts go into the map along with
                        // the row's own guid, not the current level's.
                        String[] s = catalogModel.getItem(position).getRequestField().split(":");
                        if (s.length!=2) return;
                        serviceRequestHashMap.remove("espNumber");
                        serviceRequestHashMap.put("phone", SessionVariables.phone);
                        serviceRequestHashMap.put("guid", catalogModel.getGuidItemByPostition(position));
                        serviceRequestHashMap.put("type", s[1]);
                        serviceRequestHashMap.put("id", s[0]);
                        serviceRequestHashMap.put("sessionId",SessionVariables.sessionId);
                        ((MainScreenActivity)getActivity()).showServiceFragment(serviceRequestHashMap.toString());
                        return;
                    }

                    case "4": {
                        startScanQr();
                        return;
                    }

                    case "5" :{
                        // Lists the required fields still empty in the map. If there are any, they
                        // are shown in a toast and nothing is sent.
                        List<String> listNedofields =  catalogModel.hashMapCheckForNeedFields(serviceRequestHashMap);
                        if (listNedofields.size()!=0){
                            Toast.makeText(context,listNedofields.toString(),Toast.LENGTH_SHORT).show();
                            return;
                        }
                        saveInputFieldInCache();
                        //Узнаём ID кнопки, который был нажат
                        catalogModel.parseButtonRequestField(position);
                        String[] requestField = catalogModel.getRequestFieldArray();
                        if (requestField==null) return;
                        switch (requestField[0]) {
                            case "sbp": {
                                sbpServiceButtonAction();
                                return;
                            }
                            case "type": {
                                payButtonAction();
                                return;
                            }
                            case "perevod":{
                                perevodByttonAction();
                                return;
                            }
                            case "service":{
                                serviceButtonAction();
                                return;
                            }
                            default:
                                return;
                        }
                    }
                }

                // Обработка остальных GUID'ов
                switch (catalogModel.getGuidItemByPostition(position)) {
                    case "9990": {
                        ((MainScreenActivity) getActivity()).setTypePlatejaForShablonPlateja("1");
                        ((MainScreenActivity) getActivity()).showShablonPlatejaFragment();
                        return;
                    }
                    case "9991": {
                        ((MainScreenActivity) getActivity()).setTypePlatejaForShablonPlateja("101");
                        ((MainScreenActivity) getActivity()).showShablonPlatejaFragment();
                        return;
                    }
                    case "9992": {
                        ((MainScreenActivity) getActivity()).setTypePlatejaForShablonPlateja("100");
                        ((MainScreenActivity) getActivity()).showShablonPlatejaFragment();
                        return;
                    }
                    default: {
                        categoryAction(position);
                        return;
                    }
                }
            }


            @Override
            public void onEditClick(int position, View v) {
                editShablon(position, v);
            }

            @Override
            public void onCopyShablonClick(int position,View v) {
                copyShablonClick(position,v);
            }


        };

        ForButtonUpdate buttonUpdateListener = new ForButtonUpdate() {
            @Override
            public void Update() {
                //Следит за изменением в ЕСП, что бы пересчитать итоговую кнопку
                int buttonPosition = catalogModel.getButtonPosition();
                catalogModel.parseButtonRequestField(buttonPosition);
                String[] requestField = catalogModel.getRequestFieldArray();
                if (requestField == null) return;

                // Empty amounts are stored as "0" so that parseInt below gets a number. With
                // amount empty and commission "30", itogo is 30.
                if(StrUtil.empty(serviceRequestHashMap.get("amount")))
                    serviceRequestHashMap.put("amount","0");
                if (StrUtil.empty(serviceRequestHashMap.get("komissiyaBanka")))
                    serviceRequestHashMap.put("komissiyaBanka","0");
                itogo =  Integer.parseInt(serviceRequestHashMap.get("amount"))+Integer.parseInt(serviceRequestHashMap.get("komissiyaBanka"));

                String buttonName="";
                switch (requestField[0]){
                    case "perevod":{
                        // For transfers the label shows only the amount, not itogo; a zero total
                        // gets a fixed "nothing to transfer" text.
                        if (itogo==0) buttonName="НЕЧЕГО ПЕРЕВОДИТЬ";
                        else
                        buttonName = "ПЕРЕВЕСТИ " + AmountUtils.formatAmountWithKop(serviceRequestHashMap.get("amount")) + " \u20BD";
                        break;
                    }
                    case "type":
                        if (itogo==0) buttonName="НЕЧЕГО ОПЛАЧИВАТЬ";
                        else
                        buttonName = "ОПЛАТИТЬ " + AmountUtils.formatAmountWithKopWithRubleLetter(itogo);
                        break;
                    case "sbp":
                        // SBP buttons keep their catalog name; only their enabled state follows
                        // itogo.
                        buttonName = catalogModel.getItem(buttonPosition).getName();
                        break;
                }

                try {
                    catalogModel.setButtonName(buttonPosition, buttonName);
                    // A zero total disables the button, so a payment cannot start with nothing
                    // entered.
                    if (itogo==0)
                        catalogModel.setButtonState(buttonPosition, CommonButtonState.DISABLE);
                    else
                        catalogModel.setButtonState(buttonPosition, CommonButtonState.DEFAULT);
                    adapter.notifyItemChanged(buttonPosition);
                }catch (Throwable t){

                }

            }

            @Override
            public void Loading() {
                //Следит за изменением в ЕСП, что бы в кнопке вывести значение загрузки
                try {
                    int buttonPosition = catalogModel.getButtonPosition();
                    catalogModel.setButtonState(buttonPosition,CommonButtonState.LOADING);
                    adapter.notifyItemChanged(buttonPosition);
                }catch (Throwable t){

                }
            }
        };


        SbpA2Received sbpReceivedListener = new SbpA2Received() {
            @Override
            public void Success() {
                 bankRecepientReload();
            }

            @Override
            public void Unsuccess() {

            }
        };

        SearchPostavshik14Interface spi = new SearchPostavshik14Interface() {
            @Override
            public void onClick(String categoryName, String categoryGuid) {
                // A supplier picked from search is opened as a new level, the same as a tapped
                // category.
                categoryAction(categoryName,categoryGuid);
            }
        };

        //Создаём ассоциативный массив, который подгружается в сервисные RecyclerView
        serviceRequestHashMap=new HashMap<>();
        // espNumber is seeded with the user's phone for the views and removed again before any
        // request is sent.
        serviceRequestHashMap.put("espNumber", SessionVariables.phone);
        // These static setters make every view holder of these kinds write into this map, so they
        // must run before the adapter binds rows.
        SpinnerDayMonthYearViewHolder.setHashMap(serviceRequestHashMap);
        TextInput12InfoRequestViewHolder.setHashMap(serviceRequestHashMap);
        TextInput13AdapterDelegate.setHashMap(serviceRequestHashMap);
        SearchPostavshik14ViewHolder.setSearchPostavshik14Interface(spi);

        // The adapter gets the same model list and map the click handlers read, so positions and
        // entered values stay in step.
        adapter.setResponseForAdapter(catalogModel.getResponse(),clickListener,serviceRequestHashMap,buttonUpdateListener,sbpReceivedListener);
        cardItemListBind.setAdapter(adapter);
    }

    private void startScanQr() {
        // Scanning starts only when the camera permission is already held, as reported by the
        // activity.
        if (!((MainScreenActivity)getActivity()).requestPermission(Manifest.permission.CAMERA)) return;
        startScanQrScreenGoogleVision();
    }

    private void startScanQrScreenGoogleVision(){
        ((MainScreenActivity)getActivity()).showCameraBarcodeFragment();
    }

    /**
     * Handles results from a ZXing IntentIntegrator scan and passes the format and contents to the
     * activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A null result means the request was not a scan, so it is passed on to the default
        // handling.
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
         }
        String qrRaw = result.getContents();
        // An empty scan, such as a cancelled one, is ignored.
        if (StrUtil.empty(qrRaw)) return;
        String scanformat = result.getFormatName().toUpperCase();
        ((MainScreenActivity)getActivity()).scanFormatResult(scanformat,qrRaw);
    }

    /**
     * true swaps the DBO icon for a spinner while organisations load; false restores the icon.
     */
    private void toListOrgAnnimate(boolean state){
        try{
            if (state){
                toDboImageBind.setVisibility(View.GONE);
                toDboProgressBarBind.setVisibility(View.VISIBLE);
            }
            else {
                toDboImageBind.setVisibility(View.VISIBLE);
                toDboProgressBarBind.setVisibility(View.GONE);
            }
        }catch (Throwable t){

        }
    }

    /**
     * Loads the user's DBO organisations and branches on the count.
     */
    private void toListOrg(){
        toListOrgAnnimate(true);
        ApiDboModel dboModel = new ApiDboModel();
        dboModel.setContext(context);
        dboModel.setDboModelInterface(new ApiDboModelInterface() {
            @Override
            public void Success() {
                try {
                    toListOrgAnnimate(false);
                }catch (Throwable t){

                }

                // With 0 organisations nothing opens. With exactly 1, its id, type, names and role
                // are stored in the session and the DBO main screen opens. With more, the list is
                // passed to the activity as a JSON string for the user to choose.
                switch (dboModel.getCnt()) {
                    case 0: {
                        break;
                    }
                    case 1: {
                         SessionVariables.dboOrganizationIdCurrent = dboModel.getOrgDataList().get(0).getOrganizationId();
                         SessionVariables.dboOrganizationTypeCurrent = dboModel.getOrgDataList().get(0).getOrganizationType();
                         SessionVariables.dboOrganizationOrgName = dboModel.getOrgDataList().get(0).getOrgNameExt();
                         SessionVariables.dboOrganizationBrandName = dboModel.getOrgDataList().get(0).getOrgName();
                         SessionVariables.dboOrganizationRole = dboModel.getOrgDataList().get(0).getRole();
                         ((MainScreenActivity)getActivity()).showDboMainFragment();
                        break;
                    }
                    default: {
                        // show RECYCLERVIEW with ORGS
                        String gsonString = new Gson().toJson(dboModel.getOrgDataList());
                        ((MainScreenActivity)getActivity()).showDboListOrganizations(gsonString);
                        break;
                    }
                }
            }

            @Override
            public void UnSuccess() {
                try {
                    toListOrgAnnimate(false);
                }catch (Throwable t){

                }
            }
        });
        dboModel.getOrgs();
    }

}
