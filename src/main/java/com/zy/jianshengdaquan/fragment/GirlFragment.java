/*
 * Shows a scrolling list of image items loaded from one of several feed URLs, with pull-to-refresh
 * and load-more. init sets up the views and sends the first request. getData picks a category URL
 * at random and records its category id, and getMore asks for the next page of that same category
 * using the page mark from the latest response. Both network callbacks post message 0 to the
 * handler, which replaces or appends showArrays depending on isLoadMore, rebinds the adapter, and
 * then stops the dialog and the list spinners. Tapping a data row opens GirlWebViewActivity with
 * that item's big image ids, id and name.
 */
package com.zy.jianshengdaquan.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zy.jianshengdaquan.MyApplication;
import com.zy.jianshengdaquan.R;
import com.zy.jianshengdaquan.activity.GirlWebViewActivity;
import com.zy.jianshengdaquan.base.BaseFragment;
import com.zy.jianshengdaquan.base.view.HeaderView;
import com.zy.jianshengdaquan.base.view.XListView;
import com.zy.jianshengdaquan.listviewanimations.swinginadapters.AnimationAdapter;
import com.zy.jianshengdaquan.meise.ShowArray;
import com.zy.jianshengdaquan.meise.ShowContent;
import com.zy.jianshengdaquan.meise.ShowItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GirlFragment extends BaseFragment implements XListView.IXListViewListener {
	private XListView xListView;
	private ProgressDialog dialog;
	private HeaderView headerView;
	/**
	 * Latest decoded response from either request; onLoadMore reads the next page mark from it and
	 * treats null as "nothing loaded yet".
	 */
	private ShowContent response;
	private List<ShowArray> showArrays = new ArrayList<ShowArray>();
	private String pageMark;
	/**
	 * Category id cut from the URL that getData chose, so getMore keeps paging the same category.
	 */
	private String cateId;
	private ShowAdapter showAdapter;
	/**
	 * Set before each request and read when its result arrives: true appends the page, false
	 * replaces the list.
	 */
	private boolean isLoadMore;
	/**
	 * The URLs differ only in the final obCateId value, which getData takes as the text after the
	 * last '='.
	 */
	public static String[] urls = {
			"http://www.wumii.com/app/mobile/auto/site/items?obSiteId=pV1vJP7c&ord=TIME_DESC&obCateId=muuV2QcN",
			"http://www.wumii.com/app/mobile/auto/site/items?obSiteId=pV1vJP7c&ord=TIME_DESC&obCateId=Xk6QUmv",
			"http://www.wumii.com/app/mobile/auto/site/items?obSiteId=pV1vJP7c&ord=TIME_DESC&obCateId=anrSePM",
			"http://www.wumii.com/app/mobile/auto/site/items?obSiteId=pV1vJP7c&ord=TIME_DESC&obCateId=fVfmd1lW",
			"http://www.wumii.com/app/mobile/auto/site/items?obSiteId=pV1vJP7c&ord=TIME_DESC&obCateId=kLhPVswJ" };
	/**
	 * Handler() with no Looper binds to the thread that creates the fragment, so list and adapter
	 * changes run there rather than in the network callback.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0: {
				if (isLoadMore) {
					if (showArrays.isEmpty()) {
						// The first page is taken as the response's own list object, and later
						// pages are added into that same object.
						showArrays = ((ShowContent) msg.obj).getReaderModule().getItemInfos();
					} else {
						List<ShowArray> lists = ((ShowContent) msg.obj).getReaderModule()
								.getItemInfos();
						showArrays.addAll(lists);
					}
				} else {
					// A refresh or first load drops every earlier page.
					showArrays = ((ShowContent) msg.obj).getReaderModule().getItemInfos();
				}
				// The adapter must receive the new list before the spinners stop, so the list is
				// already updated when they disappear.
				freshListView();
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				stopStatus();
			}
				break;

			}

		};
	};

	/**
	 * Loads a first page, which replaces the list, and scrolls to the top.
	 */
	public void loadFirstPageAndScrollToTop() {
		ListViewUtils.smoothScrollListViewToTop(xListView);
		isLoadMore = false;
		getData(handler, "");
	}

	/**
	 * Both spinners are stopped because either pull action may be running, and stopping one that
	 * is idle is harmless.
	 */
	private void stopStatus() {
		xListView.stopLoadMore();
		xListView.stopRefresh();
	}

	private void freshListView() {
		// The first result creates the adapter and wraps it in the card animation adapter, which
		// needs the list view before it is attached.
		if (showAdapter == null) {
			showAdapter = new ShowAdapter(getActivity(), showArrays);
			AnimationAdapter animationAdapter = new CardsAnimationAdapter(
					showAdapter);
			animationAdapter.setListView(xListView);
			xListView.setAdapter(animationAdapter);
		} else {
			// The handler may have assigned a new list object, so the adapter's reference is
			// replaced before notifying.
			showAdapter.setShowArrays(showArrays);
		}
		showAdapter.notifyDataSetChanged();
	}

	@Override
	public void init() {
		// Keeps this fragment instance, with its list and response, across activity re-creation.
		setRetainInstance(true);
		xListView = (XListView) currentView.findViewById(R.id.mylistview);
		headerView = (HeaderView) currentView.findViewById(R.id.headerView);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(this);
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("加载中....");
		getData(handler, "");
		// The progress dialog is closed either by the handler on success or by getData's error
		// listener.
		dialog.show();
		headerView.title.setText("美女热图");
		headerView.set.setVisibility(View.INVISIBLE);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// positions 0 and 1 are not data rows
				switch (position) {
				case 0:
					break;
				case 1:
					break;
				default:
					// Two header positions come before the data, so position 2 maps to index 0.
					ShowItem showItem= showArrays.get(position - 2).getItem();
					Intent intent = new Intent();
					intent.setClass(getActivity(), GirlWebViewActivity.class);
					intent.putStringArrayListExtra("picIds", (ArrayList<String>) showArrays.get(position-2).getObBigImageIds());
					intent.putExtra("hostId",showItem.getId());
					intent.putExtra("arttitle", showItem.getName());
					startActivity(intent);
					break;
				}
			}
		});
	}

	@Override
	public View createView() {
		View view = inflater.inflate(R.layout.fragment_news, container, false);
		return view;
	}

	/**
	 * Picks a URL with nextInt(urls.length), giving an index from 0 to 4 for the five URLs.
	 */
	private void getData(final Handler handler, String time) {
		Random random = new Random();
		String url = urls[random.nextInt(urls.length)];
		// For a URL ending in "obCateId=abc", cateId becomes "abc".
		cateId = url.substring(url.lastIndexOf('=') + 1);
		MyApplication.volleyHttpClient.get(url, ShowContent.class,
				new Response.Listener() {

					@Override
					public void onResponse(Object obj) {
						Message message = new Message();
						response = (ShowContent) obj;
						message.obj = response;
						message.what = 0;
						handler.sendMessage(message);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On failure the list keeps its current rows; only the dialog and spinners
						// are stopped.
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
						stopStatus();
					}
				});
	}

	/**
	 * Requests the page named by pageMark from the feed of the latest first page. The result goes
	 * through the same handler message as getData.
	 */
	public void getMore() {
		// Same site and category as the last getData, with pageMark added as a query parameter.
		String url = "http://www.wumii.com/app/mobile/auto/site/items?obSiteId=pV1vJP7c&pageMark="
				+ pageMark + "&ord=TIME_DESC&obCateId=" + cateId;
		MyApplication.volleyHttpClient.get(url, ShowContent.class,
				new Response.Listener() {

					@Override
					public void onResponse(Object obj) {
						Message message = new Message();
						response = (ShowContent) obj;
						message.obj = response;
						message.what = 0;
						handler.sendMessage(message);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// No dialog is shown for load-more, so an error only stops the spinners.
						stopStatus();
					}
				});
	}

	@Override
	public void onRefresh() {
		// A refresh picks a new random category and replaces the list.
		getData(handler, "");
		isLoadMore = false;
	}

	@Override
	public void onLoadMore() {
		// Reads the token from the latest response; before one has come there is nothing to add to.
		if (response == null) {
			stopStatus();
			return;
		}
		isLoadMore = true;
		// response is overwritten by each successful reply, so every load-more continues from the
		// newest page.
		pageMark = response.getReaderModule().getNextPageMark();
		getMore();
	}
}
