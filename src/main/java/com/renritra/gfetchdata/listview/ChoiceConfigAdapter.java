/*
 * Shows ChoiceConfigItem entries as rows holding a command info text and a description text.
 * Clicks on the description are forwarded to the MyCallback given at construction. getView stores
 * the row position as the description view's tag, so the callback can read that tag from the
 * clicked view to find its item. Each getView call also appends the row's holder to holderList,
 * which getHolderList returns.
 */
package com.renritra.gfetchdata.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renritra.gfetchdata.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceConfigAdapter extends BaseAdapter implements View.OnClickListener {

	private List<ChoiceConfigItem> list;
	private MyCallback mcallBack;
	private List<ViewHolder> holderList=new ArrayList<ChoiceConfigAdapter.ViewHolder>();

	public ChoiceConfigAdapter(List<ChoiceConfigItem> list,MyCallback mcallBack) {
		this.list = list;
		this.mcallBack=mcallBack;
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
		// The id is the position itself, so it changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.choice_conf_list_items, null);
			holder = new ViewHolder();
			holder.commandinfo=(TextView) convertView.findViewById(R.id.tv_command_info);
			holder.commanddesc=(TextView) convertView.findViewById(R.id.tv_command_desc);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ChoiceConfigItem choiceConfigItem = list.get(position);
		holder.commandinfo.setText(choiceConfigItem.commandinfo);
		holder.commanddesc.setText(choiceConfigItem.commanddesc);
		holder.commanddesc.setTag(position);
		// The adapter is the listener for every row, and onClick passes the clicked view straight
		// to mcallBack.
		holder.commanddesc.setOnClickListener(this);
		// A recycled row's holder is appended again each time it is rebound, so holderList can
		// hold the same holder more than once and grows with every call.
		holderList.add(holder);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		mcallBack.click(v);
	}
	
	public List<ViewHolder> getHolderList() {
		return holderList;
	}
	
	public static interface MyCallback{
		public void click(View v);
	}
	
	public static class ViewHolder{
		public TextView commandinfo;//配置信息
		public TextView commanddesc;//描述
	}
	
	
}
