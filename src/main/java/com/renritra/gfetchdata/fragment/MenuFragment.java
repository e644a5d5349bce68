/*
 * Lists seven settings entries and shows the matching detail screen inside R.id.details_layout,
 * switching among up to ten child fragments by hiding all of them and then showing or adding the
 * chosen one. Each child is created on first use and added with the tag FRAGMENT_TAG[index], so
 * after the activity is recreated onActivityCreated finds the existing instances by tag instead of
 * adding duplicates. Indices 0–6 come from list clicks; 7–9 are not in the list and are reached
 * through showFragment calls, including those made by the Handler that child fragments message to
 * move between screens.
 */
package com.renritra.gfetchdata.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renritra.gfetchdata.R;
import com.renritra.tsutils.GabelApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设置菜单列表Fragment
 * 
 */
public class MenuFragment extends Fragment implements AdapterView.OnItemClickListener
{
    private ListView listview_file;

    /**
     * Rebuilds the seven-entry list from menuItems on every call through getData(), so getCount,
     * getItem and getView each work on a freshly built list.
     */
    BaseAdapter adapter = new BaseAdapter()
    {
        
        @Override
        public int getCount()
        {
            
            return getData().size();
        }
        
        @Override
        public Object getItem(int position)
        {
            return getData().get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // A new row inflates lv_item and caches its TextView in the tag; a recycled row reads
            // the cached holder back.
            if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(GabelApplication.getInstance()).inflate(R.layout.lv_item, null);
                holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            
            // Highlights only the row whose position equals cur_pos; every other row is reset to
            // white, which matters because a recycled row may still carry the old highlight.
            if (position == cur_pos)
            {
                convertView.setBackgroundResource(R.color.bulu);
            }
            else
            {
                convertView.setBackgroundResource(R.color.white);
            }
            
            holder.name_tv.setText(getData().get(position).get("menuItems").toString());
            
            return convertView;
        }
    };
    
    class ViewHolder
    {
        public TextView name_tv;
    }
    
    private ListView                           menuList;
    private ArrayList<HashMap<String, ?>>      data        = new ArrayList<HashMap<String, ?>>();
    /**
     * The order defines list positions 0–6, which onItemClick passes straight to showFragment, so
     * it must stay aligned with cases 0–6 there.
     */
    private String                             menuItems[] = { "基本配置", "端口模块配置", "网络基本配置", "追加打印配置", "恢复出厂设置", "关于", "上传APK" };
    @SuppressWarnings("unused")
    private int                                cur_pos     = 0;
    
    private static final String                PRV_SELINDEX = "PREV_SELINDEX";                                                               // 用来记录上一次被选中的索引
    /**
     * Index shown on restore; only list clicks change it, so screens 7–9 opened through the
     * handler are not remembered.
     */
    private int                                selindex     = 0;                                                                // selindex默认值为0
    /**
     * Entry i is the tag used when adding the fragment for index i and when finding it again after
     * recreation; the order must match the showFragment cases.
     */
    public static final String[]               FRAGMENT_TAG = { "BasicFrag", "coFragment", "doFragment", "additionalPrintConfigFragment",
                                                                    "factorySetFragment", "aboutFragment", "uploadAPKFragment", "sdCardCatalogFragment",
                                                                    "usbCatalogFragment", "instructionResolutionFragment" };
                                                                    
    // Handler消息类型
    protected static final int                 GET_PRF = 0;
    protected static final int                 HAS_FIND_PRF = 1;
    protected static final int                 View_USb = 2;
    public static final int                    HAS_FIND_USBFILE = 3;
    public static final int                    ENTER_INSTRUFRAG = 4;
    // 基本配置Fragment
    private BasicConfigurationFragment BasicFrag;
    // 头尾配置Fragment
    private ConfigHeadTailFragment     coFragment;
    // 域名端口配置Fragment
    private DomainPortFragment         doFragment;
    // 追加打印配置Fragment
    private AdditionalPrintFragment    additionalPrintConfigFragment;
    // 恢复出厂设置Fragment
    private FactorySetFragment         factorySetFragment;
    // 关于Fragment
    private AboutFragment              aboutFragment;
    // 上传APK
    private UploadAPKFragment          uploadAPKFragment;
    // SDcard配置Fragment
    private SDCardCatalogFragment      sdCardCatalogFragment;
    // usb配置Fragment
    private UsbCatalogFragment         usbcatalogfragment;
    private InstructionResolutionFragment instructionResolutionFragment;
    private FragmentManager            fm;
    
