/*
 * Shows an editable form of network settings (domain name, port, key, MAC and a prf name) and
 * keeps the shared data object from Constant.getConstant().getData() in step with it. The form is
 * filled from LocalBakConfig.ini each time the fragment resumes and again when a local
 * "file_has_updated" broadcast arrives, while "empty_interface" clears it. Once onStart has
 * attached them, the TextWatchers copy every edit into the shared data, whether it was typed or
 * set by code. The three buttons either post a message to a Handler supplied by MenuFragment or,
 * when none was set, ask MainActivity's menu fragment to show screens 7, 8 or 9 directly.
 */
package com.renritra.gfetchdata.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.storage.StorageManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renritra.gfetchdata.MainActivity;
import com.renritra.gfetchdata.R;
import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Views are bound in onCreateView, listeners are attached in onStart and the config file is read
 * in onResume, so by the time the file is applied the watchers already exist.
 */
public class DomainPortFragment extends Fragment implements View.OnClickListener
{
    /**
     * All view references stay null until onCreateView runs; ReadTxtFile, RefreshNetBasicConfig,
     * onStart and the broadcast receiver use them without a null check, while setPRF checks prf
     * first.
     */
    private EditText                     domain_name;
    private EditText                     port;
    private EditText                     key;
    private EditText                     mac;
    private EditText                     prf;
    private Button                       btn_view;
    private Button                       btn_viewusb;
    private Button                       btn_instrument;
    
    /**
     * Public static handle to the "userInfo2" preferences, fetched again from the host activity on
     * every onStart; it is null until an instance of this fragment has started.
     */
    public static SharedPreferences      Preferences;
    
    private Logger                       log     = Logger.getLogger(DomainPortFragment.class);
    
    private Handler                      handler;
    private String                       usbPath;
    
    private static GabelApplication      myApplication;
    private LocalBroadcastManager        broadcastManager;
    /**
     * Application context captured once when the class is initialised, so GabelApplication must
     * already exist by then; the port warning toast uses it instead of the activity.
     */
    private static Context               vContext = GabelApplication.getInstance();
    
    /**
     * Registered with the in-process LocalBroadcastManager in onCreateView and removed in
     * onDestroy, so it only reacts to the two actions added in registerBoradcastReceiver.
     */
    BroadcastReceiver                    myBroadcastReceiver = new BroadcastReceiver()
                                                             {
                                                                 @Override
                                                                 public void onReceive(Context context, Intent intent)
                                                                 {
                                                                     String action = intent.getAction();
                                                                     
                                                                     // The filter admits only the two actions, so
                                                                     // getAction() is non-null here and exactly one
                                                                     // branch runs.
                                                                     if (action.equals("file_has_updated"))
                                                                     {
                                                                         // The config file has been rewritten elsewhere, so
                                                                         // the form and shared data are reloaded from it;
                                                                         // keys absent from the file leave their fields
                                                                         // unchanged.
                                                                         ReadTxtFile("/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini");
                                                                     }
                                                                     else if (action.equals("empty_interface"))
                                                                     {
                                                                         // Clearing through setText fires the field watchers,
                                                                         // which also write empty strings into the shared
                                                                         // data; the prf field and its stored value are left
                                                                         // as they were.
                                                                         domain_name.setText("");
                                                                         port.setText("");
                                                                         key.setText("");
                                                                         mac.setText("");
                                                                     }
                                                                 }
                                                             };
                                                             
    /**
     * This watcher and the four below copy the field's full text into the matching setter of the
     * shared data after every change, including changes made by setText from code.
     */
    private TextWatcher                  prfWatcher        = new TextWatcher()
                                                             {
                                                                 @Override
                                                                 public void afterTextChanged(Editable arg0)
                                                                 {
                                                                     
                                                                     String prfName = prf.getText().toString();
                                                                     
                                                                     Constant.getConstant().getData().setPrfName(prfName);
                                                                     
                                                                 }
                                                                 
                                                                 @Override
                                                                 public void beforeTextChanged(CharSequence s, int start, int count, int after)
                                                                 {
                                                                 }
                                                                 
                                                                 @Override
                                                                 public void onTextChanged(CharSequence s, int start, int before, int count)
                                                                 {
                                                                 }
                                                             };
    
