/*
 * Row view for one organization: bind shows its names and role text and keeps the OrgData. A tap
 * on the row copies that item's fields into static SessionVariables, then calls a listener that
 * all holders share through a static field. setListOrgInterface must be called before any row is
 * tapped.
 */
package ru.norrorex.norrorex.dboFragments.dboListOrgRecyclerView.viewHolders;

import ru.norrorex.norrorex2.R;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.norrorex.norrorex.dboFragments.Role;
import ru.norrorex.norrorex.dboFragments.dboListOrgRecyclerView.ListOrgInterface;
import ru.norrorex.norrorex.jsons.dboListOrg.OrgData;
import ru.norrorex.norrorex.model.SessionVariables;

@SuppressLint("NonConstantResourceId")
public class DboListOrgViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    @BindView(R.id.orgname)
    TextView orgname;

    @BindView(R.id.brandname)
    TextView brandname;

    @BindView(R.id.textViewRole)
    TextView textViewRoleBind;

    private OrgData dboListOrgResponse;

    /**
     * Static, so one listener serves every holder of this class and stays set until it is
     * replaced.
     */
    private static ListOrgInterface listOrgInterface;

    public static void setListOrgInterface(ListOrgInterface listOrgInterface2) {
        listOrgInterface = listOrgInterface2;
    }

    public DboListOrgViewHolder(@NonNull View itemView) {
        super(itemView);
        // ButterKnife fills the three @BindView fields from itemView before any bind call uses
        // them.
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(this);
    }

    /**
     * Stores the item for onClick. A null role clears textViewRoleBind and returns early.
     */
    public void bind(OrgData dboListOrgResponse2) {
        dboListOrgResponse = dboListOrgResponse2;

        brandname.setText(dboListOrgResponse2.getOrgName());
        orgname.setText(dboListOrgResponse2.getOrgNameExt());

        if (dboListOrgResponse2.getRole() == null) {
            textViewRoleBind.setText("");
            return;
        }
        // Role.idToName turns the non-null role id into the text shown.
        String roleName = Role.idToName(dboListOrgResponse2.getRole());
        textViewRoleBind.setText(roleName);

    }


    @Override
    public void onClick(View view) {

        // Relies on bind having run, so dboListOrgResponse is the row's current item.
        SessionVariables.dboOrganizationBrandName = dboListOrgResponse.getOrgName();
        SessionVariables.dboOrganizationOrgName = dboListOrgResponse.getOrgNameExt();
        SessionVariables.dboOrganizationTypeCurrent = dboListOrgResponse.getOrganizationType();
        SessionVariables.dboOrganizationRole = dboListOrgResponse.getRole();
        SessionVariables.dboOrganizationIdCurrent = dboListOrgResponse.getOrganizationId();


        // Runs after all five session fields are written, so the listener can read them.
        listOrgInterface.OnClick();
    }
}