    /**
     * Routes navigation requests from child fragments; it is passed to DomainPortFragment,
     * SDCardCatalogFragment and UsbCatalogFragment. Built with the no-argument constructor, it is
     * bound to the looper of the thread that constructs this fragment, so messages are handled on
     * that thread.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)// 得到查看按钮的返回消息，情况一
            {
                // An existing SD card listing is refreshed before screen 7 is shown.
                case GET_PRF:
                    if (sdCardCatalogFragment != null)
                    {
                        
                        sdCardCatalogFragment.initData();
                    }
                    
                    showFragment(7);
                    
                    break;
                    
                // msg.obj must be a String holding the prf name; the cast fails on anything else.
                // Because showFragment commits asynchronously, a DomainPortFragment created just
                // now has no views yet, and setPRF then drops the value.
                case HAS_FIND_PRF:
                    
                    showFragment(2);
                    
                    if (doFragment != null)
                    {
                        
                        doFragment.setPRF((String) msg.obj);// 只是停留在此界面，展示prf设置即可
                        
                    }
                    
                    break;
                    
                case View_USb:
                    
                    showFragment(8);
                    
                    break;
                
                // Returns to the network screen and redraws its fields from the shared data, then
                // refreshes the USB listing if it exists.
                case HAS_FIND_USBFILE:
                    
                    showFragment(2);
                    
                    if (doFragment != null)
                    {
                        
                        doFragment.RefreshNetBasicConfig();// 停留在此界面，刷新网络基本配置的显示
                        
                    }
                    
                    if (usbcatalogfragment != null)
                    {
                        
                        usbcatalogfragment.initData();
                    }
                    
                    break;
                
                case ENTER_INSTRUFRAG:
                    showFragment(9);
                    
                    break;
                
                
                default:
                break;
            }
            
        }
    };
    
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // fm is taken here so it is ready before onActivityCreated calls showFragment.
        fm = getFragmentManager();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.menu_fragment, container, false);
        menuList = (ListView) view.findViewById(R.id.menu_list);
        
        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener(this);
        return view;
    }
    
    /**
     * Wraps each menuItems string in a map under the key "menuItems", the key getView reads back.
     */
    private ArrayList<HashMap<String, Object>> getData()
    { // 新建List
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        
        for (int i = 0; i < menuItems.length; i++)
        { // 给每条Item添加文字信息
            HashMap<String, Object> item = new HashMap<String, Object>();
            item.put("menuItems", menuItems[i]);
            
            listItem.add(item); // 添加至List中
        }
        return listItem;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        
        // Only on recreation: children are looked up by tag so the instances restored by the
        // FragmentManager are reused rather than added again.
        if (savedInstanceState != null)
        {
            // 将selindex设置为上一次选中的索引
            selindex = savedInstanceState.getInt(PRV_SELINDEX, selindex);
            // 如果activity被杀死重建，则重新获取Fragment对象的实例，避免重复加载
            BasicFrag =
                    (BasicConfigurationFragment) fm.findFragmentByTag(FRAGMENT_TAG[0]);
            coFragment = (ConfigHeadTailFragment)fm.findFragmentByTag(FRAGMENT_TAG[1]);
            doFragment = (DomainPortFragment) fm.findFragmentByTag(FRAGMENT_TAG[2]);
            // A restored DomainPortFragment is a new object without a handler, so it is set here;
            // without it its buttons would take the MainActivity route.
            if (doFragment != null)
            {
                doFragment.setHandler(handler);
            }
            additionalPrintConfigFragment =
                    (AdditionalPrintFragment) fm.findFragmentByTag(FRAGMENT_TAG[3]);
            factorySetFragment =
                    (FactorySetFragment) fm.findFragmentByTag(FRAGMENT_TAG[4]);
            aboutFragment =
                    (AboutFragment) fm.findFragmentByTag(FRAGMENT_TAG[5]);
            uploadAPKFragment =
                    (UploadAPKFragment) fm.findFragmentByTag(FRAGMENT_TAG[6]);
            sdCardCatalogFragment =
                    (SDCardCatalogFragment) fm.findFragmentByTag(FRAGMENT_TAG[7]);
            usbcatalogfragment = (UsbCatalogFragment) fm.findFragmentByTag(FRAGMENT_TAG[8]);
            instructionResolutionFragment = (InstructionResolutionFragment) fm.findFragmentByTag(FRAGMENT_TAG[9]);
        }
        
        // 显示上一次被选中的Fragment
        showFragment(selindex);
    }
    
