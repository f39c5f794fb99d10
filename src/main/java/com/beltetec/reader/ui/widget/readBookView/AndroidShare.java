package com.beltetec.reader.ui.widget.readBookView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.beltetec.reader.util.T;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Share dialog of the reader: lists the platforms, and a tap shares the text and image to the
 * chosen one through Umeng, then tells the outcome in a toast. context must be an Activity.
 */
public class AndroidShare extends Dialog implements AdapterView.OnItemClickListener {

    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};
    private static final String[] PLATFORM_NAMES = {"微信", "朋友圈", "QQ", "QQ空间", "新浪微博"};

    private final Activity activity;
    private final String text;
    private final String imageUrl;

    public AndroidShare(Context context, String text, String imageUrl) {
        super(context);
        this.activity = (Activity) context;
        this.text = text;
        this.imageUrl = imageUrl;
        setTitle("分享到");
        GridView grid = new GridView(context);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, PLATFORM_NAMES));
        grid.setOnItemClickListener(this);
        setContentView(grid);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        new ShareAction(activity)
                .withText(text)
                .withMedia(new UMImage(activity, imageUrl))
                .setDisplayList(PLATFORMS[position])
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        T.showShort(activity, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        T.showShort(activity, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        T.showShort(activity, "分享取消");
                    }
                })
                .open();
    }
}
