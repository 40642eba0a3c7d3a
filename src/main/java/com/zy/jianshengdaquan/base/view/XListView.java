/*
 * Turns vertical drags at the ends of the list into refresh and load-more requests. onTouchEvent
 * grows the header's height while position 0 is on screen, or the footer's bottom padding while
 * the last position is. On release it compares them with the thresholds fixed in initView to
 * decide whether to start. The listener hears onRefresh or onLoadMore, and the owner must end each
 * with stopRefresh or stopLoadMore, since refreshing and loadingMore block a second start until
 * then.
 */
package com.zy.jianshengdaquan.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zy.jianshengdaquan.R;

/**
 * A ListView with a pull-to-refresh header and a load-more footer. Positions 0 and 1 are the
 * header and a BlankView; the footer follows the rows.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	/** A drag moves the header or footer by this fraction of the finger's way. */
	private static final float DRAG_RATE = 1.8f;

	private IXListViewListener listener;
	/**
	 * -1 means there is no earlier point, so the first move after it counts as a zero step.
	 */
	private float lastY = -1;
	/**
	 * True once the header or footer consumed a move; read on release.
	 */
	private boolean pulling;

	private View headerContent;
	private View headerArrow;
	private View headerProgress;
	private TextView headerHint;
	/**
	 * Height the header must exceed to refresh, and the height it holds while refreshing.
	 */
	private int headerHeight;
	private boolean pullRefreshEnable = true;
	private boolean refreshing;

	private View footerContent;
	private View footerProgress;
	private TextView footerHint;
	/**
	 * Current bottom padding of the footer, 0 at rest.
	 */
	private int footerPull;
	private int pullLoadHeight;
	private boolean pullLoadEnable = true;
	private boolean loadingMore;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		float density = getResources().getDisplayMetrics().density;
		// 60 dp and 50 dp in pixels; at density 2 these are 120 and 100.
		headerHeight = (int) (60 * density);
		pullLoadHeight = (int) (50 * density);
		LayoutInflater inflater = LayoutInflater.from(context);

		View header = inflater.inflate(R.layout.xlistview_header, this, false);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerArrow = header.findViewById(R.id.xlistview_header_arrow);
		headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		// Starts collapsed so only the BlankView sits above the rows.
		setHeaderHeight(0);
		addHeaderView(header, null, false);
		addHeaderView(new BlankView(context));

		View footer = inflater.inflate(R.layout.xlistview_footer, this, false);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		// Does nothing unless a refresh is running, so an extra call has no effect.
		if (refreshing) {
			refreshing = false;
			headerArrow.setVisibility(View.VISIBLE);
			headerProgress.setVisibility(View.GONE);
			headerHint.setText(R.string.xlistview_header_hint_normal);
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footerProgress.setVisibility(View.GONE);
			footerHint.setVisibility(View.VISIBLE);
			footerHint.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	private void startLoadMore() {
		if (!pullLoadEnable || loadingMore) {
			return;
		}
		loadingMore = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setVisibility(View.GONE);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private int getHeaderHeight() {
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerContent.getLayoutParams();
		// Clamped so an upward drag can shrink the header to zero but not below.
		params.height = Math.max(0, height);
		headerContent.setLayoutParams(params);
	}

	private void setFooterPull(int pull) {
		footerPull = Math.max(0, pull);
		footerContent.setPadding(0, 0, 0, footerPull);
		// Shows the ready hint once the padding exceeds pullLoadHeight.
		footerHint.setText(footerPull > pullLoadHeight ? R.string.xlistview_footer_hint_ready
				: R.string.xlistview_footer_hint_normal);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = lastY == -1 ? 0 : ev.getY() - lastY;
			lastY = ev.getY();
			// The header takes the move only at the top, and only if it is already open or the
			// finger goes down, so an upward drag first closes an open header before the list
			// scrolls.
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				pulling = true;
				// Dividing by DRAG_RATE slows the header: a 90 px move adds 90 / 1.8 = 50 px.
				setHeaderHeight((int) (getHeaderHeight() + deltaY / DRAG_RATE));
				headerHint.setText(getHeaderHeight() > headerHeight ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
				// Keeps position 0 at the top while the header grows.
				setSelection(0);
				// Returning without calling super stops the ListView from scrolling on this move.
				return true;
			}
			if (pullLoadEnable && !loadingMore && getLastVisiblePosition() == getCount() - 1
					&& (footerPull > 0 || deltaY < 0)) {
				pulling = true;
				// Moving up gives a negative deltaY, so the padding grows: a deltaY of -90 adds 50
				// px.
				setFooterPull((int) (footerPull - deltaY / DRAG_RATE));
				return true;
			}
			break;
		// Every action except down and move ends the gesture; up and cancel are the usual ones.
		default:
			lastY = -1;
			if (getHeaderHeight() > 0 && !refreshing) {
				// Past headerHeight the header starts a refresh and holds at that height;
				// otherwise it snaps closed.
				if (getHeaderHeight() > headerHeight) {
					refreshing = true;
					headerArrow.setVisibility(View.INVISIBLE);
					headerProgress.setVisibility(View.VISIBLE);
					headerHint.setText(R.string.xlistview_header_hint_loading);
					setHeaderHeight(headerHeight);
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			}
			if (footerPull > 0) {
				// Read before setFooterPull(0) resets footerPull.
				boolean load = footerPull > pullLoadHeight;
				setFooterPull(0);
				if (load) {
					startLoadMore();
				}
			}
			if (pulling) {
				// The list saw no move, so it must not take the release as a tap on a row.
				ev.setAction(MotionEvent.ACTION_CANCEL);
				pulling = false;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
