/*
 * Splits a plain string into pages of 200 characters and supplies them to a FlipperLayout as it
 * turns pages. Three end offsets mark where the previous (top), shown and next (bottom) page text
 * ends. initView fills the starting views, and createView moves that window one page either way
 * and inflates a new page view. currentIsFirstPage and currentIsLastPage also shift the window
 * whenever they return false. setText must come before initView, which reads the length once.
 */
package com.beltetec.reader.newui.widget.reader;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.beltetec.reader.zy.bb.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReaderView implements FlipperLayout.TouchListener {
    private Activity mContext;
    private String text = "";
    /**
     * Page size in characters; every split and offset step uses it.
     */
    private static final int COUNT = 200;
    private int textLenght = 0;//文字长度

    private int currentTopEndIndex = 0;
    private int currentShowEndIndex = 0;
    private int currentBottomEndIndex = 0;

    private int currentPage = 1;
    private int totalPage = 1;

    public ReaderView(Activity mContext) {
        this.mContext = mContext;
    }

    public void setText(String text){
        this.text = text;
    }

    public void initView(FlipperLayout rootLayout) {
        // 头两页,底两页

        View localView1 = mContext.getLayoutInflater().inflate(R.layout.view_reader, null);

        View localView3 = mContext.getLayoutInflater().inflate(R.layout.view_reader, null);
        TextView textView = null;
        View localView2 = mContext
                .getLayoutInflater().inflate(R.layout.view_reader, null);

        rootLayout.initFlipperViews(this, localView2, localView3, localView1);

        textLenght = text.length();

        // Example: 500 characters give ceil(2.5) = 3 pages.
        totalPage = (int)Math.ceil(textLenght / (double) COUNT);
        System.out.println("----textLenght----->"+textLenght);
        // With more than one page, one view gets characters 0 to 200 as page 1 and the other the
        // next page as page 2, leaving currentPage at 2. The shown offset becomes 200 and bottom
        // 400, or both equal the length for text of 400 characters or less.
        if (textLenght > COUNT) {
            TextView textView1 = (TextView) localView3.findViewById(R.id.textview);
            TextView tv_time1 = (TextView) localView3.findViewById(R.id.tv_time);
            TextView tv_pagecurl1 = (TextView) localView3.findViewById(R.id.tv_pagecurl);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
            String currenttime = formatter.format(curDate);
            textView1.setText(text.subSequence(0,COUNT));
            tv_time1.setText(currenttime);
            currentPage = 1;
            tv_pagecurl1.setText(currentPage + "/" + totalPage);

            textView = (TextView) localView2.findViewById(R.id.textview);
            TextView tv_time2 = (TextView) localView2.findViewById(R.id.tv_time);
            TextView tv_pagecurl2 = (TextView) localView2.findViewById(R.id.tv_pagecurl);
            tv_time2.setText(currenttime);
            currentPage = 2;
            tv_pagecurl2.setText(currentPage + "/" + totalPage);
            if (textLenght > COUNT * 2) {
                textView.setText(text.subSequence(COUNT,COUNT*2));
                currentShowEndIndex = COUNT;
                currentBottomEndIndex = COUNT * 2;
            } else {
                textView.setText(text.subSequence(COUNT,textLenght));
                currentShowEndIndex = textLenght;
                currentBottomEndIndex = textLenght;
            }
        } else{
         // Single page: all the text goes in one view, currentPage stays 1, and the shown and
         // bottom offsets both equal the length.
         textView = (TextView) localView3.findViewById(R.id.textview);
            textView.setText(text.subSequence(0,textLenght));
            currentShowEndIndex = textLenght;
            currentBottomEndIndex = textLenght;
        }
    }

    /**
     * Records the last createView direction, so a change of direction corrects the page number by
     * 2 on top of the usual step of 1.
     */
    private int pre_state = 0;//1的时候就是说下一页 2就是上一页

    @Override
    public View createView(int direction) {
        String str = "";
        View localView = null;
        // Forward: each offset moves up one slot, and the new page runs from the old bottom offset
        // to 200 further, capped at the length. With 500 characters after initView: top 200, shown
        // 400, text 400 to 500, bottom 500, page 2 becomes 3.
        if (direction == 0) {//下面的
            currentTopEndIndex = currentShowEndIndex;
            int end = currentBottomEndIndex + COUNT;
            currentShowEndIndex = currentBottomEndIndex;
            if (textLenght > end) {
                str = text.substring(currentBottomEndIndex, end);
                currentBottomEndIndex = end;
            } else {
                str = text.substring(currentBottomEndIndex, textLenght);
                currentBottomEndIndex = textLenght;
            }

            if(pre_state == 2){
                currentPage = currentPage + 2;
            }
            pre_state = 1;
            currentPage = currentPage + 1;//当前页数要加1
            System.out.println("---------currentPage-----------"+currentPage);
        } else {//上面的
            // Backward: offsets move down one slot, and the text is the 200 characters ending 200
            // before the old top offset. The top offset must be at least 400 here for substring
            // not to throw.
            currentBottomEndIndex = currentShowEndIndex;
            currentShowEndIndex = currentTopEndIndex;
            int begin = currentTopEndIndex - COUNT;
            str = text.substring(begin - COUNT, begin);
            currentTopEndIndex = begin;
            if(pre_state == 1){
                currentPage = currentPage - 2;
            }
            pre_state = 2;
            currentPage = currentPage - 1;//当前页数要减1
            System.out.println("================currentPage========="+currentPage);

        }
        localView = mContext.getLayoutInflater().inflate(R.layout.view_reader,
                null);
        TextView textView = (TextView) localView.findViewById(R.id.textview);
        TextView tv_time = (TextView) localView.findViewById(R.id.tv_time);
        TextView tv_pagecurl = (TextView) localView.findViewById(R.id.tv_pagecurl);

        textView.setText(str);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String currenttime = formatter.format(curDate);
        tv_time.setText(currenttime);
        tv_pagecurl.setText(currentPage + "/" + totalPage);


        System.out.println("-top->"+currentTopEndIndex+"-show->"+currentShowEndIndex+"--bottom-->"+currentBottomEndIndex);
        return localView;
    }

    @Override
    public boolean whetherHasPreviousPage() {
        return currentShowEndIndex > COUNT;
    }

    @Override
    public boolean whetherHasNextPage() {
        return currentShowEndIndex < textLenght;
    }

    /**
     * Returns true when the top offset lies past the first page. When false it steps the window
     * back one page as createView would, without building a view.
     */
    @Override
    public boolean currentIsFirstPage() {
        // 是第一页
        boolean is_firstpage = currentTopEndIndex > COUNT;

        //移动后创建
        if(!is_firstpage){
            currentBottomEndIndex = currentShowEndIndex;
            currentShowEndIndex = currentTopEndIndex;
            int begin = currentTopEndIndex - COUNT;
            currentTopEndIndex = begin;
        }


        return is_firstpage;
    }

    /**
     * Returns true while the bottom offset is short of the text's end. When false it steps the
     * window forward one page, capping bottom at the length, without building a view.
     */
    @Override
    public boolean currentIsLastPage() {
        // 是 最后一页
        boolean is_lastpage = currentBottomEndIndex < textLenght;

        //移动後創建
        if(!is_lastpage){
            currentTopEndIndex = currentShowEndIndex;

            int end = currentBottomEndIndex + COUNT;
            currentShowEndIndex = currentBottomEndIndex;
            if (textLenght > end) {
                currentBottomEndIndex = end;
            } else {
                currentBottomEndIndex = textLenght;
            }
        }

        return is_lastpage;
    }
}
