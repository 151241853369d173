/*
 * Shows the documents stored in the local SqlAuthModel as a list of ViewForDocument rows, and lets
 * the user delete one or open the add-document screen. A tap on a row reaches this fragment
 * through a listener held statically on ViewForDocument, which opens a confirmation dialog.
 * Confirming sends a remove request through ApiEspProfile, and only after the server reports
 * success is the local row deleted and the list rebuilt. The static listener is installed when the
 * view is created and cleared when it is destroyed.
 */
package ru.norrorex.norrorex.profile4item;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.jsons.authEspNew.Document;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.ApiEspProfile;
import ru.norrorex.norrorex.model.sql.SqlAuthModel;
import ru.norrorex.norrorex.utils.interfaces.ForDialogInterface;
import ru.norrorex.norrorex.utils.interfaces.ViewForDocumentInterface;
import ru.norrorex.norrorex.view.CommonButton2;
import ru.norrorex.norrorex.view.DialogConfirm;
import ru.norrorex.norrorex.view.ViewForDocument;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class ProfileShowDocumentsFragment extends Fragment {
    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayoutBind;
    @BindView(R.id.addDocument)
    CommonButton2 addDocumentBind;

    /**
     * Taken from the host activity in onCreateView, so the host must be a MainScreenActivity or
     * the cast fails; both the list rebuild and the local delete after a successful request read
     * from it.
     */
    private SqlAuthModel sqlAuthModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_documents, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        sqlAuthModel = ((MainScreenActivity)getActivity()).getSqlAuthModel();
        showToolbar();
        initAddButton();
        initDocumentsInView();
        showDocumentsInView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The listener lives in a static field of ViewForDocument, so it is cleared here to stop
        // rows from calling back into this fragment once its view is gone.
        ViewForDocument.setViewForDocumentInterface(null);
    }

    private void showToolbar() {
        titleBind.setText("Документы");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initAddButton(){
        addDocumentBind.setTitle("Добавить документ");
        // Navigation is handed to the host activity, which shows the edit screen.
        addDocumentBind.setOnClickListener(v -> ((MainScreenActivity)getActivity()).showProfileShowDocumentsEditFragment());
    }

    private void initDocumentsInView(){
        // Each row reports its document number, its param text and its type code. The type code
        // picks a phrase for the dialog header, and an unrecognised code leaves that phrase empty,
        // so the header holds only the document number and the question. For example, type "vu"
        // with document "123" gives the "vu" phrase, then 123, then the question.
        ViewForDocument.setViewForDocumentInterface(new ViewForDocumentInterface() {
            @Override
            public void onClick(String document, String paramText, String typeDocument) {
                String headerText = "";
                switch (typeDocument) {
                    case "vu":
                        headerText += "водительское удостоверение ";
                        break;

                    case "jkh":
                        headerText += "Единый Лицевой Счёт (ЕЛС) ";
                        break;

                    case "sor":
                        headerText += "свидетельство о регистрации ";
                        break;
                }
                headerText += document + " из списка документов?";
                DialogConfirm dialogConfirm = new DialogConfirm();
                dialogConfirm.setHeaderText("Удалить " + headerText);
                // Only confirming acts; the cancel callback runs no code here.
                dialogConfirm.setDialogInterface(new ForDialogInterface() {
                    @Override
                    public void onOk(){
                        removeDocument(typeDocument, document);
                        dialogConfirm.dismiss();
                    }
                    @Override
                    public void onCancel(){

                    }
                });
                dialogConfirm.show(getFragmentManager(), "dialogConfirm");
            }
        });
    }

    private void removeDocument(String type, String docId){
        // The request asks the profile endpoint to remove one document, named by its type code and
        // number. The local row is not touched until the server answers.
        Map<String, String> params = new HashMap<>();
        params.put("type", "save");
        params.put("action", "remove");
        params.put("typeDocument", type);
        params.put("document", docId);
        ApiEspProfile apiEspProfile = new ApiEspProfile();
        apiEspProfile.setHashMap(params);
        apiEspProfile.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                // The list is rebuilt only when the local delete changed at least one row and the
                // view is still bound. Unbinding in onDestroyView sets linearLayoutBind to null,
                // so a late answer leaves the UI alone.
                if (sqlAuthModel.removeDocument(docId, type) > 0 && linearLayoutBind != null){
                    showDocumentsInView();
                }
            }
            @Override
            public void UnSuccess() {
                // A null context means the fragment is detached, so the error text from the
                // request is dropped.
                if (getContext() != null) {
                    Toast.makeText(getContext(), apiEspProfile.getErrorText(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        apiEspProfile.request();

    }

    private void showDocumentsInView(){
        // Rebuilds from scratch: old rows are removed first so that repeated calls, such as the
        // one after a delete, do not duplicate entries. An empty list leaves the layout empty.
        linearLayoutBind.removeAllViews();
        List<Document> list = sqlAuthModel.getDocumentList();
        for (int i=0; i<list.size(); i++) {
            // One row is added per stored Document, in list order, and setState receives the type
            // code.
            ViewForDocument viewForDocument = new ViewForDocument(getContext());
            viewForDocument.setDocument(list.get(i).getDocument());
            viewForDocument.setParam1(list.get(i).getParam1());
            viewForDocument.setState(list.get(i).getTypeDocument());
            linearLayoutBind.addView(viewForDocument);
        }
    }

}
