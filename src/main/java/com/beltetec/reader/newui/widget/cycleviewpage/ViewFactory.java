package com.beltetec.reader.newui.widget.cycleviewpage;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.beltetec.reader.zy.bb.R;

/**
 * Makes the poster pages of the cycle pager.
 */
public class ViewFactory {

    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Picasso.with(context).load(TextUtils.isEmpty(url) ? null : url)
                .placeholder(R.drawable.default_conver).into(imageView);
        return imageView;
    }
}
