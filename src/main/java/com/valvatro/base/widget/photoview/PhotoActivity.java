/*
 * Shows a swipeable full-screen list of images passed in the launching Intent. initView wires a
 * pager to an inner adapter that reads the shared photoEntities list. initData fills that list
 * from the PHOTO_SHOW extra and sets the page counter, and initEvent keeps the counter in step
 * with the selected page. Each page is a PhotoView that Glide loads, and http addresses get the
 * resKey extra appended first. A tap on a photo or on the close button ends the activity.
 */
package com.valvatro.base.widget.photoview;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.valvatro.base.R;
import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.base.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 图片预览页面
 */

public class PhotoActivity extends BaseActivity<DefaultPresenter> implements DefaultContacts.View,
        View.OnLongClickListener, View.OnClickListener {

    /**
     * Intent extra key holding the ArrayList of image paths or addresses to show.
     */
    public static final String PHOTO_SHOW = "photo_show";
    private HackyViewPager viewPager;
    private ImageView ivFinish, more;
    private TextView tv_indicator;
    private SamplePagerAdapter samplePagerAdapter;
    private ArrayList<String> photoEntities = new ArrayList<>();
    /**
     * Suffix appended to each http address before loading; read from the resKey extra in initData.
     */
    private String resKey;

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.view_pager);
        ivFinish = findViewById(R.id.iv_finish);
        more = findViewById(R.id.more);
        samplePagerAdapter = new SamplePagerAdapter();
        viewPager.setAdapter(samplePagerAdapter);
        tv_indicator = findViewById(R.id.tv_indicator);
        hideTitle();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one, so initData reads the new photo list.
        setIntent(intent);
        initData();
    }

    @Override
    protected void initData() {
        resKey = getIntent().getStringExtra("resKey");
        ArrayList<String> beanList;
        beanList = getIntent().getStringArrayListExtra(PHOTO_SHOW);
        // Clearing first lets a new intent replace the list rather than add to it.
        photoEntities.clear();
        photoEntities.addAll(beanList);
        int size = photoEntities.size();
        // With no images, the activity shows an error toast and closes without notifying the
        // adapter.
        if (size == 0) {
            ToastUtils.showToast(this, "图片路径错误");
            finish();
            return;
        } else if (size == 1) {
            // A single image needs no counter.
            tv_indicator.setVisibility(View.GONE);
        } else {
            tv_indicator.setVisibility(View.VISIBLE);
            tv_indicator.setText(String.format("%s/%s", 1, size));
        }
        // Tells the pager the list changed so it rebuilds its pages from photoEntities.
        samplePagerAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initEvent() {
        ivFinish.setOnClickListener(v -> {
            finish();
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so the first page reads 1/n.
                tv_indicator.setText(String.format("%s/%s", position + 1, photoEntities.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_preview_photo;
    }

    @Override
    public void showErrorMsg(ErrorBean content) {

    }

    @Override
    public void onClick(View view) {
        // This listener is set on every PhotoView, so a tap on a photo closes the viewer.
        finish();
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photoEntities.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            String webImg = photoEntities.get(position);
            // Only addresses starting with http get the key; other paths load unchanged.
            if (webImg.startsWith("http")) {
                webImg = webImg + resKey;
            }
            // A new view is created for each page. destroyItem removes it again, and
            // isViewFromObject matches it by identity because this method returns the view itself.
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnLongClickListener(PhotoActivity.this);
            photoView.setOnClickListener(PhotoActivity.this);
            Glide.with(PhotoActivity.this)
                    .load(webImg)
                    .placeholder(R.drawable.img_default)
                    .error(R.drawable.img_default)
                    .into(photoView);
            // The adapter must add the view to the container itself before returning it, as the
            // PagerAdapter contract requires.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
