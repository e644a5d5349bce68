/*
 * Lets the user browse the directory tree under /mnt in a ListView and import a .lic file, whose
 * key=value lines are parsed into the shared Constant data object before HAS_FIND_USBFILE is sent
 * to the handler supplied through setHandler. filesOrder holds the absolute paths shown in the
 * list, and currentPath holds the directory that a tv_pre click reopens; item clicks and tv_pre
 * clicks always update both together. A broadcast receiver registered on the application context
 * keeps isMounted current and is unregistered in onDestroy. initData needs sd_list, so it must run
 * after onCreateView.
 */
package com.renritra.gfetchdata.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renritra.gfetchdata.MainActivity;
import com.renritra.gfetchdata.R;
import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.apache.log4j.Logger;

public class UsbCatalogFragment extends Fragment implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	private ListView sd_list;

	/**
	 * Absolute paths in the same order as the adapter, so onItemClick can index it by the clicked
	 * position; it must be replaced whenever the adapter contents change.
	 */
	private ArrayList<String> filesOrder;
	/**
	 * Listing of the directory opened last; after onItemClick it is the same list object as
	 * filesOrder.
	 */
	private ArrayList<String> filesOrder2;

	private ArrayAdapter<String> arrayAdapter;

	private String sdCardPath = null;

	private TextView tv_pre;

	/**
	 * Parent of the directory being shown, or null after initData; onClick lists this path to step
	 * up one level.
	 */
	private String currentPath;

	/**
	 * Supplied from outside through setHandler and used only to send
	 * MenuFragment.HAS_FIND_USBFILE.
	 */
	private Handler handler;

	private String usbPath;
	private MenuFragment menuFragment;

	private Logger log = Logger.getLogger(UsbCatalogFragment.class);
	private BroadcastReceiver broadcastReceiver;
	/**
	 * Set here from /proc/mounts and later by the broadcast receiver; exposed through isMount.
	 */
	private boolean isMounted;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sdcardcatalog_fragment, container,
				false);
		sd_list = (ListView) view.findViewById(R.id.sd_list);
		tv_pre = (TextView) view.findViewById(R.id.tv_pre);
		tv_pre.setOnClickListener(this);
		sd_list.setOnItemClickListener(this);
		// isMountedUsb does a substring match, so any line of /proc/mounts that contains "/mnt"
		// sets isMounted to true.
		usbPath = "/mnt";
		if (isMountedUsb(usbPath)) {
			isMounted = true;
		} else {
			isMounted = false;
		}
		// Keeps a second onCreateView on the same instance from registering another receiver.
		if (broadcastReceiver == null) {
			registBroadCast();
		}
		return view;
	}
	
	
	
	public boolean isMount() {
		return isMounted;
	}



	private void registBroadCast() {
		// Any delivered action other than unmount or eject counts as mounted, so a MEDIA_MOUNTED
		// broadcast sets isMounted to true.
		broadcastReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				
				if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED) || action.equals(Intent.ACTION_MEDIA_EJECT)) {
					handler.sendEmptyMessage(MenuFragment.HAS_FIND_USBFILE);
					isMounted = false;
				} else {
					isMounted = true;
				}
			}
		};

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(android.content.Intent.ACTION_MEDIA_EJECT);
		intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		// Media intents carry the volume as a file: URI, and a filter without this scheme would
		// not match them.
		intentFilter.addDataScheme("file");
		// Registered on the application context rather than the activity, so onDestroy unregisters
		// it on that same context.
		GabelApplication.getInstance().registerReceiver(broadcastReceiver,intentFilter);
	}




	


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs after onCreateView has set sd_list, which initData fills with the /mnt listing.
		initData();
		super.onActivityCreated(savedInstanceState);
	}

	public void initData() {
		usbPath = "/mnt";
		currentPath = null;
		System.out.println("usbPath" + usbPath);
		filesOrder = getFilesOrder(usbPath);
		// Reuses the existing adapter so that calling initData again only swaps its contents back
		// to the /mnt listing.
		if (arrayAdapter != null) {
			arrayAdapter.clear();
		} else {
			arrayAdapter = new ArrayAdapter<String>(
					GabelApplication.getInstance(), R.layout.prf_item);
		}
		arrayAdapter.addAll(filesOrder);
		sd_list.setAdapter(arrayAdapter);
	}

	/**
	 * Calls StorageManager.getVolumePaths through reflection and returns the first path that
	 * contains "usb", for example "/mnt/usb_storage" from ["/storage/emulated/0",
	 * "/mnt/usb_storage"]. If there is no match or any exception occurs, it returns "".
	 */
	public String getUsbPath() {
		String[] path = null;
		String sPath ="";
		
		StorageManager mStorageManager = (StorageManager) GabelApplication.getInstance().getSystemService(Context.STORAGE_SERVICE);
		
		try {
			Method getVolumePathsMethod = StorageManager.class.getMethod("getVolumePaths");
			getVolumePathsMethod.setAccessible(true); //方法的私有访问限制解除
			
			try {
				path = (String[]) getVolumePathsMethod.invoke(mStorageManager);
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			for (int i = 0; i < path.length; i++) {
				System.out.println("path----> " + path[i] + "\n");
				if (path[i].contains("usb")) {
					sPath = path[i];
					break;
				} 
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return sPath;
	}

	/**
	 * Reads /proc/mounts line by line and stops at the first line that contains mount_point; if
	 * the read fails, the stack trace is printed and the method returns false.
	 */
	public static boolean isMountedUsb(String mount_point) {
	    boolean mount = false;
	    String mount_file = "/proc/mounts";
	    BufferedReader bufferedReader= null;
	    try {
	        bufferedReader = new BufferedReader(new FileReader(mount_file));
	        String line;
	        while ((line = bufferedReader.readLine()) != null) {
	            if (line.contains(mount_point)) {
	                mount = true;
	                break;
	            }
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    } finally {
	        if (bufferedReader != null) {
	            try {
	                bufferedReader.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	    }
	    return mount;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is valid for filesOrder because the adapter was filled from that same list.
		String item = filesOrder.get(position);
		final File file = new File(item);
		if (file.isDirectory()) {
			filesOrder2 = getFilesOrder(file.getAbsolutePath());
			arrayAdapter.clear();
			arrayAdapter.addAll(filesOrder2);
			sd_list.setSelected(false);
			arrayAdapter.notifyDataSetChanged();
			// Opening /mnt/usb/a sets currentPath to /mnt/usb, so the next tv_pre click lists the
			// directory that contains the one just opened.
			currentPath = file.getParent();
			filesOrder = filesOrder2;
		} else if (file.isFile()) {
			if (file.getName().endsWith(".lic")) {
				// The .lic file is parsed on a new thread, which keeps the file reading off the UI
				// thread.
				new Thread(new Runnable() {

					@Override
					public void run() {
						ReadNetConfig(file);
					}
				}).start();
			} else {
				Toast.makeText(GabelApplication.getInstance(), "请选择lic文件",
						Toast.LENGTH_SHORT).show();
			}

		}

	}

	/** 读取网络配置文件 */
	@SuppressLint("SdCardPath")
	protected void ReadNetConfig(File file) {
		// Reads the file as GB2312 text and collects every line of the form name=value with a
		// non-empty value into a map. It then copies LDomainName, LPort, KEY, MAC and ProjectName
		// into Constant's data and ignores all other keys. Output that shows the KEY line or value
		// is masked with asterisks.
		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader bufferedReader = null;
		if (file.isDirectory()) { // 目录不读取
			log.info("The File doesn't not exist.");
		} else {
			try {
				fis = new FileInputStream(file);// 文件输入流，读取文件
				if (fis != null) {
					isr = new InputStreamReader(fis, "GB2312");// 将文件输入流转换为输入流读取器
					bufferedReader = new BufferedReader(isr);
					String line = "";
					// A key that appears more than once keeps the value from its last line.
					Map<String, String> map = new HashMap<String, String>();
					while ((line = bufferedReader.readLine()) != null) {
						System.out.println("line=" + (line.startsWith("KEY") ? "KEY=***" : line));
						// Re-encodes the line with the platform default charset and decodes those
						// bytes as UTF-8.
						byte[] decode = line.getBytes();
						String decodeString = EncodingUtils.getString(decode,"utf-8");
						String[] split = null;
						if (decodeString.contains("=")) {
							// "LPort=8080" gives LPort to 8080; "A=b=c" keeps "b=c"; "KEY=" is
							// dropped. Keys are not trimmed, so "LPort =1" matches nothing.
							split = decodeString.split("=", 2);
							if (split.length > 1 && split[1].length() > 0) {
								if (split != null) {
									map.put(split[0], split[1]);
								}
							}
						}
					}
					Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
					while (iterator.hasNext()) {
						Map.Entry<String, String> next = iterator.next();
						String key = next.getKey();
						String value = next.getValue();
						System.out.println("key=" + key + " value=" + (key.equals("KEY") ? "***" : value));
						if (key.equals("LDomainName")) {
							Constant.getConstant().getData().setDomainName(value);
							System.out.println("LDomainName--->" + value);
						} else if (key.equals("LPort")) {
							Constant.getConstant().getData().setPortS(value);
							System.out.println("LPort--->" + value);
						} else if (key.equals("KEY")) {
							Constant.getConstant().getData().setKeyS(value);
							System.out.println("KEY--->***");
						} else if (key.equals("MAC")) {
							Constant.getConstant().getData().setMacS(value);
							System.out.println("MAC--->" + value);
						} else if (key.equals("ProjectName")) {
							Constant.getConstant().getData().setProject_name(value);
							System.out.println("ProjectName--->" + value);
						}
					}
					// With no handler set, it asks MainActivity's menu fragment to showFragment(8)
					// before sending the message; this still runs on the worker thread started by
					// onItemClick.
					if (handler == null) {
						MainActivity activity = (MainActivity) getActivity();
						MenuFragment fragment = activity.getMenuFragment();
						fragment.showFragment(8);
					}
					// Sent only after all recognized keys have been stored, so whoever receives it
					// can read the new values.
					handler.sendEmptyMessage(MenuFragment.HAS_FIND_USBFILE);
				}
			} catch (FileNotFoundException e) {
				log.info("The File doesn't not exist.");
			} catch (IOException e) {
				log.info(e.getMessage());
			} finally {
				// Readers are closed in the reverse order of opening, and each close has its own
				// catch so a failure does not skip the others.
				if (bufferedReader != null) {
					try {
						bufferedReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (isr != null) {
					try {
						isr.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/** 获取文件排序 */
	public static ArrayList<String> getFilesOrder(String path) {
		ArrayList<String> filesList = new ArrayList<String>();
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				if (files != null) {
	
					for (int i = 0; i < files.length; i++) {
						// Bubble sort: each pass moves the largest remaining name to the end, so
						// the last i entries are already in place.
						for (int j = 0; j < files.length - i - 1; j++) {
							String name0 = files[j].getName();
							String name1 = files[j + 1].getName();
							if (name0.compareTo(name1) > 0) {
								File temp = files[j];
								files[j] = files[j + 1];
								files[j + 1] = temp;
							}
						}
					}
	
					for (int i = 0; i < files.length; i++) {
						filesList.add(files[i].getAbsolutePath());
					}
				}
			}
		}
		return filesList;
	}

	/** 获取SD卡路径 */
	public static String getSDCardPath() {
		// Returns the external storage path only when its state is MEDIA_MOUNTED, otherwise null.
		String sdCardPath = null;
		boolean exist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (exist) {
			File externalStorageDirectory = Environment
					.getExternalStorageDirectory();
			sdCardPath = externalStorageDirectory.getPath();
		}
		return sdCardPath;
	}

	@Override
	public void onClick(View v) {
		if (filesOrder.size() > 0) {
			File f = new File(filesOrder.get(0));
			if (f.getParent().equals(usbPath)) {
				if (handler == null) {
					MainActivity activity = (MainActivity) getActivity();
					MenuFragment fragment = activity.getMenuFragment();
					fragment.showFragment(8);
				}
				handler.sendEmptyMessage(MenuFragment.HAS_FIND_USBFILE);
				// Only filesOrder is reset here; the adapter still shows the /mnt listing it
				// already had.
				filesOrder = getFilesOrder(usbPath);
			} else {
				File file = new File(currentPath);
				ArrayList<String> filesOrder3 = getFilesOrder(currentPath);
				arrayAdapter.clear();
				arrayAdapter.addAll(filesOrder3);
				sd_list.setAdapter(arrayAdapter);
				filesOrder = filesOrder3;
				currentPath = file.getParent();
			}
		} else {
			// An empty listing gives no entry to take a parent from, so a null or empty
			// currentPath is treated as the top level.
			if (TextUtils.isEmpty(currentPath)) {
				if (handler == null) {
					MainActivity activity = (MainActivity) getActivity();
					MenuFragment fragment = activity.getMenuFragment();
					fragment.showFragment(8);
				}
				handler.sendEmptyMessage(MenuFragment.HAS_FIND_USBFILE);
			} else {
				File file = new File(currentPath);
				ArrayList<String> filesOrder3 = getFilesOrder(currentPath);
				arrayAdapter.clear();
				arrayAdapter.addAll(filesOrder3);
				sd_list.setAdapter(arrayAdapter);
				filesOrder = filesOrder3;
				currentPath = file.getParent();
			}
		}
	}
	@Override
	public void onDestroy() {
		// Releases the receiver that registBroadCast put on the application context, which would
		// otherwise outlive this fragment.
		GabelApplication.getInstance().unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
}
