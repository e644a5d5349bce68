package com.renritra.gfetchdata.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renritra.gfetchdata.MainActivity;
import com.renritra.gfetchdata.R;
import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;

import java.io.File;
import java.util.ArrayList;

/**
 * SD卡目录浏览
 */
public class SDCardCatalogFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener
{

	/**
	 * 数据列表视图
	 */
	private ListView sd_list;

	/**
	 * 返回上一层按钮
	 */
	private TextView tv_pre;

	/**
	 * 菜单UI
	 */
	private MenuFragment menuFragment;

	private ArrayList<String> filesOrder;
	private ArrayList<String> filesOrder2;

	/**
	 * 当前所在的路径SDCard
	 */
	private String currentPath;

	private ArrayAdapter<String> arrayAdapter;

	private Handler handler;

	private String sdCardPath;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.sdcardcatalog_fragment, container, false);
		sd_list = (ListView) view.findViewById(R.id.sd_list);
		tv_pre = (TextView) view.findViewById(R.id.tv_pre);
		tv_pre.setOnClickListener(this);
		sd_list.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// Runs before super because initData needs sd_list, which onCreateView has already
		// assigned by this point.
		initData();
		super.onActivityCreated(savedInstanceState);
	}

	public void initData()
	{
		currentPath = null;
		sdCardPath = getSDCardPath();
		System.out.println("sdCardPath" + sdCardPath);
		filesOrder = getFilesOrder(sdCardPath);
		if (arrayAdapter != null)
		{
			arrayAdapter.clear();
		} else
		{
			arrayAdapter = new ArrayAdapter<String>(GabelApplication.getInstance(), R.layout.prf_item);
		}
		arrayAdapter.addAll(filesOrder);
		sd_list.setAdapter(arrayAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// filesOrder holds the same paths, in the same order, as the adapter, so a list position
		// indexes it directly. Both must always be replaced together.
		String selectedPath = filesOrder.get(position);
		File file = new File(selectedPath);
		if (file.isDirectory())
		{
			filesOrder2 = getFilesOrder(file.getAbsolutePath());
			arrayAdapter.clear();
			arrayAdapter.addAll(filesOrder2);
			arrayAdapter.notifyDataSetChanged();
			// currentPath is kept one level above the directory being listed. Entering /sdcard/a/b
			// lists b's children and sets currentPath to /sdcard/a; going back then lists
			// /sdcard/a.
			currentPath = file.getParent();
			filesOrder = filesOrder2;
		} else if (file.isFile())
		{
			String absolutePath = file.getAbsolutePath();
			Message msg = new Message();
			msg.what = MenuFragment.HAS_FIND_PRF;
			msg.obj = absolutePath;
			if (handler == null)
			{
				MainActivity activity = (MainActivity) getActivity();
				activity.getMenuFragment().showFragment(7);
			}
			handler.sendMessage(msg);
		}
	}

	public void setHandler(Handler handler)
	{
		this.handler = handler;
	}

	/**
	 * Returns the absolute paths of the direct children, sorted by name. A null or empty path, a
	 * non-directory, or an unreadable directory (listFiles returns null) all give an empty list.
	 */
	public static ArrayList<String> getFilesOrder(String path)
	{
		ArrayList<String> filesList = new ArrayList<String>();
		if (!TextUtils.isEmpty(path))
		{
			File file = new File(path);
			if (file.isDirectory())
			{
				File[] files = file.listFiles();
				if (files != null)
				{
					int i, j;
					for (i = 0; i < files.length; i++)
					{
						// After pass i the largest i+1 names are already at the end, so the inner
						// loop stops short of them.
						for (j = 0; j < files.length - i - 1; j++)
						{
							// compareTo is case-sensitive, so "B" sorts before "a".
							if ((files[j].getName().compareTo(files[j + 1].getName())) > 0)
							{
								File temp;
								temp = files[j];
								files[j] = files[j + 1];
								files[j + 1] = temp;
							}
						}
					}
					for (i = 0; i < files.length; i++)
					{
						filesList.add(files[i].getAbsolutePath());
					}
				}
			}
		}
		return filesList;
	}

	/**
	 * Returns null when external storage is not mounted. getFilesOrder turns that into an empty
	 * list.
	 */
	public static String getSDCardPath()
	{
		String path = null;
		if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
		{
			File sdCard = Environment.getExternalStorageDirectory();
			path = sdCard.getPath();
		}
		return path;
	}

	@Override
	public void onClick(View v)
	{
		// The parent of the first entry shows which directory is on screen. At the storage root,
		// the back button sends the prf name to the handler instead of moving up.
		if (filesOrder.size() > 0)
		{
			File file = new File(filesOrder.get(0));
			if (file.getParent().equals(sdCardPath))
			{
				Message msg = new Message();
				msg.what = MenuFragment.HAS_FIND_PRF;
				msg.obj = Constant.getConstant().getData().getPrfName();
				if (handler == null)
				{
					MainActivity activity = (MainActivity) getActivity();
					activity.getMenuFragment().showFragment(7);
				}
				handler.sendMessage(msg);
				filesOrder = getFilesOrder(sdCardPath);
			} else
			{
				File currentDir = new File(currentPath);
				ArrayList<String> parentOrder = getFilesOrder(currentPath);
				arrayAdapter.clear();
				arrayAdapter.addAll(parentOrder);
				arrayAdapter.notifyDataSetChanged();
				filesOrder = parentOrder;
				currentPath = currentDir.getParent();
			}
		} else
		{
			// An empty directory has no entry to infer its location from, so this branch relies on
			// currentPath alone.
			if (currentPath == null)
			{
				return;
			}
			File currentDir = new File(currentPath);
			ArrayList<String> parentOrder = getFilesOrder(currentPath);
			arrayAdapter.clear();
			arrayAdapter.addAll(parentOrder);
			arrayAdapter.notifyDataSetChanged();
			filesOrder = parentOrder;
			currentPath = currentDir.getParent();
		}
	}
}
