package com.beltetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltetec.framework.request.BusinessManager;
import com.beltetec.framework.util.Logger;

/**
 * Ad landing page: shows the extra "path" in a WebView and reports the visit with the extra
 * "from" as source (2 popup, 3 splash, 4 gallery, 5 in-app view) and "taskid".
 */
public class TopDataWeb extends BaseActivity {
	WebView webView = null;
	String path = null;
	String from = null;
	String taskId = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// links stay inside this page
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);

		Intent intent = getIntent();
		path = intent.getStringExtra("path");
		from = intent.getStringExtra("from");
		taskId = intent.getStringExtra("taskid");
		Logger.d("TopDataWeb", "path=" + path + " from=" + from + " taskid=" + taskId);
		if (path != null && path.length() > 0) {
			webView.loadUrl(path);
			if (from != null)
				BusinessManager.getInstance(this).sendAdvRequest(from, path, taskId, 1);
		}
	}

	@Override
	public void onBackPressed() {
		if (webView != null && webView.canGoBack())
			webView.goBack();
		else
			super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		if (webView != null)
			webView.destroy();
		super.onDestroy();
	}
}