    /**
     * 记录当前被选中的索引
     * 
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Saves only the list selection; the fragments themselves are restored by the
        // FragmentManager and located again by tag.
        outState.putInt(PRV_SELINDEX, selindex);
        super.onSaveInstanceState(outState);
    }
    
    /**
     * Hides every child created so far; with the show or add that follows in the same transaction,
     * only the chosen screen stays visible.
     */
    public void hideFragments(FragmentTransaction ft)
    {
        
        if (coFragment != null)
        {
            ft.hide(coFragment);
        }
        if (doFragment != null)
        {
            ft.hide(doFragment);
        }
        if (additionalPrintConfigFragment != null)
        {
            ft.hide(additionalPrintConfigFragment);
        }
        if (factorySetFragment != null)
        {
            ft.hide(factorySetFragment);
        }
        if (aboutFragment != null)
        {
            ft.hide(aboutFragment);
        }
        if (uploadAPKFragment != null)
        {
            ft.hide(uploadAPKFragment);
        }
        if (BasicFrag != null)
        {
            ft.hide(BasicFrag);
        }
        if (sdCardCatalogFragment != null)
        {
            ft.hide(sdCardCatalogFragment);
        }
        if (usbcatalogfragment != null)
        {
            ft.hide(usbcatalogfragment);
        }
        
        if (instructionResolutionFragment != null)
        {
            ft.hide(instructionResolutionFragment);
        }
    }
    
