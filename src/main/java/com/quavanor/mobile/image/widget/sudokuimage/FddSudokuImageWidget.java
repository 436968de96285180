/*
 * Fills a grid of up to nine ImageViews, or one separate ImageView, from a list of image URLs, and
 * passes taps back to the hosting Activity. The constructor finds every view under parentView and
 * hides the widget. setUrls picks either the single view or the grid and shows only the rows it
 * needs. It tags each shown view with a PhotoInfo that holds its index and the full URL list, then
 * loads the image through displayHouseImage. onClick reads that tag and, by reflection, calls a
 * public onImageItemClick(View, Integer, ArrayList) declared on the Activity's class.
 */
package com.quavanor.mobile.image.widget.sudokuimage;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.quavanor.mobile.image.R;
import com.quavanor.mobile.image.util.ImageUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class FddSudokuImageWidget implements View.OnClickListener {
    /**
     * At most nine cells in three rows; URLs past the ninth are not shown, but they still travel
     * in the list passed on click.
     */
    private static final int IMAGE_COUNT_LIMIT = 9;
    private static final int IMAGE_ROW_COUNT_LIMIT = 3;
    private Context context;
    ImageView[] photos;
    ImageView singlePhoto;
    TableRow[] rows;
    private View parentView;
    private final String TAG = getClass().getSimpleName();
    private boolean isDebugEnable = true;
    TableLayout photosContainer;

    public FddSudokuImageWidget(Activity context, View parentView) {
        this.context = context;
        this.parentView = parentView;

        this.singlePhoto = (ImageView) parentView.findViewById(R.id.singlePhoto);
        this.photosContainer = (TableLayout) parentView.findViewById(R.id.photosContainer);

        // Must run after singlePhoto and photosContainer are assigned, because it hides them;
        // called earlier, it would dereference null fields.
        toInit();

        rows = new TableRow[IMAGE_ROW_COUNT_LIMIT];
        rows[0] = (TableRow) parentView.findViewById(R.id.row1);
        rows[1] = (TableRow) parentView.findViewById(R.id.row2);
        rows[2] = (TableRow) parentView.findViewById(R.id.row3);

        photos = new ImageView[IMAGE_COUNT_LIMIT];
        photos[0] = (ImageView) parentView.findViewById(R.id.photo1);
        photos[1] = (ImageView) parentView.findViewById(R.id.photo2);
        photos[2] = (ImageView) parentView.findViewById(R.id.photo3);
        photos[3] = (ImageView) parentView.findViewById(R.id.photo4);
        photos[4] = (ImageView) parentView.findViewById(R.id.photo5);
        photos[5] = (ImageView) parentView.findViewById(R.id.photo6);
        photos[6] = (ImageView) parentView.findViewById(R.id.photo7);
        photos[7] = (ImageView) parentView.findViewById(R.id.photo8);
        photos[8] = (ImageView) parentView.findViewById(R.id.photo9);

        // Every view shares this one listener, and onClick tells them apart only by the PhotoInfo
        // tag. Views that were never tagged are ignored.
        singlePhoto.setOnClickListener(this);
        for(int i = 0; i < photos.length; i++) {
            photos[i].setOnClickListener(this);
        }
    }

    private void toInit() {
        this.parentView.setVisibility(View.GONE);
        this.singlePhoto.setVisibility(View.GONE);
        this.photosContainer.setVisibility(View.GONE);
    }

    /**
     * 设置房源图片的网址
     */
    public void setUrls(List<String> imageUrlList) {
        // Hides everything first, so an empty list, or a shorter list after a longer one, leaves
        // no stale container visible. With null or empty input the whole widget stays hidden.
        toInit();
        if (imageUrlList == null || imageUrlList.size() == 0) {
            return;
        }
        // One copy is shared by all PhotoInfo tags, so later changes to the caller's list do not
        // change what onClick hands to the Activity.
        ArrayList<String> urlList = new ArrayList<String>();
        urlList.addAll(imageUrlList);
        int photoNum = Math.min(imageUrlList.size(), IMAGE_COUNT_LIMIT);
        //显示图片个数大于0的话，设置显示房源图片区域
        if (photoNum > 0) {
            this.parentView.setVisibility(View.VISIBLE);
            // A single URL uses the separate singlePhoto view and returns early, so the grid rows
            // and cells are never touched in this case.
            if(photoNum == 1){//只有一张图片
                singlePhoto.setVisibility(View.VISIBLE);
                PhotoInfo imageInfo = new PhotoInfo();
                imageInfo.index = 0;
                String uri = imageUrlList.get(0);
                imageInfo.url = uri;
                imageInfo.imageUrlList = urlList;

                singlePhoto.setTag(imageInfo);
                displayHouseImage(uri, singlePhoto);
                return;
            }else{//显示大于一张图片
                photosContainer.setVisibility(View.VISIBLE);
            }
        }
        // showRowCount ends as the index of the last row to show. For 4 photos: 4/3=1 with
        // remainder 1, so rows 0 and 1 show. For 6 photos: 6/3=2 with remainder 0, reduced to 1,
        // so again rows 0 and 1. For 9 photos: rows 0 to 2.
        int showRowCount = photoNum / IMAGE_ROW_COUNT_LIMIT;
        int append = photoNum % IMAGE_ROW_COUNT_LIMIT;
        if (append == 0) {
            showRowCount--;
        }
        int i;
        for (i = 0; i < showRowCount + 1; i++) {
            this.rows[i].setVisibility(View.VISIBLE);
        }
        for (i = showRowCount + 1; i < this.rows.length; i++) {
            this.rows[i].setVisibility(View.GONE);
        }
        for (i = 0; i < photoNum; i++) {
            this.photos[i].setVisibility(View.VISIBLE);
            String uri = imageUrlList.get(i);
            //设置图片参数
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.index = i;
            photoInfo.url = uri;
            photoInfo.imageUrlList = urlList;
            this.photos[i].setTag(photoInfo);

            displayHouseImage(uri, this.photos[i]);
        }
        // Unused cells become INVISIBLE rather than GONE, which keeps their space in the row so
        // the shown images stay in their columns.
        for (i = photoNum; i < this.photos.length; i++) {
            this.photos[i].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Finds the method on the context's class at each tap and passes the view, the index (boxed to
     * Integer) and the shared URL list. If the method is missing, not public, or throws, the
     * exception is only printed and the tap has no further effect.
     */
    public void onClick(View v) {
        debug("点击了图片");
        Object tag = v.getTag();
        if (tag != null) {
            PhotoInfo photoInfo = (PhotoInfo) tag;
            debug("photoInfo - " + photoInfo);
            try {
                Method mtd = context.getClass().getMethod("onImageItemClick", View.class, Integer.class, ArrayList.class);
                mtd.invoke(context, v, photoInfo.index, photoInfo.imageUrlList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void debug(String msg) {
        if (this.isDebugEnable) {
            Log.d(this.TAG, msg);
        }
    }

    /**
     * Being protected, this can be overridden to change how an image is loaded; by default it
     * hands off to ImageUtils.displayImage.
     */
    protected void displayHouseImage(String uri, ImageView imageView) {
        ImageUtils.displayImage(uri, imageView);
    }

    /**
     * The tag stored on each ImageView: index is the view's position in imageUrlList, and url is
     * that same entry.
     */
    public static class PhotoInfo {
        public ArrayList<String> imageUrlList;
        public int index;
        public String url;

        public String toString() {
            return "PhotoInfo [url=" + this.url + ", index=" + this.index + "]";
        }
    }
}
