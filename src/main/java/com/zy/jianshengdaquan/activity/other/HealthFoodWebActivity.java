/*
 * Shows one food article, passed in the launching intent as a FoodEntity, inside a WebView. It
 * fills the placeholders of the bundled news.html asset and loads the result with the asset folder
 * as base URL. initView also requests an interstitial ad and shows it as soon as its listener
 * reports that it loaded. findViewById in initView only finds the WebView once the layout from
 * setLayout is in place.
 */
package com.zy.jianshengdaquan.activity.other;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;
import com.zy.jianshengdaquan.R;
import com.zy.jianshengdaquan.base.swipeback.BaseBackActivity;
import com.zy.jianshengdaquan.entity.FoodEntity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Random;

/**
 * 健康文章
 */
public class HealthFoodWebActivity extends BaseBackActivity {

	private WebView webView;
	/**
	 * Header background colours. One is picked at random for each page shown.
	 */
	private String[] colors = { "#2d7ee6", "#9b2b39", "#844f97", "#f28f27",
			"#96c600" };
	private InterstitialAd mInterstitial;
	private FoodEntity entity;

	@Override
	public void setLayout() {
		setContentView(R.layout.health_detail);
		// headId is an inherited field. It names the header view inside the layout set just above.
		headId = R.id.headerView;

	}

	@Override
	public void initView() {
		// The intent must carry a Parcelable FoodEntity under "data". Without it, entity is null
		// and getName throws.
		entity = getIntent().getParcelableExtra("data");
		title = entity.getName();

		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		MobclickAgent.getConfigParams(this, "adposter");
		mInterstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The ad is shown as soon as it arrives. isLoaded re-checks the state before show
				// is called.
				if (mInterstitial.isLoaded()) {
					mInterstitial.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				Log.e("Error", "Ad Failed to Load");
			}
		});

		MobclickAgent.updateOnlineConfig(this);

		// Loading is asynchronous and its result reaches the listener, which is why the listener
		// is attached before loadAd.
		mInterstitial.loadAd(new AdRequest.Builder().build());

		// The template's HTML text. It is null if the asset cannot be read, and then no
		// placeholders are replaced.
		String html = getFromAssets("news.html");

		if (html != null) {
			// 随机数
			int random = new Random().nextInt(colors.length);
			html = html.replace("{{ header_background }}", colors[random]);
			html = html.replace("{{ title }}", entity.getName());
			// String.replace swaps every occurrence of a placeholder. If getTip or getContent
			// returns null, the page shows the text "null".
			html = html.replace("{{ content }}", entity.getTip()+"\n"+entity.getContent());
			// The source, time and link placeholders are blanked out.
			html = html.replace("{{ source }}", "");
			html = html.replace("{{ time }}", "");
			html = html.replace("{{ link }}", "");
		}

		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setAllowFileAccess(true);

		webView.getSettings().setJavaScriptEnabled(true);

		webView.setWebChromeClient(webChromeClient);

		// MyWebViewClient keeps link navigation inside this WebView.
		webView.setWebViewClient(new MyWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setLoadWithOverviewMode(true);
		// The last setWebChromeClient call wins, so this plain client replaces the one set above.
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		// The asset base URL lets relative paths in the template resolve against the assets
		// folder.
		webView.loadDataWithBaseURL("file:///android_asset/", html,
				"text/html", "utf-8", null);
	}

	WebChromeClient webChromeClient = new WebChromeClient();
	WebViewClient webViewClient = new WebViewClient();

	/**
	 * Returning true after loading the URL itself keeps every navigation in the same WebView
	 * instead of handing it to another app.
	 */
	public class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	/**
	 * When the full-screen view is a FrameLayout whose focused child is a VideoView, it detaches
	 * the video from the frame and starts it.
	 */
	public class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onShowCustomView(View view, final CustomViewCallback callback) {

			super.onShowCustomView(view, callback);
			if (view instanceof FrameLayout) {
				FrameLayout frame = (FrameLayout) view;
				if (frame.getFocusedChild() instanceof VideoView) {
					final VideoView video = (VideoView) frame.getFocusedChild();
					frame.removeView(video);
					video.start();
				}
			}
		}

	}

	/**
	 * Reads an asset as text line by line in the platform default charset. Lines are joined
	 * without separators, so "a\nb" becomes "ab". On any exception it prints the stack trace and
	 * returns null.
	 */
	public String getFromAssets(String fileName) {
		try {
			InputStreamReader inputReader = new InputStreamReader(
					getResources().getAssets().open(fileName));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			String Result = "";
			while ((line = bufReader.readLine()) != null)
				Result += line;
			bufReader.close();
			return Result;
		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}
	}
}