    /**
     * @param index 要显示的Fragment序号
     */
    public void showFragment(int index)
    {
        // All hides and the one show or add go into a single transaction committed at the end; an
        // index outside 0–9 only hides everything.
        FragmentTransaction ft = fm.beginTransaction();
        // 隐藏之前的fragment
        hideFragments(ft);
        
        switch (index)
        {
        
            case 0:
                // 基本配置
                if (BasicFrag != null)
                {
                    ft.show(BasicFrag);
                }
                else
                {
                    BasicFrag = new BasicConfigurationFragment();
                    ft.add(R.id.details_layout, BasicFrag, FRAGMENT_TAG[index]);
                }
                // Runs on both a new and an existing instance, while the transaction is still
                // being built and not yet committed.
                BasicFrag.setLvGone();
                break;
                
            case 1:
                // 头尾配置
                if (coFragment != null)
                {
                    ft.show(coFragment);
                }
                else
                {
                    coFragment = new ConfigHeadTailFragment();
                    ft.add(R.id.details_layout, coFragment, FRAGMENT_TAG[index]);
                }
                break;
                
            case 2:
                
                if (doFragment != null)
                {
                    ft.show(doFragment);
                }
                else
                {
                    doFragment = new DomainPortFragment();
                    // The handler is passed at creation (and on restore), so button presses on this
                    // instance are routed back through handleMessage.
                    doFragment.setHandler(handler);
                    ft.add(R.id.details_layout, doFragment, FRAGMENT_TAG[index]);
                }
                
                break;
                
            case 3:
                
                if (additionalPrintConfigFragment != null)
                {
                    ft.show(additionalPrintConfigFragment);
                }
                else
                {
                    additionalPrintConfigFragment = new AdditionalPrintFragment();
                    ft.add(R.id.details_layout, additionalPrintConfigFragment, FRAGMENT_TAG[index]);
                }
                
                break;
                
            case 4:// 恢复出厂设置设置
                
                if (factorySetFragment != null)
                {
                    ft.show(factorySetFragment);
                }
                else
                {
                    factorySetFragment = new FactorySetFragment();
                    ft.add(R.id.details_layout, factorySetFragment, FRAGMENT_TAG[index]);
                }
                
                break;
                
            case 5:
                
                if (aboutFragment != null)
                {
                    ft.show(aboutFragment);
                }
                else
                {
                    aboutFragment = new AboutFragment();
                    ft.add(R.id.details_layout, aboutFragment, FRAGMENT_TAG[index]);
                }
                
                break;
                
            case 6:
                
                if (uploadAPKFragment != null)
                {
                    ft.show(uploadAPKFragment);
                }
                else
                {
                    uploadAPKFragment = new UploadAPKFragment();
                    ft.add(R.id.details_layout, uploadAPKFragment, FRAGMENT_TAG[index]);
                }
                
                break;
            //sdcard文件夹显示界面
            case 7:
                
                if (sdCardCatalogFragment != null)
                {
                    
                    if (handler == null)
                    {
                        handler = new Handler();
                    }
                    sdCardCatalogFragment.setHandler(handler);
                    
                    // An existing listing is refreshed before being shown again; a new one is only
                    // given the handler and added.
                    sdCardCatalogFragment.initData();
                    
                    ft.show(sdCardCatalogFragment);
                    
                }
                else
                {
                    sdCardCatalogFragment = new SDCardCatalogFragment();
                    
                    if (handler == null)
                    {
                        handler = new Handler();
                    }
                    sdCardCatalogFragment.setHandler(handler);
                    
                    ft.add(R.id.details_layout, sdCardCatalogFragment, FRAGMENT_TAG[index]);
                }
                
                break;
            
            case 8: //usb文件夹显示界面
                
                if (usbcatalogfragment != null)
                {
                    if (handler == null)
                    {
                        handler = new Handler();
                    }
                    usbcatalogfragment.setHandler(handler);
                    
                    usbcatalogfragment.initData();
                    
                    ft.show(usbcatalogfragment);
                }
                else
                {
                    usbcatalogfragment = new UsbCatalogFragment();
                    
                    if (handler == null)
                    {
                        handler = new Handler();
                    }
                    usbcatalogfragment.setHandler(handler);
                    ft.add(R.id.details_layout, usbcatalogfragment, FRAGMENT_TAG[index]);
                }
                
                break;
            case 9: //指令解析
                
                if (instructionResolutionFragment != null)
                {
                    
                    // Calling onResume here is how an existing screen is refreshed, since showing
                    // a hidden fragment does not itself invoke onResume.
                    instructionResolutionFragment.onResume();
                    ft.show(instructionResolutionFragment);
                }
                else
                {
                    instructionResolutionFragment = new InstructionResolutionFragment();
                    ft.add(R.id.details_layout, instructionResolutionFragment, FRAGMENT_TAG[index]);
                }
                
                break;
        }
        // commit() schedules the transaction instead of running it at once, so a newly added
        // fragment has no view right after this call returns.
        ft.commit();
    }
    
    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int index, long arg3)
    {
        // The list position is used directly as the screen index, then stored in selindex for
        // restore and in cur_pos for the highlight; notifyDataSetInvalidated redraws the rows so
        // the new highlight appears.
        showFragment(index);
        selindex = index;
        cur_pos = index;
        adapter.notifyDataSetInvalidated();
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
    }
}
