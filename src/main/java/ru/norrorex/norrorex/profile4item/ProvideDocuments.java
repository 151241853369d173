/*
 * Fetches the extra photos already provided through ApiEspExtraPhotoWork, reports their count in
 * the description field and pages through them in a ViewPager, one ShowPhotoPagerFragment per
 * photo. The request starts as soon as the view is created, and a progress bar stays visible until
 * either callback hides it. The list from a successful response is kept in pictureBase64List and
 * read by the nested adapter. The toolbar's add-photo button does no work itself: it forwards the
 * tap to the ProvideInterface that the caller has set.
 */
package ru.norrorex.norrorex.profile4item;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import ru.norrorex.norrorex.jsons.espGetExtraPhoto.PhotoEspExtra;
import ru.norrorex.norrorex.model.apiFunctions.ApiEspExtraPhotoWork;
import ru.norrorex.norrorex.model.apiFunctions.ApiGetPhotoInterface;
import ru.norrorex.norrorex.showPhoto.ShowPhotoPagerFragment;
import ru.norrorex.norrorex.view.CommonEditTextState;
import ru.norrorex.norrorex.view.CommonTextView;
import ru.norrorex.norrorex.view.ToolbarButton;
import ru.norrorex.norrorex.view.ToolbarButtonPreset;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class ProvideDocuments extends Fragment {
    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.buttonRight)
    ToolbarButton buttonRightBind;
    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.descr)
    CommonTextView descrBind;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.progressBar)
    ProgressBar progressBarBind;

    /**
     * Supplied by the caller through setProvideInterface. It must be set before the add-photo
     * button is tapped, because the click calls it directly.
     */
    private ProvideInterface provideInterface;
    /**
     * Stays null until a successful response arrives.
     */
    private List<PhotoEspExtra> pictureBase64List;

    public void setProvideInterface(ProvideInterface provideInterface) {
        this.provideInterface = provideInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_predostavlenie_documentov, container, false);
        // getPhotoBefore runs right after binding because it shows the progress bar at once, and
        // its callbacks write to bound views.
        unbinder = ButterKnife.bind(this, rootView);
        showToolbar();
        getPhotoBefore();
        initRightButton();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showToolbar() {
        titleBind.setText(R.string.back);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initRightButton(){
        buttonRightBind.setVisibility(View.VISIBLE);
        buttonRightBind.setPreset(ToolbarButtonPreset.ADD_PHOTO);
        buttonRightBind.setOnClickListener(v -> provideInterface.onClick());
    }

    private void getPhotoBefore(){
        progressBarBind.setVisibility(View.VISIBLE);
        ApiEspExtraPhotoWork apiEspExtraPhotoWork = new ApiEspExtraPhotoWork();
        apiEspExtraPhotoWork.setApiGetPhotoInterface(new ApiGetPhotoInterface() {
            @Override
            public void Success() {
                // A null bound field means onDestroyView has already unbound the views, so a
                // response that arrives later changes nothing.
                if (descrBind == null) return;
                descrBind.setHint("Внимание!");
                descrBind.setText("Предоставлено: " + apiEspExtraPhotoWork.getCount() + " фото");
                descrBind.setState(CommonEditTextState.SUCCESS);
                // The list is stored before initPager because the adapter's getCount and getItem
                // read this field as soon as the adapter is attached.
                pictureBase64List = apiEspExtraPhotoWork.getPhotoEspExtraList();
                initPager();
                progressBarBind.setVisibility(View.GONE);
            }
            @Override
            public void Unsuccess() {
                if (descrBind == null) return;
                // On failure the pager is never set up, and the description shows the error text
                // from the request.
                descrBind.setText(apiEspExtraPhotoWork.getDescr());
                descrBind.setState(CommonEditTextState.UNSUCCESS);
                progressBarBind.setVisibility(View.GONE);
            }
        });
        apiEspExtraPhotoWork.get();
    }

    private void initPager(){
        // Pages are held by this fragment's child fragment manager.
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
    }

    class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            Bundle args = new Bundle();
            args.putString("base64Data", pictureBase64List.get(pos).getBase64Value());
            Fragment fragment = new ShowPhotoPagerFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count equals the number of photos returned, so an empty list gives a pager
            // with no pages.
            return pictureBase64List.size();
        }
    }
}
