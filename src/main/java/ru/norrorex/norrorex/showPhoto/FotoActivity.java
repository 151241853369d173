/*
 * Reads the "grz" and "uin" extras, requests photos for them through ApiGetPhoto while a progress
 * bar shows, and on success shows a photo count and fills a ViewPager. Each page is a
 * ShowPhotoPagerFragment that receives one photo's Base64 data. On failure a toast is shown and
 * the pager stays empty. Back and the toolbar home arrow both finish the activity.
 */
package ru.norrorex.norrorex.showPhoto;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.norrorex.norrorex.jsons.getPhoto.PhotoCafap;
import ru.norrorex.norrorex.model.apiFunctions.ApiGetPhoto;
import ru.norrorex.norrorex.model.apiFunctions.ApiGetPhotoInterface;
import ru.norrorex.norrorex2.R;

public class FotoActivity extends AppCompatActivity {

    @BindView(R.id.pager)
    @SuppressLint("NonConstantResourceId")
    ViewPager pager;

    @BindView(R.id.progressBar)
    @SuppressLint("NonConstantResourceId")
    ProgressBar progressBarBind;

    @BindView(R.id.toolbar)
    @SuppressLint("NonConstantResourceId")
    Toolbar toolbarBind;

    @BindView(R.id.title)
    @SuppressLint("NonConstantResourceId")
    TextView titleBind;

    @BindView(R.id.descr)
    @SuppressLint("NonConstantResourceId")
    TextView descrBind;


    private String grz;
    private String uin;
    /**
     * Null until the request succeeds; the pager adapter is created only after it is set, because
     * the adapter reads it for its page count.
     */
    private List<PhotoCafap> photoCafapList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_foto_activity);

        ButterKnife.bind(this);

        initToolbar();

        Bundle bundle = getIntent().getExtras();

        // Both extras must be present, because a missing key makes toString() throw.
        grz = bundle.get("grz").toString();
        uin = bundle.get("uin").toString();

        getPhoto();
    }

    /**
     * Always finishes and returns true, so onBackPressed returns before reaching super.
     */
    private boolean backPressed() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (backPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up arrow takes the same route as the back key, so it also finishes the
        // activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Any failure while setting up the toolbar is ignored, so the screen still opens without the
     * up arrow.
     */
    private void initToolbar() {
        try {
            titleBind.setText(R.string.back);

            setSupportActionBar(toolbarBind);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Throwable th) {

        }
    }


    private void load(boolean is) {
        try {
            if (is) {
                progressBarBind.setVisibility(View.VISIBLE);
            } else {
                progressBarBind.setVisibility(View.GONE);
            }
        } catch (Throwable th) {

        }
    }

    /**
     * grz, uin and the callback are all set before download() is called, so the request carries
     * its parameters and can report back.
     */
    private void getPhoto() {
        load(true);

        ApiGetPhoto apiGetPhoto = new ApiGetPhoto();

        ApiGetPhotoInterface apiGetPhotoInterface = new ApiGetPhotoInterface() {
            @Override
            public void Success() {
                load(false);

                photoCafapList = apiGetPhoto.getPhotoCafapList();

                String count = apiGetPhoto.getCount();

                // The count label is updated only when the API supplies a count, for example "3"
                // becomes "3 фото".
                if (count != null) {
                    count = count + " фото";
                    descrBind.setText(count);
                }

                initPager();
            }

            @Override
            public void Unsuccess() {
                load(false);

                try {
                    Toast.makeText(getApplicationContext(), "Что то пошло не так, проверьте введенный гос номер в профиле, или повторите попытку позже", Toast.LENGTH_SHORT).show();
                } catch (Throwable th) {

                }
            }
        };

        apiGetPhoto.setGrz(grz);
        apiGetPhoto.setUin(uin);
        apiGetPhoto.setApiGetPhotoInterface(apiGetPhotoInterface);
        apiGetPhoto.download();
    }

    private void initPager() {
        // A new adapter is attached on each success, so the pages reflect the latest list.
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(myFragmentPagerAdapter);
    }

    /**
     * FragmentStatePagerAdapter creates page fragments on demand and can drop off-screen ones,
     * keeping only their saved state.
     */
    class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // The "base64Data" key is the one ShowPhotoPagerFragment reads to choose its Base64
            // display mode.
            bundle.putString("base64Data", photoCafapList.get(position).getBase64Value());

            Fragment fragment = new ShowPhotoPagerFragment();
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public int getCount() {
            return photoCafapList.size();
        }
    }

}
