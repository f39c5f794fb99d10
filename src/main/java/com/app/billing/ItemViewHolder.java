package com.app.billing;

import android.widget.TextView;

final class ItemViewHolder {
	TextView textView;
}