    private TextWatcher                  macWatcher        = new TextWatcher()
                                                             {
                                                                 @Override
                                                                 public void afterTextChanged(Editable arg0)
                                                                 {
                                                                     
                                                                     String macS = mac.getText().toString();
                                                                     
                                                                     Constant.getConstant().getData().setMacS(macS);
                                                                     
                                                                 }
                                                                 
                                                                 @Override
                                                                 public void beforeTextChanged(CharSequence s, int start, int count, int after)
                                                                 {
                                                                 }
                                                                 
                                                                 @Override
                                                                 public void onTextChanged(CharSequence s, int start, int before, int count)
                                                                 {
                                                                 }
                                                             };
                                                             
    private TextWatcher                  keyWatcher        = new TextWatcher()
                                                             {
                                                                 @Override
                                                                 public void afterTextChanged(Editable arg0)
                                                                 {
                                                                     
                                                                     String keyS = key.getText().toString();
                                                                     
                                                                     Constant.getConstant().getData().setKeyS(keyS);
                                                                     
                                                                 }
                                                                 
                                                                 @Override
                                                                 public void beforeTextChanged(CharSequence s, int start, int count, int after)
                                                                 {
                                                                 }
                                                                 
                                                                 @Override
                                                                 public void onTextChanged(CharSequence s, int start, int before, int count)
                                                                 {
                                                                 }
                                                             };
                                                             
    private TextWatcher                  portWatcher        = new TextWatcher()
                                                             {
                                                                 @Override
                                                                 public void afterTextChanged(Editable arg0)
                                                                 {
                                                                     
                                                                     String portS = port.getText().toString();
                                                                     
                                                                     Constant.getConstant().getData().setPortS(portS);
                                                                     
                                                                 }
                                                                 
                                                                 @Override
                                                                 public void beforeTextChanged(CharSequence s, int start, int count, int after)
                                                                 {
                                                                 }
                                                                 
                                                                 @Override
                                                                 public void onTextChanged(CharSequence s, int start, int before, int count)
                                                                 {
                                                                     String portS = port.getText().toString();
                                                                     
                                                                     try
                                                                     {
                                                                         // Only warns: a value above 65535 shows a toast, but
                                                                         // afterTextChanged still stores it. For example
                                                                         // "70000" triggers the toast, while "abc" or a
                                                                         // number too large for int throws
                                                                         // NumberFormatException, which the empty catch
                                                                         // swallows, so no toast appears.
                                                                         if (!TextUtils.isEmpty(portS) && Integer.parseInt(portS) > 65535)
                                                                         {
                                                                             Toast.makeText(vContext, "端口输入有误，请检查！", Toast.LENGTH_SHORT).show();
                                                                         }
                                                                         
                                                                     }
                                                                     catch (Exception e)
                                                                     {
                                                                     }
                                                                     
                                                                 }
                                                             };
                                                             
    private TextWatcher                  domainNameWatcher         = new TextWatcher()
                                                             {
                                                                 @Override
                                                                 public void afterTextChanged(Editable arg0)
                                                                 {
                                                                     
                                                                     String domainName = domain_name.getText().toString();
                                                                     
                                                                     Constant.getConstant().getData().setDomainName(domainName);
                                                                     
                                                                 }
                                                                 
                                                                 @Override
                                                                 public void beforeTextChanged(CharSequence s, int start, int count, int after)
                                                                 {
                                                                 }
                                                                 
                                                                 @Override
                                                                 public void onTextChanged(CharSequence s, int start, int before, int count)
                                                                 {
                                                                 }
                                                             };
    
    /**
     * Only binds views and registers the receiver; listeners are attached later in onStart, so
     * text set between here and onStart is not copied by the watchers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // 匹配布局文件
        View view = inflater.inflate(R.layout.domainport_fragment, container, false);
        // 获取输入框对象
        domain_name = (EditText) view.findViewById(R.id.domain_name);
        port = (EditText) view.findViewById(R.id.port);
        key = (EditText) view.findViewById(R.id.key);
        mac = (EditText) view.findViewById(R.id.mac);
        prf = (EditText) view.findViewById(R.id.prf);
        // 查看按钮
        btn_view = (Button) view.findViewById(R.id.view);
        btn_viewusb = (Button) view.findViewById(R.id.viewusb);
        btn_instrument = (Button) view.findViewById(R.id.instrument);
        
        // Paired with the unregister in onDestroy, not onDestroyView, so the receiver stays
        // registered after the view is destroyed until the fragment itself is destroyed.
        registerBoradcastReceiver();
        
        return view;
    }
    
    @Override
    public void onResume()
    {
        // Runs after onStart, so the watchers are attached; each key found in the file sets its
        // field and writes the shared data, replacing whatever the shared data held before
        // resuming.
        ReadTxtFile("/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini");
        
        super.onResume();
    }
    
    @Override
    public void onStop()
    {
        
        super.onStop();
        
    }
    
    /**
     * 注册本地广播接受器
     * 
     */
    private void registerBoradcastReceiver()
    {
        
        // The application context is used, so the registration is made on the process-wide
        // LocalBroadcastManager instance, not one tied to the activity.
        broadcastManager = LocalBroadcastManager.getInstance(GabelApplication.getInstance());
        IntentFilter intentFilter = new IntentFilter();
        
        intentFilter.addAction("empty_interface");
        intentFilter.addAction("file_has_updated");
        
        broadcastManager.registerReceiver(myBroadcastReceiver, intentFilter);
        
    }
    
