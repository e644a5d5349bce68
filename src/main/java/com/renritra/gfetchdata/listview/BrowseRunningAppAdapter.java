/*
 * Adapts a list of RunningAppInfo entries to list-view rows, one row per entry. The constructor
 * keeps a reference to the caller's list, so getCount and getItem follow whatever that list holds.
 * getView inflates a row only when no recycled view is passed in. It caches the row's child views
 * in a ViewHolder stored as the view's tag. It then fills the label, size, icon, package name and
 * process text from the entry at that position.
 */
package com.renritra.gfetchdata.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renritra.gfetchdata.R;
import com.renritra.gfetchdata.util.RunningAppInfo;

import java.util.List;

public class BrowseRunningAppAdapter extends BaseAdapter {

	private List<RunningAppInfo> mlistAppInfo = null;
	Context context;
	LayoutInflater infater = null;

	public BrowseRunningAppAdapter(Context context,
			List<RunningAppInfo> apps) {
		infater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		mlistAppInfo = apps;
	}

	@Override
	public int getCount() {
		return mlistAppInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mlistAppInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup arg2) {
		ViewHolder holder;
		// A null convertview means no recycled row is available; a recycled row already carries
		// its ViewHolder as the tag set below.
		if (convertview == null) {
			convertview = infater.inflate(R.layout.apk_listview_item, null);

			holder = new ViewHolder();

			holder.iconImageView = (ImageView) convertview
					.findViewById(R.id.app_tup);
			holder.nameTextView = (TextView) convertview
					.findViewById(R.id.app_name);
			holder.sizeTextView = (TextView) convertview
					.findViewById(R.id.app_size);
			holder.app_packageName = (TextView) convertview
					.findViewById(R.id.app_packageName);
			holder.tvProcessId = (TextView) convertview.findViewById(R.id.pro_id);
			holder.tvProcessName = (TextView) convertview.findViewById(R.id.pro_name);

			// Storing the holder as the tag lets later calls for this recycled view skip the
			// findViewById lookups.
			convertview.setTag(holder);
		} else {
			holder = (ViewHolder) convertview.getTag();
		}
		RunningAppInfo appinfo = (RunningAppInfo) getItem(position);

		holder.nameTextView.setText(appinfo.getAppLabel());
		holder.sizeTextView.setText(appinfo.getAppSize());
		holder.iconImageView.setImageDrawable(appinfo.getAppIcon());
		holder.app_packageName.setText( appinfo.getPkgName());
		// One "name(pid)" line per process of the app, if known
		StringBuffer sb = new StringBuffer();
		// A null or empty list leaves sb empty.
		if(appinfo.getAppInfos() != null){
			for(int i=0 ;i<appinfo.getAppInfos().size();i++){
				sb.append(appinfo.getAppInfos().get(i).processName+"("+appinfo.getAppInfos().get(i).pid+")\n");
			}
		}
		
		// With no per-process lines, the row shows the app's single process name and pid instead,
		// e.g. process "com.a" with pid 123 shows as "com.a(123)".
		if(sb.length()!=0){
			holder.tvProcessName.setText(sb.toString());
		}else{
			holder.tvProcessName.setText(appinfo.getProcessName()+"("+appinfo.getPid()+")");
		}
		
		return convertview;
	}

	class ViewHolder {
		ImageView iconImageView;
		TextView nameTextView;
		TextView sizeTextView;
		TextView app_packageName;
		TextView tvProcessId ;
		TextView tvProcessName;
	}

}
