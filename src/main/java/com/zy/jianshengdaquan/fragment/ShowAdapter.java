/*
 * Turns each ShowArray into a list row with a title and an image. The list reference is shared
 * with GirlFragment, which swaps it with setShowArrays and then calls notifyDataSetChanged. Rows
 * are reused through a ViewHolder kept in the view tag, and each image URL is put together from
 * the entry's first big image id and its item id.
 */
package com.zy.jianshengdaquan.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zy.jianshengdaquan.R;
import com.zy.jianshengdaquan.meise.ShowArray;
import com.zy.jianshengdaquan.meise.ShowItem;

import java.util.List;

public class ShowAdapter extends BaseAdapter {
	private List<ShowArray> showArrays;
	/**
	 * Scratch field overwritten at the start of every getView call; it only holds the row
	 * currently being bound.
	 */
	private ShowItem showItem;
	private LayoutInflater inflater;
	private Context context;
	private String url1="http://www.wumii.com/app/mobile/image/";
	private String url2=".tc_466,315?i=";

	/**
	 * Does not refresh the view itself; the caller must call notifyDataSetChanged afterwards.
	 */
	public void setShowArrays(List<ShowArray> showArrays) {
		this.showArrays = showArrays;
	}

	public ShowAdapter(Context context, List<ShowArray> showArrays) {
		this.context = context;
		this.showArrays = showArrays;
		inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return showArrays.size();
	}

	@Override
	public Object getItem(int position) {
		return showArrays.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as its id, so ids are not stable when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		showItem = showArrays.get(position).getItem();
		ViewHolder holder;
		// A new row is inflated only when no recycled view is offered; otherwise the holder stored
		// in its tag is reused.
		if (convertView == null) {
			holder=new ViewHolder();
			convertView = inflater.inflate(R.layout.show_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.showImage);
			holder.title = (TextView) convertView.findViewById(R.id.showTitle);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		// The item's metadata text, not its name, is shown as the row title.
		holder.title.setText(showItem.getMetadata());
		// url1 + first big image id + url2 + item id. Each row needs at least one big image id.
		String url=url1+showArrays.get(position).getObBigImageIds().get(0)+url2+showItem.getId();
		ImageLoader.getInstance().displayImage(url, holder.imageView);
		return convertView;
	}

	class ViewHolder{
		private TextView title;
		private ImageView imageView;
	}
}