    @Override
    public void onStart()
    {
        // Attaches listeners on each start; this is what connects typed input to the shared data
        // and the three buttons to onClick.
        domain_name.addTextChangedListener(domainNameWatcher);
        port.addTextChangedListener(portWatcher);
        key.addTextChangedListener(keyWatcher);
        mac.addTextChangedListener(macWatcher);
        prf.addTextChangedListener(prfWatcher);
        btn_view.setOnClickListener(this);
        btn_viewusb.setOnClickListener(this);
        btn_instrument.setOnClickListener(this);
        
        Preferences = getActivity().getSharedPreferences("userInfo2", Context.MODE_PRIVATE);
        
        super.onStart();
    }
    
    /**
     * 以行为单位读取文件，常用于读面向行的格式化文件
     * 
     * @param strFilePath 文件路径
     */
    public void ReadTxtFile(String strFilePath)
    {
        // Parses all key=value lines into a map first and only then applies the five known keys,
        // so views are updated only after the whole file has been read.
        String filePath = null;
        filePath = strFilePath;
        // 读取txt文件
        File file = new File(filePath);
        
        // A directory path is only logged; a path that does not exist is not detected here but
        // surfaces as FileNotFoundException from the FileInputStream constructor below.
        if (file.isDirectory())
        {
            log.info("The File doesn't not exist.");
            
        }
        else
        {
            try
            {
                InputStream instream = new FileInputStream(file);
                if (instream != null)
                {
                    InputStreamReader inputreader = new InputStreamReader(instream);
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";
                    Map<String, String> map = new HashMap<String, String>();
                    
                    // 分行读取
                    while ((line = buffreader.readLine()) != null)
                    {
                        String[] str = null;
                        
                        // Splits at the first '=' only: "DomainName=a=b" yields key "DomainName"
                        // and value "a=b". Nothing is trimmed, so "DomainName = x" gives key
                        // "DomainName " which matches none of the names below.
                        str = line.split("=", 2);
                        
                        // Lines without '=' or with an empty value, such as "KeyID=", are skipped,
                        // so an empty entry in the file never clears a field.
                        if (str.length > 1 && str[1].length() > 0)
                        {
                            if (str != null)
                            {
                                
                                // A key repeated in the file keeps the value from its last line.
                                map.put(str[0], str[1]);
                            }
                            
                        }
                        
                    }
                    
                    // HashMap iteration order is unspecified, but each key updates only its own
                    // field, so the order does not change the result; unknown keys are ignored.
                    Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                    while (it.hasNext())
                    {
                        Map.Entry<String, String> entry = it.next();
                        String keys = entry.getKey();
                        String value = entry.getValue();
                        // Key names must match exactly, including case.
                        if (keys.equals("DomainName"))
                        {
                            domain_name.setText(value);
                            
                            // The shared data is written directly as well, so the value is stored
                            // even if the watchers are not attached yet.
                            Constant.getConstant().getData().setDomainName(value);
                        }
                        else if (keys.equals("NetWorkPort"))
                        {
                            port.setText(value);
                            
                            Constant.getConstant().getData().setPortS(value);
                        }
                        else if (keys.equals("KeyID"))
                        {
                            key.setText(value);
                            
                            Constant.getConstant().getData().setKeyS(value);
                        }
                        else if (keys.equals("NetWorkMac"))
                        {
                            mac.setText(value);
                            
                            Constant.getConstant().getData().setMacS(value);
                        }
                        else if (keys.equals("prf"))
                        {
                            prf.setText(value);
                            
                            Constant.getConstant().getData().setPrfName(value);
                            log.info("DomainPortFragment-本地设置prf的值" + value);
                            
                        }
                        
                    }
                    
                    // The reader chain wraps instream, so closing it releases the file; this is
                    // reached only when reading finishes without an IOException.
                    instream.close();
                }
            }
            catch (FileNotFoundException e)
            {
                log.info("The File doesn't not exist.");
            }
            catch (IOException e)
            {
                // A read error jumps past the apply loop, so none of the lines parsed before the
                // error reach the form or the shared data.
                log.info(e.getMessage());
            }
        }
        
    }
    
