/*
 * Dialog for choosing the reader typeface from four options. Clicking an option passes a fixed id
 * to the owning panel's setTypeface and closes the dialog. When the dialog is created, onCreate
 * reads the current id from TypefaceDefine, colours that option blue and the others black.
 */
package com.selvobex.reader.core.client;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvobex.reader.core.finals.TypefaceDefine;
import com.beltetec.reader.zy.bb.R;

public class TypeFaceDialog extends Dialog {

    /**
     * Receives the chosen id; it must be non-null before any option is clicked.
     */
    private  Panel panel ;

    public TypeFaceDialog(Context context,Panel panel) {
        // Uses the my_dialog style, the same style as ProgressDialog's loading dialog.
        super(context, R.style.my_dialog);
        this.panel = panel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_typeface);
        // findViewById can find these views only after setContentView above has inflated the
        // layout.
        findViewById(R.id.tv_normal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids run from 1 to 4 in the order normal, sans, serif, monospace; the switch
                // below uses the same mapping.
                panel.setTypeface(1);
                // The panel is told before the dialog closes, so the choice is applied either way.
                TypeFaceDialog.this.dismiss();
            }
        });
        findViewById(R.id.tv_sans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panel.setTypeface(2);
                TypeFaceDialog.this.dismiss();
            }
        });
        findViewById(R.id.tv_serif).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panel.setTypeface(3);
                TypeFaceDialog.this.dismiss();
            }
        });
        findViewById(R.id.tv_monospace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panel.setTypeface(4);
                TypeFaceDialog.this.dismiss();
            }
        });
        // The current id is read each time the dialog is created, so reopening it shows the latest
        // choice. An id outside 1 to 4 matches no case and keeps the layout's own colours.
        switch (TypefaceDefine.INSTANCE.getCurrent()){
            // Each case sets all four views, blue for the chosen one and black for the rest; for
            // example, id 3 highlights serif.
            case 1:
            {
                ((TextView)findViewById(R.id.tv_normal)).setTextColor(  getContext().getResources().getColor(R.color.txt_blue));
                ((TextView)findViewById(R.id.tv_sans)).setTextColor(  getContext().getResources().getColor(R.color.txt_black));
                ((TextView)findViewById(R.id.tv_serif)).setTextColor(  getContext().getResources().getColor(R.color.txt_black));
                ((TextView)findViewById(R.id.tv_monospace)).setTextColor(  getContext().getResources().getColor(R.color.txt_black));
            }break;
            case 2:
            {
                ((TextView)findViewById(R.id.tv_normal)).setTextColor(  getContext().getResources().getColor(R.color.txt_black));
                ((TextView)findViewById(R.id.tv_sans)).setTextColor(  getContext().getResources().getColor(R.color.txt_blue));
                ((TextView)findViewById(R.id.tv_serif)).setTextColor(  getContext().getResources().getColor(R.color.txt_black));
                ((TextView)findViewById(R.id.tv_monospace)).setTextColor(  getContext().getResources().getColor(R.color.txt_black));
            }break;
            case 3:
            {
                ((TextView)findViewById(R.id.tv_normal)).setTextColor(  getContext().getResources().getColor(R.color.txt_black));
                ((TextView)findViewById(R.id.tv_sans)).setTextColor(  getContext().getResources().getColor(R.color.txt_black));
                ((TextView)findViewById(R.id.tv_serif)).setTextColor(  getContext().getResources().getColor(R.color.txt_blue));
                ((TextView)findViewById(R.id.tv_monospace)).setTextColor(  getContext().getResources().getColor(R.color.txt_black));
            }break;
            // Monospace is selected, so only its view turns blue.
            case 4:
            {
                ((TextView)findViewById(R.id.tv_normal)).setTextColor(  getContext().getResources().getColor(R.color.txt_black));
                ((TextView)findViewById(R.id.tv_sans)).setTextColor(  getContext().getResources().getColor(R.color.txt_black));
                ((TextView)findViewById(R.id.tv_serif)).setTextColor(  getContext().getResources().getColor(R.color.txt_black));
                ((TextView)findViewById(R.id.tv_monospace)).setTextColor(  getContext().getResources().getColor(R.color.txt_blue));
            }break;
        }
    }
}
