/*
 * Binds each DataListRow to an inflated list row view, showing its name text, time text and image
 * resource, with the background alternating by position. The adapter keeps the same list it passes
 * to ArrayAdapter, so getItem and the direct list lookups by position read the same rows.
 */
package net.meltero;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class DataListAdapter extends ArrayAdapter<DataListRow>
{
	private LayoutInflater layoutInflater;
	/**
	 * Same list object handed to super; getView indexes it by position, so it has to stay in step
	 * with what getItem returns.
	 */
	private List<DataListRow> listDataListRow;
	
	public DataListAdapter(Context context, List<DataListRow> objects) {
		super(context, 0, objects);
		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listDataListRow = objects;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d("DataListAdapter.java", "getView : position = " + position);

		// 特定の行(position)のデータを得る
		DataListRow item = getItem(position);

		// convertViewは使い回しされている可能性があるのでnullの時だけ新しく作る
		if (null == convertView) {
			// A null root means layout parameters on the row layout's root element are not applied
			// to the inflated view.
			convertView = layoutInflater.inflate(R.layout.listrow, null);
		}

		//偶数と奇数で背景色を変更
		if((position % 2) == 1)
		{
			// Both branches set a color because a recycled view keeps the background of the row it
			// showed before; position 3 gets the tinted color, position 4 plain white.
			convertView.setBackgroundColor(0xffded9d5);
		}
		else
		{
			convertView.setBackgroundColor(0xffffffff);
		}

		
		if(item != null) {
			
			TextView textView_wineName = (TextView)convertView.findViewById(R.id.textView_wineName);
			TextView textView_readTime = (TextView)convertView.findViewById(R.id.textView_readTime);
			ImageView imageView_indicator = (ImageView)convertView.findViewById(R.id.imageView_indicator);
			
			textView_wineName.setText(listDataListRow.get(position).getWineName());
			textView_wineName.setSingleLine();
			textView_wineName.setEllipsize(TextUtils.TruncateAt.END);
			textView_readTime.setText(listDataListRow.get(position).getReadTime());
			imageView_indicator.setImageResource(listDataListRow.get(position).getImageResource());
		}

		return convertView;
	}
}
