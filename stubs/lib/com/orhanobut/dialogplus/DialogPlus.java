/*
 * Stand-in for the DialogPlus library (com.orhanobut.dialogplus), written from the app's calls.
 * A DialogPlus is an android.app.Dialog without a title whose window holds an optional header
 * above either a Holder's view or a list over an adapter. Views are built in code, so no library
 * resources are needed. Clicks on any view of the header or body go to OnClickListener (views that
 * already have their own listener keep it), list rows go to OnItemClickListener, and Back goes to
 * OnBackPressListener when one is set, else it cancels a cancelable dialog.
 */
package com.orhanobut.dialogplus;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class DialogPlus {

    public enum Gravity {
        CENTER(android.view.Gravity.CENTER);

        final int value;

        Gravity(int value) {
            this.value = value;
        }
    }

    private final Dialog dialog;

    private DialogPlus(final Builder builder) {
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        if (builder.backgroundColorResourceId != 0) {
            root.setBackgroundColor(context.getResources().getColor(builder.backgroundColorResourceId));
        }
        View header = builder.header;
        if (header == null && builder.headerLayoutId != 0) {
            header = LayoutInflater.from(context).inflate(builder.headerLayoutId, null);
        }
        if (builder.adapter != null) {
            ListView list = new ListView(context);
            if (header != null) {
                list.addHeaderView(detach(header));
            }
            list.setAdapter(builder.adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (builder.onItemClickListener != null) {
                        builder.onItemClickListener.onItemClick(DialogPlus.this,
                                parent.getItemAtPosition(position), view, position);
                    }
                }
            });
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            if (header != null) {
                root.addView(detach(header));
            }
            if (builder.holder != null) {
                root.addView(detach(builder.holder.getView()));
            }
        }
        if (builder.onClickListener != null) {
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.onClickListener.onClick(DialogPlus.this, v);
                }
            };
            if (header != null) {
                listenToClicks(header, click);
            }
            if (builder.holder != null) {
                listenToClicks(builder.holder.getView(), click);
            }
        }

        dialog = new Dialog(context) {
            @Override
            public void onBackPressed() {
                if (builder.onBackPressListener != null) {
                    builder.onBackPressListener.onBackPressed(DialogPlus.this);
                } else {
                    super.onBackPressed();
                }
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(builder.gravity.value);
    }

    /** A view shown before by another dialog is taken out of it first. */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private static void listenToClicks(View view, View.OnClickListener click) {
        if (view instanceof AdapterView) {
            return;
        }
        if (!view.hasOnClickListeners()) {
            view.setOnClickListener(click);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                listenToClicks(group.getChildAt(i), click);
            }
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private int headerLayoutId;
        private View header;
        private Holder holder;
        private ListAdapter adapter;
        private boolean cancelable = true;
        private Gravity gravity = Gravity.CENTER;
        private int backgroundColorResourceId;
        private OnClickListener onClickListener;
        private OnItemClickListener onItemClickListener;
        private OnBackPressListener onBackPressListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHeader(int layoutId) {
            this.headerLayoutId = layoutId;
            return this;
        }

        public Builder setHeader(View header) {
            this.header = header;
            return this;
        }

        public Builder setContentHolder(Holder holder) {
            this.holder = holder;
            return this;
        }

        public Builder setAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setBackgroundColorResourceId(int colorResourceId) {
            this.backgroundColorResourceId = colorResourceId;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
            return this;
        }

        public Builder setOnBackPressListener(OnBackPressListener listener) {
            this.onBackPressListener = listener;
            return this;
        }

        public DialogPlus create() {
            return new DialogPlus(this);
        }
    }
}
