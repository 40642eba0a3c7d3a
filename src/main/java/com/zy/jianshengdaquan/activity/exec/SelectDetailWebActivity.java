package com.zy.jianshengdaquan.activity.exec;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;
import com.zy.jianshengdaquan.R;
import com.zy.jianshengdaquan.base.swipeback.BaseBackActivity;
import com.zy.jianshengdaquan.db.DBManager;
import com.zy.jianshengdaquan.entity.ExecEntity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Random;

public class SelectDetailWebActivity extends BaseBackActivity{
	private WebView webView;
	private ImageView set;

	
	
	private ExecEntity entity;
	/**
	 * One of these colours is chosen at random for the page header.
	 */
	private String [] colors={"#2d7ee6","#9b2b39","#844f97","#f28f27","#96c600"};
	private InterstitialAd mInterstitial;
	
	WebChromeClient webChromeClient = new WebChromeClient();
	WebViewClient webViewClient = new WebViewClient();
	@Override
	public void setLayout() {
		setContentView(R.layout.activity_selectdetail);
		
		
		
		
	}
	
	@Override
	public void initView() {
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		MobclickAgent.getConfigParams(this, "adposter");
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
		
		
		findViewById(R.id.backll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		// The listener reads entity and set, which are assigned a few lines later; this works
		// because a click can only come after initView has returned. Duplicates are detected by
		// name only.
		findViewById(R.id.setadd).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(DBManager.getInstance(SelectDetailWebActivity.this).query(entity.getName()).size()>0){
					Toast.makeText(SelectDetailWebActivity.this, "已经收藏过了", Toast.LENGTH_SHORT).show();
				}else{
				Toast.makeText(SelectDetailWebActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
				set.setImageResource(R.drawable.star_select);
				DBManager.getInstance(SelectDetailWebActivity.this).add(entity);
				}
			}
		});
		
		
		set=(ImageView) findViewById(R.id.set);
		// The "data" extra is required, since entity.getName() is called straight after.
		entity=getIntent().getParcelableExtra("data");
		// The star's first state shows whether a record with this name is already stored.
		if(DBManager.getInstance(this).query(entity.getName()).size()>0){
		set.setImageResource(R.drawable.star_select);
		}else{
		set.setImageResource(R.drawable.star_unselect);
		}
		TextView textView=(TextView) findViewById(R.id.headertitle);
		textView.setText(entity.getName());
		
		// getFromAssets returns null on any read error; the replacements are then skipped.
		String websString=getFromAssets("tech.html");
		if(websString!=null){
			
			
			websString=websString.replace("{{ ready }}", entity.getReady());
			websString=websString.replace("{{ produ }}", entity.getProduce());
			websString=websString.replace("{{ video }}", entity.getVideourl()+".mp4");
			int random=new Random().nextInt(colors.length);
			websString=websString.replace("{{ header_background }}", colors[random]);
			websString=websString.replace("{{ title }}", entity.getName());
			// String.replace throws on a null replacement, so null or empty tips are replaced with
			// "" and the literal placeholder never shows.
			if(entity.getTips()!=null&&!entity.getTips().equalsIgnoreCase("")){
			websString=websString.replace("{{ tips }}", entity.getTips());
			}else{
			websString=websString.replace("{{ tips }}", "");
			}
		}
		webView = (WebView) findViewById(R.id.webView);
		
		
		
		// File access lets the page load the local files it refers to.
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setJavaScriptEnabled(true);
		
		
		webView.setWebChromeClient(webChromeClient);
		webView.setWebViewClient(new MyWebViewClient());

		webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        
        
        webView.loadDataWithBaseURL("file:///android_asset/", websString,
						"text/html", "utf-8", null);
		

	}
	
	/**
	 * Reads the whole asset, joining lines with no line breaks between them; any exception is
	 * printed and null returned.
	 */
	public String getFromAssets(String fileName){ 
        try { 
                InputStreamReader inputReader = new InputStreamReader( getResources().getAssets().open(fileName) ); 
                BufferedReader bufReader = new BufferedReader(inputReader); 
                String line=""; 
                String Result=""; 
                while((line = bufReader.readLine()) != null) 
                {
                	
                	Result += line;
                }
                bufReader.close();
                return Result; 
                
        } catch (Exception e) { 
                e.printStackTrace(); 
        }     
        return null; 
}
	/**
	 * Keeps navigation from links inside this WebView.
	 */
	public class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

	}

	public class MyWebChromeClient extends WebChromeClient {
		// 播放网络视频时全屏会被调用的方法
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			super.onShowCustomView(view, callback);
			// It acts only when the fullscreen view is a FrameLayout whose focused child is a
			// VideoView. It then takes the video out of the frame and starts it, and otherwise
			// leaves the default behaviour alone.
			if (view instanceof FrameLayout) {

				FrameLayout frame = (FrameLayout) view;
				if (frame.getFocusedChild() instanceof VideoView) {
					VideoView video = (VideoView) frame.getFocusedChild();
					frame.removeView(video);
					video.start();

				}
			}
		}


	}
}
