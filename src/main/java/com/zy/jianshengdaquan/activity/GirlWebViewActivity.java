/*
 * Shows a set of pictures as one HTML page. initView turns the "picIds" and "hostId" extras into
 * img tags and fills the placeholders of the news.html asset template. The placeholders get the
 * "arttitle" extra, today's date, the tags and a random header colour, and the result is loaded
 * into the WebView. initView needs the layout chosen in setLayout, since it looks up R.id.webView
 * there. An interstitial ad is requested at the same time and shown as soon as it loads.
 */
package com.zy.jianshengdaquan.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;
import com.zy.jianshengdaquan.R;
import com.zy.jianshengdaquan.base.swipeback.BaseBackActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class GirlWebViewActivity extends BaseBackActivity implements View.OnClickListener {

	
	private WebView webView;

	private String hostId = "";
	/**
	 * Each picture URL is url1 + id + url2 + hostId; id "42" with hostId "7" gives
	 * ".../image/42.mb?i=7".
	 */
	private String url1 = "http://www.wumii.com/app/mobile/image/";
	private String url2 = ".mb?i=";
	private String data;
	private List<String> picIds;
	private LayoutInflater inflater;
	private LinearLayout backbottom;
	private ImageView share;
	private String arttitle;

	/**
	 * One of these colours is picked at random for each page's header background.
	 */
	private String[] colors = { "#2d7ee6", "#9b2b39", "#844f97", "#f28f27",
			"#96c600" };

	InterstitialAd mInterstitial;




	@Override
	public void setLayout() {
		setContentView(R.layout.activity_newsdetail);
		headId = R.id.headerView;
	}

	private boolean iszan;
	private String urlid;

	@Override
	public void initView() {
		
		title = "美女详情";
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// The ad is shown as soon as it finishes loading; a load failure is only logged.
		mInterstitial.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				if (mInterstitial.isLoaded()) {
					mInterstitial.show();
				}
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				Log.e("Error","Ad Failed to Load");
			}
		});
		MobclickAgent.updateOnlineConfig(this);
		mInterstitial.loadAd(new AdRequest.Builder()
				.build());
		hostId = getIntent().getStringExtra("hostId");
		// The "picIds" extra is required: the loop below calls size() on it and would throw
		// NullPointerException if it were absent.
		picIds = getIntent().getStringArrayListExtra("picIds");
		arttitle=getIntent().getStringExtra("arttitle");
		String view = "";
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < picIds.size(); i++) {
			// The URL is HTML-encoded so characters such as & cannot break the src attribute; an
			// empty list leaves the content empty.
			view = "<img src=\""
					+ TextUtils.htmlEncode(url1 + picIds.get(i) + url2 + hostId)
					+ "\"/>";
			builder.append(view);
		}
		try {
			InputStream is = getAssets().open("news.html");

			BufferedReader in = new BufferedReader(new InputStreamReader(is));
			data = null;
			StringBuffer buffer = new StringBuffer();

			String s = "";
			// readLine drops line breaks, so the template's lines are joined with no newline
			// between them.
			while ((s = in.readLine()) != null) {
				buffer.append(s);
			}
			in.close();
			data = buffer.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The trailing space in the pattern ends up in the {{ time }} text.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 ");

		Date curDate = new Date(System.currentTimeMillis());
		String date = formatter.format(curDate);

		// "" + arttitle turns a missing title into the text "null" rather than throwing.
		data = data.replace("{{ title }}", TextUtils.htmlEncode("" + arttitle));
		data = data.replace("{{ source }}", "");
		data = data.replace("{{ time }}", "" + date);
		data = data.replace("{{ content }}", "" + builder.toString());
		data = data.replace("{{ link }}", "");
		data = data.replace("{{ header_background }}",
				colors[new Random().nextInt(colors.length)]);

		webView = (WebView) findViewById(R.id.webView);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// WebView progress runs 0–100 and is scaled to the 0–10000 range that
				// Activity.setProgress expects, so 50 becomes 5000.
				setProgress(progress * 1000);
			}
		});

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollbarFadingEnabled(false);

		// Links clicked in the page open inside this WebView rather than in another app.
		webView.setWebViewClient(new MyOwnWebViewClient());
		loadUrl(data);
	}

	
	private void loadUrl(String data) {
		// With a null base URL the page has no origin of its own, so the image tags must use
		// absolute URLs as built above.
		webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
	}
	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// WebView.onPause is reached by reflection, and every failure is swallowed, so pausing the
		// activity never fails because of it.
		try {
			Class.forName("android.webkit.WebView")
					.getMethod("onPause", (Class[]) null)
					.invoke(webView, (Object[]) null);

		} catch (ClassNotFoundException cnfe) {

		} catch (NoSuchMethodException nsme) {

		} catch (InvocationTargetException ite) {

		} catch (IllegalAccessException iae) {

		}
	}


	public class MyOwnWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	@Override
	public void onClick(View v) {
	}
	
	
	
}
