/*
 * Backs a photo grid whose items are local file paths plus the TAKE_PHOTO marker, which is drawn
 * as a "+" tile. Binding seeds the list with only the marker. Tapping the marker opens
 * TakePhotoDialog, and the chosen path goes to addNewPhoto. That method rebuilds the list with the
 * path appended and keeps the marker at the end only while fewer than maxCount photos exist.
 * Deleting a photo from a full list brings the marker back. getPhotos returns the paths without
 * the marker.
 */
package com.valvatro.qtchat.phpoto;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.base.widget.photoview.PhotoActivity;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class TakePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Sentinel item for the add tile; any item equal to this string is drawn and handled as "+"
     * rather than as a photo.
     */
    public static final String TAKE_PHOTO = "take_photo";

    public static final int DEFAULT_MAX_COUNT = 3;

    /**
     * The largest number of real photos; the marker is not counted, so a full list holds maxCount
     * paths and no marker.
     */
    private int maxCount = DEFAULT_MAX_COUNT;


    public TakePhotoAdapter() {
        super(R.layout.item_take_photo_layout);
    }

    public TakePhotoAdapter(int maxCount) {
        super(R.layout.item_take_photo_layout);
        this.maxCount = maxCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView img = helper.getView(R.id.img);
        View delView = helper.getView(R.id.btn_delete);
        View addView = helper.getView(R.id.tv_add);

        // The early return at the end of this branch keeps the photo setup below from running on
        // the add tile.
        if (TAKE_PHOTO.equals(item)) { // 显示一个 +

            img.setImageResource(R.drawable.bg_shape_eeeeee_stroke_10);
            img.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_eeeeee_stroke_10));
            addView.setVisibility(View.VISIBLE);
            delView.setVisibility(View.GONE);

            img.setOnClickListener(v -> {
                new TakePhotoDialog(mContext, new TakePhotoDialog.TakePhotoListener() {
                    //调用相册选择照片
                    @Override
                    public void selectPhoto(String path) {
                        addNewPhoto(path);
                    }

                    //调用相机拍照
                    @Override
                    public void takePhoto(String path) {
                        addNewPhoto(path);
                    }
                }).show();
            });
            // Holders are recycled, so a holder that last showed a photo would otherwise keep its
            // delete handler.
            delView.setOnClickListener(null);
            return;
        }
        // Clears the grey background that a recycled add-tile holder may have left behind.
        img.setBackground(null);
        ImageLoaderUtil.loadImage(mContext, item, img);
        delView.setVisibility(View.VISIBLE);
        addView.setVisibility(View.GONE);

        // Opens the viewer with only this one path, not the whole grid.
        img.setOnClickListener(v -> {
            ArrayList<String> list = new ArrayList<>();
            list.add(item);
            Intent intent = new Intent(mContext, PhotoActivity.class);
            intent.putStringArrayListExtra(PhotoActivity.PHOTO_SHOW, list);
            mContext.startActivity(intent);
        });
        delView.setOnClickListener(v -> {
            // With maxCount 3 and [a, b, c], deleting b gives [a, c] and then appends the marker,
            // giving [a, c, +]. When the marker is already there, [a, b, +] just becomes [a, +].
            if (mData.size() == maxCount && !mData.contains(TAKE_PHOTO)) {
                remove(helper.getAdapterPosition());
                addData(TAKE_PHOTO);
            } else {

                remove(helper.getAdapterPosition());
            }
        });
    }

    /**
     * 添加新的照片
     */
    final void addNewPhoto(String filePath) {
        // A null or empty path is ignored. The marker is removed from mData before copying and
        // re-added last, so it always sits at the end. With max 3, adding b to [a, +] gives [a, b,
        // +], and adding c then gives [a, b, c] with no marker.
        if (!TextUtils.isEmpty(filePath)) {
            List<String> list = new ArrayList<>();
            if (mData.contains(TAKE_PHOTO)) {
                mData.remove(TAKE_PHOTO);
            }
            list.addAll(mData);
            list.add(filePath);
            if (list.size() < maxCount) {
                list.add(TAKE_PHOTO);
            }
            setNewData(list);
        }
    }

    /**
     * 绑定后默认只显示加号
     */
    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Any existing data is replaced by the single marker, so calling this after photos are
        // added clears them.
        super.bindToRecyclerView(recyclerView);

        List<String> list = new ArrayList<>();
        list.add(TAKE_PHOTO);

        setNewData(list);
    }

    /**
     * 初始化时修改为默认添加加号
     */
    public void setNewDataAdd(List<String> newData) {
        setNewData(newData);

        // A null list gets no marker; with max 3, a list of one path becomes [path, +], and a list
        // of three stays without the marker.
        if (newData != null && newData.size() < maxCount) {
            addData(TAKE_PHOTO);
        }
    }

    /**
     * 将添加的图片转换为列表
     */
    public List<String> getPhotos() {
        // Works on a copy so callers cannot change the adapter's list; remove(Object) drops only
        // the first marker, which is enough because the adapter keeps at most one.
        List<String> copyList = new ArrayList<>(mData);
        copyList.remove(TAKE_PHOTO);
        return copyList;
    }

}
