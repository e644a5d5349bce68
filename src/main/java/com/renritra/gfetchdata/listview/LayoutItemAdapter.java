package com.renritra.gfetchdata.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renritra.gfetchdata.R;

import java.util.ArrayList;

/**
 * 追加项排列列表：每行显示追加项名称和它的排列属性
 */
public class LayoutItemAdapter extends BaseAdapter {

	private ArrayList<AppendItems> list;

	public LayoutItemAdapter(ArrayList<AppendItems> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.layout_list_item, null);
			holder = new ViewHolder();
			holder.item = (TextView) convertView.findViewById(R.id.layout_tv_item);
			holder.property = (TextView) convertView.findViewById(R.id.layout_tv_property);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AppendItems appendItems = list.get(position);
		holder.item.setText(appendItems.item);
		holder.property.setText(appendItems.property);
		return convertView;
	}

	static class ViewHolder {
		TextView item;// 追加项
		TextView property;// 排列属性
	}
}
