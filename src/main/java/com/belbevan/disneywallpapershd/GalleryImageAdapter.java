/*
 * Supplies the thumbnail strip for a Gallery widget from a fixed list of drawable resource ids.
 * The Gallery asks getCount for the number of cells and getView for each cell, which loads the
 * resource at that position into a fixed-size image. MainActivity reads mImageIds directly on a
 * click to fill its large preview, and keeps its own parallel list for setting and sharing, so
 * both lists must hold the same ids in the same order.
 */
package com.belbevan.disneywallpapershd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class GalleryImageAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Order matters: a Gallery position is used as a direct index here and into MainActivity's
     * drawimg, so these 81 entries give valid positions 0 to 80.
     */
    public Integer[] mImageIds = {

            R.drawable.disney_1,
            R.drawable.disney_2,
            R.drawable.disney_3,
            R.drawable.disney_4,
            R.drawable.disney_5,
            R.drawable.disney_6,
            R.drawable.disney_7,
            R.drawable.disney_8,
            R.drawable.disney_9,

            R.drawable.disney_10,
            R.drawable.disney_11,
            R.drawable.disney_12,
            R.drawable.disney_13,
            R.drawable.disney_14,
            R.drawable.disney_15,
            R.drawable.disney_16,
            R.drawable.disney_17,
            R.drawable.disney_18,
            R.drawable.disney_19,
            R.drawable.disney_20,


            R.drawable.disney_21,
            R.drawable.disney_22,
            R.drawable.disney_23,
            R.drawable.disney_24,
            R.drawable.disney_25,
            R.drawable.disney_26,
            R.drawable.disney_27,
            R.drawable.disney_28,
            R.drawable.disney_29,
            R.drawable.disney_30,


            R.drawable.disney_31,
            R.drawable.disney_32,
            R.drawable.disney_33,
            R.drawable.disney_34,
            R.drawable.disney_35,
            R.drawable.disney_36,
            R.drawable.disney_37,
            R.drawable.disney_38,
            R.drawable.disney_39,
            R.drawable.disney_40,


            R.drawable.disney_41,
            R.drawable.disney_42,
            R.drawable.disney_43,
            R.drawable.disney_44,
            R.drawable.disney_45,
            R.drawable.disney_46,
            R.drawable.disney_47,
            R.drawable.disney_48,
            R.drawable.disney_49,
            R.drawable.disney_50,

            R.drawable.disney_51,
            R.drawable.disney_52,
            R.drawable.disney_53,
            R.drawable.disney_54,
            R.drawable.disney_55,
            R.drawable.disney_56,
            R.drawable.disney_57,
            R.drawable.disney_58,
            R.drawable.disney_59,
            R.drawable.disney_60,

            R.drawable.disney_61,
            R.drawable.disney_62,
            R.drawable.disney_63,
            R.drawable.disney_64,
            R.drawable.disney_65,
            R.drawable.disney_66,
            R.drawable.disney_67,
            R.drawable.disney_68,
            R.drawable.disney_69,
            R.drawable.disney_70,

            R.drawable.disney_71,
            R.drawable.disney_72,
            R.drawable.disney_73,
            R.drawable.disney_74,
            R.drawable.disney_75,
            R.drawable.disney_76,
            R.drawable.disney_77,
            R.drawable.disney_78,
            R.drawable.disney_79,
            R.drawable.disney_80,

            R.drawable.disney_81,

    };

    public GalleryImageAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        // The count comes from the array, so adding or removing an id changes the strip length
        // with no other change here.
        return mImageIds.length;
    }

    public Object getItem(int position) {
        // Returns the position itself, boxed, not the resource id; a caller wanting the id indexes
        // mImageIds instead.
        return position;
    }

    public long getItemId(int position) {
        // The position doubles as the item id, which ties each id to its place in the array.
        return position;
    }

    /**
     * Each cell shows the resource at position in a 200 by 200 pixel cell; FIT_XY stretches the
     * image to fill that square, so a non-square picture is distorted rather than cropped.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView i = new ImageView(mContext);
        i.setImageResource(mImageIds[position]);
        i.setLayoutParams(new Gallery.LayoutParams(200, 200));

        i.setScaleType(ImageView.ScaleType.FIT_XY);
        return i;
    }
}