    @Override
    public void onDestroy()
    {
        // 取消广播接受器
        broadcastManager.unregisterReceiver(myBroadcastReceiver);
        super.onDestroy();
    }
    
    /**
     * Called from MenuFragment's handler with a chosen prf name. When the view is not yet created,
     * prf is null and the value is dropped entirely, not even stored in the shared data.
     */
    public void setPRF(String prfpath)
    {
        if (prf != null)
        {
            prf.setText(prfpath);
            
            Constant.getConstant().getData().setPrfName(prfpath);
        }
    }
    
    /**
     * MenuFragment sets this on the instance it creates in showFragment(2) and on the one it
     * finds by tag after recreation. Without it, onClick takes the activity route.
     */
    public void setHandler(Handler handler)
    {
        this.handler = handler;
    }
    
    /**
     * Each button prefers the handler route, where MenuFragment's handleMessage picks the screen;
     * without a handler it calls showFragment on MainActivity's menu fragment. Both routes end on
     * the same screen index: view goes to 7, viewusb to 8, instrument to 9.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.view:
            if (handler != null)
            {
                // GET_PRF makes MenuFragment refresh the SD card listing if it exists and then
                // show screen 7.
                handler.sendEmptyMessage(MenuFragment.GET_PRF);
            }
            else
            {
                System.out.println("view--->handler为空");
                
                // Assumes the host activity is MainActivity and that its menu fragment is already
                // available.
                MainActivity activity = (MainActivity) getActivity();
                
                activity.getMenuFragment().showFragment(7);
            }
            break;
        case R.id.viewusb:
            if (handler != null)
            {
                handler.sendEmptyMessage(MenuFragment.View_USb);
                
            }
            else
            {
                System.out.println("viewusb--->handler为空");
                
                MainActivity activity = (MainActivity) getActivity();
                
                activity.getMenuFragment().showFragment(8);
            }
            break;
        
        case R.id.instrument:
            if (handler != null)
            {
                handler.sendEmptyMessage(MenuFragment.ENTER_INSTRUFRAG);
            }
            else
            {
                System.out.println("view--->handler为空");
                
                MainActivity activity = (MainActivity) getActivity();
                
                activity.getMenuFragment().showFragment(9);
            }
            
            break;
        
        default:
            break;
        }
        
    }
    
    /**
     * 得到USB的外部存储路径
     */
    public String getUsbPath()
    {
        // Asks StorageManager for all volume paths and returns the first containing "usb", or ""
        // when none matches or a step fails. For paths {"/storage/emulated/0", "/mnt/usb_storage"}
        // the loop skips the first and returns "/mnt/usb_storage". The local usbPath shadows the
        // field of the same name, which is left untouched.
        String usbPath = "";
        
        String[] result = null;
        
        StorageManager storageManager =
                (StorageManager) GabelApplication.getInstance().getSystemService(Context.STORAGE_SERVICE);
        try
        {
            // getVolumePaths is looked up by name through reflection; if it is not present,
            // NoSuchMethodException reaches the outer catch and "" is returned.
            Method method = StorageManager.class.getMethod("getVolumePaths");
            method.setAccessible(true);
            try
            {
                // If the invocation throws, result stays null and the loop below throws
                // NullPointerException, which the outer catch also takes, so the method still
                // returns "".
                result = (String[]) method.invoke(storageManager);
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
            }
            
            for (int i = 0; i < result.length; i++)
            {
                System.out.println("path----> " + result[i] + "\n");
                // A plain case-sensitive substring test; the first matching path wins.
                if (result[i].contains("usb"))
                {
                    usbPath = result[i];
                    break;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return usbPath;
    }
    
    /**
     * Copies domain name, port, key and MAC from the shared data back into the form; prf is not
     * refreshed. The views must already exist, and each setText fires its watcher, which writes
     * the same value back.
     */
    public void RefreshNetBasicConfig()
    {
        String domainname = Constant.getConstant().getData().getDomainName();
        
        String ports = Constant.getConstant().getData().getPortS();
        
        String keys = Constant.getConstant().getData().getKeyS();
        
        String macs = Constant.getConstant().getData().getMacS();
        
        domain_name.setText(domainname);
        
        port.setText(ports);
        
        key.setText(keys);
        
        mac.setText(macs);
    }
}
