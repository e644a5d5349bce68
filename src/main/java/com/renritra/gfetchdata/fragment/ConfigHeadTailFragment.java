/*
 * Edits the port-monitor capture settings: a master switch, five capture lines that each have a
 * start marker, an end marker, an appended length and a two-way mode spinner, plus timeout, USB
 * type, printer IP, port, IP method and a print switch. Every widget change is copied into the
 * shared data object reached through Constant.getConstant().getData(), and onResume refills the
 * form from a key=value file. The fragment is itself the focus listener and text watcher for the
 * edit fields: onFocusChange records a code for the focused field in whoHasFocus, and
 * afterTextChanged copies that field's text into the shared data. The lifecycle order matters:
 * onCreate registers a local broadcast receiver, onCreateView binds views and mode-spinner
 * listeners, onStart locks fields and attaches check-box listeners, and onResume loads the file so
 * that those listeners react to it. A file_has_updated broadcast clears and reloads the form,
 * while empty_interface only clears it.
 */
package com.renritra.gfetchdata.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.Spinner;

import com.renritra.gfetchdata.R;
import com.renritra.gfetchdata.listview.CustomSpinnerAdapter;
import com.renritra.gfetchdata.util.Hexadecimal;
import com.renritra.gfetchdata.util.Util;
import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.util.EncodingUtils;
import org.apache.log4j.Logger;

/**
 * Implements OnFocusChangeListener and TextWatcher so that one instance can serve every edit
 * field. Focus changes pick the field through whoHasFocus, and afterTextChanged then reads that
 * field rather than the Editable it is handed.
 */
public class ConfigHeadTailFragment extends Fragment implements OnFocusChangeListener, TextWatcher {

    /**
     * Start-marker fields of capture lines one to five. The digit in each name is one more than
     * the line number used in the config keys, so capturestart2 holds 1_data_s and capturestart6
     * holds 5_data_s.
     */
    private EditText capturestart2;
    private EditText capturestart3;
    private EditText capturestart4;
    private EditText capturestart5;
    private EditText capturestart6;

    /**
     * Appended-length fields, loaded from the N_AddVariableLength_e keys. Checking a line's box
     * writes "0" here as a default, and unchecking it empties the field.
     */
    private EditText appendlen2;
    private EditText appendlen3;
    private EditText appendlen4;
    private EditText appendlen5;
    private EditText appendlen6;

    /**
     * End-marker fields, loaded from the N_data_e keys and numbered the same way as the start
     * fields, so captureend2 belongs to line one.
     */
    private EditText captureend2;
    private EditText captureend3;
    private EditText captureend4;
    private EditText captureend5;
    private EditText captureend6;

    /**
     * Gates the printer settings: when checked, the port field becomes editable and the IP-method
     * spinner is enabled; the IP field itself is editable only under method "1".
     */
    private CheckBox checkip;

    /**
     * Per-line enable boxes for lines one to five. Their listeners make the line editable, record
     * the line number in count and set the ISCheck flag in the shared data; lines two to five also
     * require the line above to hold text.
     */
    private CheckBox checkBox2;
    private CheckBox checkBox3;
    private CheckBox checkBox4;
    private CheckBox checkBox5;
    private CheckBox checkBox6;
    /**
     * Master switch mirrored to the shared head/tail toggle and the isUsingPortMon key; it enables
     * or disables every other control through initSetenabled.
     */
    private CheckBox ck_enabled;

    /**
     * Mode spinners for lines one to five, mirrored to the CaptureHexN keys as "0" or "1". A
     * change to a different value clears that line's three fields and the shared values.
     */
    private Spinner spinner1;
    private Spinner spinner2;
    private Spinner spinner3;
    private Spinner spinner4;
    private Spinner spinner5;
    /**
     * USB type selector, mirrored as "0" or "1" to the shared data and loaded from the PortUsbType
     * key.
     */
    private Spinner usb_types;
    /**
     * IP-method selector: row 0 fills the printer IP from Util.getIp and locks the field, and row
     * 1 lets the user type it.
     */
    private Spinner spinner_printerip_method;

    /**
     * Timeout field loaded from PortDefault_PortElapseTimeMs; onStart gives it the focus listener
     * and text watcher directly, so it does not depend on any check box.
     */
    private EditText timeout;
    private EditText printerip;
    private EditText printer_domain;
    private CheckBox print_switch;

    private Button execmd;
    /**
     * Entries of R.array.languages, used as the rows of all five mode spinners.
     */
    private String[] stringArray;
    private LocalBroadcastManager broadcastManager;
    /**
     * A single adapter instance shared by the five mode spinners, created in onStart.
     */
    private ArrayAdapter<String> mAdapter;
    private static GabelApplication myApplication;
    public StringBuffer sb = null;
    /**
     * Code of the edit field that last reported a focus change: 1 to 15 for the line fields in row
     * order, 16 for timeout, 17 for printer IP and 18 for the port. It starts at 0, which matches
     * no case in afterTextChanged, so nothing is stored until a registered field has had focus.
     */
    private int whoHasFocus = 0;
    private AlertDialog.Builder builder = null;
    /**
     * Starts true. compareIp is the only writer and only ever sets it to false, so after one
     * mismatch it stays false for the life of this instance. ReadTxtFile reads it to decide
     * whether method "0" overwrites the printer IP with the local one.
     */
    private Boolean isEquals = true;
    /**
     * Set when method 0 has auto-filled the printer IP. Switching to method 1 empties the field
     * only while this is true, so an address typed under method 1 is not wiped by reselecting row
     * 1.
     */
    private boolean flag = false;
    private Logger log = Logger.getLogger(ConfigHeadTailFragment.class);
    /**
     * Local address cached by compareIp so that ReadTxtFile can put it into the printer IP field
     * without asking Util again.
     */
    private String localIP;
    /**
     * Static preferences named "userInfo1", assigned in onStart. afterTextChanged writes the b1 to
     * b10 hex-validity flags here, so onStart must have run before any watched field changes.
     */
    public static SharedPreferences Preferences;
    private static Context vContext = GabelApplication.getInstance();
    /**
     * Static set of checked line numbers (1 to 5), shared by every instance of this fragment.
     * Because it is a set, checking the same line twice still counts it once, and removing an
     * absent number changes nothing.
     */
    private static HashSet<Integer> count = new HashSet<Integer>();

    /**
     * Publishes how many lines are checked as a decimal string; with lines one and three checked,
     * count is {1, 3} and "2" is stored. Every add or remove in the line listeners is followed by
     * this call.
     */
    public static void countSave() {
        String count_size = String.valueOf(count.size());
        Constant.getConstant().getData().setCountSize(count_size);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, so broadcasts are
        // received for the whole life of the fragment, including while it is stopped.
        registerBoradcastReceiver();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // compareIp must run before ReadTxtFile, because the GetPrintIPMethod "0" branch there
        // uses the isEquals and localIP values it sets. SetState runs last so that focusability
        // matches the check boxes the file has just set.
        compareIp();
        // Loads the fixed config path on every resume, so edits held only in the widgets are
        // replaced by the file contents each time the fragment comes back.
        ReadTxtFile("/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini");
        SetState();
    }

    /**
     * Compares the local IP with the stored printer IP.
     */
    private void compareIp() {
        // Compares against the printer IP held in the shared data at this moment, which is the
        // value from before the file is read in this resume. IP01 from the file does not take part
        // in this comparison.
        localIP = Util.getIp();
        log.info("\u672c\u673aIP\uff1a\uff1a\uff1a" + localIP);
        String ip = Constant.getConstant().getData().getPrinteripValue();
        log.info("\u8f93\u5165\u6846IP\uff1a\uff1a\uff1a" + ip);
        // A stored value of null never equals the local address, so a missing printer IP also sets
        // isEquals to false.
        if (!localIP.equals(ip)) {
            isEquals = false;
            log.info("\u672c\u673aIP\u548c\u8f93\u5165\u6846IP\u4e0d\u76f8\u7b49\uff0c\uff01\uff01");
        }
    }

    /**
     * Makes the input fields of each line editable according to its check box.
     */
    private void SetState() {
        // Line one follows the shared ISCheckOne flag and drives checkBox2 from it, while lines
        // two to five follow their own boxes. setChecked fires the SelectLine1 listener only when
        // the state actually changes; after ReadTxtFile has already checked the box for a loaded
        // line, the call is a no-op.
        if (!Constant.getConstant().getData().getISCheckOne()) {

            checkBox2.setChecked(false);
            capturestart2.setFocusableInTouchMode(false);
            capturestart2.setFocusable(false);

            captureend2.setFocusableInTouchMode(false);
            captureend2.setFocusable(false);

            appendlen2.setFocusableInTouchMode(false);
            appendlen2.setFocusable(false);

        } else {

            checkBox2.setChecked(true);
            capturestart2.setFocusableInTouchMode(true);
            capturestart2.setFocusable(true);

            captureend2.setFocusableInTouchMode(true);
            captureend2.setFocusable(true);

            appendlen2.setFocusableInTouchMode(true);
            appendlen2.setFocusable(true);
        }

        // Lines two to five only adjust focusability here; checkBox state is left as the file load
        // or the user set it.
        if (!checkBox3.isChecked()) {
            capturestart3.setFocusableInTouchMode(false);
            capturestart3.setFocusable(false);

            captureend3.setFocusableInTouchMode(false);
            captureend3.setFocusable(false);

            appendlen3.setFocusableInTouchMode(false);
            appendlen3.setFocusable(false);

        } else {

            capturestart3.setFocusableInTouchMode(true);
            capturestart3.setFocusable(true);

            captureend3.setFocusableInTouchMode(true);
            captureend3.setFocusable(true);

            appendlen3.setFocusableInTouchMode(true);
            appendlen3.setFocusable(true);
        }

        if (!checkBox4.isChecked()) {
            capturestart4.setFocusableInTouchMode(false);
            capturestart4.setFocusable(false);

            captureend4.setFocusableInTouchMode(false);
            captureend4.setFocusable(false);

            appendlen4.setFocusableInTouchMode(false);
            appendlen4.setFocusable(false);

        } else {

            capturestart4.setFocusableInTouchMode(true);
            capturestart4.setFocusable(true);

            captureend4.setFocusableInTouchMode(true);
            captureend4.setFocusable(true);

            appendlen4.setFocusableInTouchMode(true);
            appendlen4.setFocusable(true);
        }

        if (!checkBox5.isChecked()) {
            capturestart5.setFocusableInTouchMode(false);
            capturestart5.setFocusable(false);

            captureend5.setFocusableInTouchMode(false);
            captureend5.setFocusable(false);

            appendlen5.setFocusableInTouchMode(false);
            appendlen5.setFocusable(false);

        } else {

            capturestart5.setFocusableInTouchMode(true);
            capturestart5.setFocusable(true);

            captureend5.setFocusableInTouchMode(true);
            captureend5.setFocusable(true);

            appendlen5.setFocusableInTouchMode(true);
            appendlen5.setFocusable(true);
        }

        if (!checkBox6.isChecked()) {
            capturestart6.setFocusableInTouchMode(false);
            capturestart6.setFocusable(false);

            captureend6.setFocusableInTouchMode(false);
            captureend6.setFocusable(false);

            appendlen6.setFocusableInTouchMode(false);
            appendlen6.setFocusable(false);

        } else {

            capturestart6.setFocusableInTouchMode(true);
            capturestart6.setFocusable(true);

            captureend6.setFocusableInTouchMode(true);
            captureend6.setFocusable(true);

            appendlen6.setFocusableInTouchMode(true);
            appendlen6.setFocusable(true);
        }
        // The printer IP field is left alone here; its focusability depends on the chosen IP
        // method and is set in ReadTxtFile and the method spinner listener.
        if (checkip.isChecked()) {
            spinner_printerip_method.setEnabled(true);

            printer_domain.setFocusableInTouchMode(true);
            printer_domain.setFocusable(true);

        } else {
            spinner_printerip_method.setEnabled(false);

            printer_domain.setFocusableInTouchMode(false);
            printer_domain.setFocusable(false);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the fragment
        // in the application-wide LocalBroadcastManager.
        broadcastManager.unregisterReceiver(myBroadcastReceiver);
        super.onDestroy();
    }

    // Loads the key=value config file into the form and the shared data
    public void ReadTxtFile(String strFilePath) {
        clearCache();
        String path = strFilePath;
        File file = new File(path);
        // Only a directory is rejected up front; a path that does not exist fails in the
        // FileInputStream constructor and reaches the FileNotFoundException handler, which logs
        // the same message.
        if (file.isDirectory()) {
            log.info("The File doesn't not exist.");
        } else {
            try {
                InputStream instream = new FileInputStream(file);
                if (instream != null) {
                    InputStreamReader inputreader = new InputStreamReader(instream, "GB2312");
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";
                    // LinkedHashMap keeps the order in which keys first appear. If a key repeats,
                    // the later value replaces the earlier one but keeps the first position. The
                    // order matters because several branches below change check boxes whose
                    // listeners look at lines already loaded.
                    Map<String, String> map = new LinkedHashMap<String, String>();
                    while ((line = buffreader.readLine()) != null) {
                        line = EncodingUtils.getString(line.getBytes(), "utf-8");
                        // Splitting "Port01=9100" gives two parts. "Port01=" gives a single part,
                        // because trailing empty strings are dropped, so it is skipped. "a=b=c"
                        // keeps only "b". "=x" is stored under an empty key, which no branch below
                        // matches.
                        String[] strarray = line.split("=");
                        if (strarray.length > 1) {
                            if (strarray != null) {
                                map.put(strarray[0], strarray[1]);
                            }
                        }

                    }
                    Iterator<Entry<String, String>> it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        Entry<String, String> entry = it.next();
                        String key = entry.getKey();
                        String value = entry.getValue();
                        // Keys that expect "0" or "1" compare exactly, with no trimming. A value
                        // such as "1 " or "2" matches no branch, and the defaults from clearCache
                        // stay.
                        if (key.equals("isUsingPortMon") && value.equals("1")) {
                            Constant.getConstant().getData().setConfigHeadTailTogle(true);
                            // clearCache has already unchecked ck_enabled. For "0",
                            // setChecked(false) changes nothing and so fires no listener, which is
                            // why initSetenabled is called explicitly in both branches.
                            ck_enabled.setChecked(true);
                            initSetenabled(true);
                        } else if (key.equals("isUsingPortMon") && value.equals("0")) {
                            Constant.getConstant().getData().setConfigHeadTailTogle(false);
                            ck_enabled.setChecked(false);
                            initSetenabled(false);
                        } else if (key.equals("1_data_s")) {
                            checkBox2.setChecked(true);
                            capturestart2.setText(value);
                            Constant.getConstant().getData().setISCheckOne(true);
                            Constant.getConstant().getData().setCapturestartOne(value);

                        } else if (key.equals("1_data_e")) {
                            captureend2.setText(value);
                            checkBox2.setChecked(true);
                            Constant.getConstant().getData().setISCheckOne(true);
                            Constant.getConstant().getData().setCaptureEndOne(value);

                        } else if (key.equals("1_AddVariableLength_e")) {
                            appendlen2.setText(value);
                            Constant.getConstant().getData().setAppendlenOne(value);
                        } else if (key.equals("2_data_s")) {
                            capturestart3.setText(value);
                            checkBox3.setChecked(true);
                            Constant.getConstant().getData().setISCheckTwo(true);
                            Constant.getConstant().getData().setCapturestartTwo(value);

                        } else if (key.equals("2_data_e")) {
                            checkBox3.setChecked(true);
                            Constant.getConstant().getData().setISCheckTwo(true);
                            captureend3.setText(value);
                            Constant.getConstant().getData().setCaptureEndTwo(value);
                        } else if (key.equals("2_AddVariableLength_e")) {
                            appendlen3.setText(value);
                            Constant.getConstant().getData().setAppendlenTwo(value);
                        } else if (key.equals("3_data_s")) {
                            checkBox4.setChecked(true);
                            capturestart4.setText(value);
                            Constant.getConstant().getData().setISCheckThree(true);
                            Constant.getConstant().getData().setCapturestartThree(value);
                        } else if (key.equals("3_data_e")) {
                            checkBox4.setChecked(true);
                            Constant.getConstant().getData().setISCheckThree(true);
                            captureend4.setText(value);
                            Constant.getConstant().getData().setCaptureEndThree(value);
                        } else if (key.equals("3_AddVariableLength_e")) {
                            appendlen4.setText(value);
                            Constant.getConstant().getData().setAppendlenThree(value);
                        } else if (key.equals("4_data_s")) {
                            checkBox5.setChecked(true);
                            capturestart5.setText(value);
                            Constant.getConstant().getData().setISCheckFour(true);
                            Constant.getConstant().getData().setCapturestartFour(value);
                        } else if (key.equals("4_data_e")) {
                            checkBox5.setChecked(true);
                            Constant.getConstant().getData().setISCheckFour(true);
                            captureend5.setText(value);
                            Constant.getConstant().getData().setCaptureEndFour(value);
                        } else if (key.equals("4_AddVariableLength_e")) {
                            appendlen5.setText(value);
                            Constant.getConstant().getData().setAppendlenFour(value);
                        } else if (key.equals("5_data_s")) {
                            checkBox6.setChecked(true);
                            capturestart6.setText(value);
                            Constant.getConstant().getData().setISCheckFive(true);
                            Constant.getConstant().getData().setCapturestartFive(value);
                        } else if (key.equals("5_data_e")) {
                            checkBox6.setChecked(true);
                            Constant.getConstant().getData().setISCheckFive(true);
                            captureend6.setText(value);
                            Constant.getConstant().getData().setCaptureEndFive(value);
                        } else if (key.equals("5_AddVariableLength_e")) {
                            appendlen6.setText(value);
                            Constant.getConstant().getData().setAppendlenFive(value);
                        } else if (key.equals("PortDefault_PortElapseTimeMs")) {
                            timeout.setText(value);
                            Constant.getConstant().getData().setTimeouts(value);
                        } else if (key.equals("CaptureHex1") && value.equals("0")) {
                            spinner1.setSelection(0, true);
                            Constant.getConstant().getData().setSpinnerOneID(value);

                        } else if (key.equals("CaptureHex1") && value.equals("1")) {
                            spinner1.setSelection(1, true);
                            Constant.getConstant().getData().setSpinnerOneID(value);

                        } else if (key.equals("CaptureHex2") && value.equals("0")) {
                            spinner2.setSelection(0, true);
                            Constant.getConstant().getData().setSpinnerTwoID(value);

                        } else if (key.equals("CaptureHex2") && value.equals("1")) {
                            spinner2.setSelection(1, true);
                            Constant.getConstant().getData().setSpinnerTwoID(value);

                        } else if (key.equals("CaptureHex3") && value.equals("0")) {
                            spinner3.setSelection(0, true);
                            Constant.getConstant().getData().setSpinnerThreeID(value);

                        } else if (key.equals("CaptureHex3") && value.equals("1")) {
                            spinner3.setSelection(1, true);
                            Constant.getConstant().getData().setSpinnerThreeID(value);

                        } else if (key.equals("CaptureHex4") && value.equals("0")) {
                            spinner4.setSelection(0, true);
                            Constant.getConstant().getData().setSpinnerFourID(value);

                        } else if (key.equals("CaptureHex4") && value.equals("1")) {
                            spinner4.setSelection(1, true);
                            Constant.getConstant().getData().setSpinnerFourID(value);

                        } else if (key.equals("CaptureHex5") && value.equals("0")) {
                            spinner5.setSelection(0, true);
                            Constant.getConstant().getData().setSpinnerFiveID(value);
                        } else if (key.equals("CaptureHex5") && value.equals("1")) {
                            spinner5.setSelection(1, true);
                            Constant.getConstant().getData().setSpinnerFiveID(value);
                        } else if (key.equals("PortUsbType") && value.equals("0")) {
                            Constant.getConstant().getData().setUsb_types(value);
                            usb_types.setSelection(0, true);
                        } else if (key.equals("PortUsbType") && value.equals("1")) {
                            Constant.getConstant().getData().setUsb_types(value);
                            usb_types.setSelection(1, true);
                        } else if (key.equals("IP01") && value != null) {
                            checkip.setChecked(true);
                            printerip.setText(value);
                            Constant.getConstant().getData().setPrinterIP(true);
                            Constant.getConstant().getData().setPrinteripValue(value);
                        } else if (key.equals("Port01") && value != null) {
                            printer_domain.setText(value);
                            Constant.getConstant().getData().setPrinterPortValue(value);
                        } else if (key.equals("ClosePrint") && value.equals("1")) {
                            print_switch.setChecked(true);
                            Constant.getConstant().getData().setPrint_Switch(true);
                        } else if (key.equals("GetPrintIPMethod") && value.equals("0")) {
                            Constant.getConstant().getData().setPrinterip_method(value);
                            spinner_printerip_method.setSelection(0, true);
                            printerip.setFocusableInTouchMode(false);
                            printerip.setFocusable(false);
                            // Use the local IP when it differs from the stored one
                            if (!isEquals) {
                                printerip.setText(localIP);
                                Constant.getConstant().getData().setPrinteripValue(localIP);
                            }
                        } else if (key.equals("GetPrintIPMethod") && value.equals("1")) {
                            Constant.getConstant().getData().setPrinterip_method(value);
                            spinner_printerip_method.setSelection(1, true);
                            printerip.setFocusableInTouchMode(true);
                            printerip.setFocusable(true);
                        }
                    }
                    instream.close();
                }
            } catch (FileNotFoundException e) {
                log.info("The File doesn't not exist.");
            } catch (IOException e) {
                log.info(e.getMessage());
            }
        }
    }

    /**
     * Resets the line check boxes, the master switch and the text fields, but unlike clearCache
     * leaves spinners and the shared capture values alone. Unchecking a box that was checked fires
     * its listener, which removes the line from count and clears its ISCheck flag.
     */
    private void clear() {
        checkBox2.setChecked(false);
        checkBox3.setChecked(false);
        checkBox4.setChecked(false);
        checkBox5.setChecked(false);
        checkBox6.setChecked(false);
        ck_enabled.setChecked(false);
        capturestart2.setText("");
        capturestart3.setText("");
        capturestart4.setText("");
        capturestart5.setText("");
        capturestart6.setText("");

        captureend2.setText("");
        captureend3.setText("");
        captureend4.setText("");
        captureend5.setText("");
        captureend6.setText("");

        appendlen2.setText("");
        appendlen3.setText("");
        appendlen4.setText("");
        appendlen5.setText("");
        appendlen6.setText("");
    }

    /**
     * Listens through the application-wide LocalBroadcastManager, so only broadcasts sent inside
     * this app with the two listed actions arrive.
     */
    private void registerBoradcastReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(GabelApplication.getInstance());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("empty_interface");
        intentFilter.addAction("file_has_updated");
        broadcastManager.registerReceiver(myBroadcastReceiver, intentFilter);
    }

    /**
     * For file_has_updated, clear runs before the reload, in addition to the clearCache inside
     * ReadTxtFile. empty_interface only clears the form, which leaves the spinners and the shared
     * capture values untouched.
     */
    BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("file_has_updated")) {
                clear();
                ReadTxtFile("/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini");
            } else if (action.equals("empty_interface")) {
                clear();
            }
        }
    };

    @Override
    public void onStart() {

        // All edit fields start locked. Fields become editable only through the check-box
        // listeners below or through SetState in onResume, which runs after this.
        setCannotEdit();

        // Mode 0 is Context.MODE_PRIVATE. The static field is reassigned on every start, with the
        // same named preferences each time.
        Preferences = getActivity().getSharedPreferences("userInfo1", 0);
        // Timeout is the only field whose listener and watcher are attached without a check box,
        // so edits to it are copied into the shared data whenever the master switch has enabled
        // it.
        timeout.setOnFocusChangeListener(this);
        timeout.addTextChangedListener(this);
        stringArray = getResources().getStringArray(R.array.languages);
        mAdapter = new CustomSpinnerAdapter(getActivity(), stringArray);
        spinner1.setAdapter(mAdapter);
        spinner2.setAdapter(mAdapter);
        spinner3.setAdapter(mAdapter);
        spinner4.setAdapter(mAdapter);
        spinner5.setAdapter(mAdapter);

        String[] usb_type = getResources().getStringArray(R.array.usb_type);
        ArrayAdapter<String> adp = new CustomSpinnerAdapter(getActivity(), usb_type);
        // Only the dropdown layout is set here; the closed-spinner row layout comes from
        // CustomSpinnerAdapter.
        adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        usb_types.setAdapter(adp);

        String[] printIPArray = getResources().getStringArray(R.array.spinner_printerip_method);
        ArrayAdapter<String> printerip_adp = new CustomSpinnerAdapter(getActivity(), printIPArray);
        printerip_adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_printerip_method.setAdapter(printerip_adp);

        // Check-box listeners are attached here, after onCreateView has bound the views and before
        // onResume loads the file, so the setChecked calls in ReadTxtFile reach these listeners.
        Selecttogle();
        SelectLine1();
        SelectLine2();
        SelectLine3();
        SelectLine4();
        SelectLine5();
        CheckPrinterIP();
        CheckPrintSwitch();
        // The branch is chosen by the row id. Row 0 fills the field with the current local
        // address, stores it and sets flag. Row 1 empties the field only if flag shows it was
        // auto-filled: selecting 0, then 1, empties it once, and selecting 1 again later keeps
        // what the user typed.
        spinner_printerip_method.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (id == 0) {
                    Constant.getConstant().getData().setPrinterip_method("0");
                    printerip.setText(Util.getIp());
                    Constant.getConstant().getData().setPrinteripValue(Util.getIp());
                    printerip.setFocusableInTouchMode(false);
                    printerip.setFocusable(false);
                    flag = true;
                } else if (id == 1) {
                    log.info("spinner_printerip_method->\u89e6\u53d1\u4e86 spinner\u4e8b\u4ef6\uff01\uff01\uff01\uff01\uff01");
                    Constant.getConstant().getData().setPrinterip_method("1");
                    if (flag == true) {
                        printerip.setText("");
                        Constant.getConstant().getData().setPrinteripValue("");
                        flag = false;
                    }
                    printerip.setFocusableInTouchMode(true);
                    printerip.setFocusable(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Mirrors the USB type row as "0" or "1"; any other id leaves the stored value unchanged.
        usb_types.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (id == 0) {
                    Constant.getConstant().getData().setUsb_types("0");
                } else if (id == 1) {
                    Constant.getConstant().getData().setUsb_types("1");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        super.onStart();
    }

    /**
     * The master switch listener stores the toggle and enables or disables every other control
     * together. It reads the box state rather than isChecked, which holds the same value here.
     */
    private void Selecttogle() {
        ck_enabled.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ck_enabled.isChecked()) {
                    Constant.getConstant().getData().setConfigHeadTailTogle(true);
                    initSetenabled(true);
                } else {
                    Constant.getConstant().getData().setConfigHeadTailTogle(false);
                    initSetenabled(false);
                }
            }
        });
    }

    /**
     * Toggles the enabled state of every control except ck_enabled, so the master switch itself
     * stays usable. Enabling is separate from focusability, and a field can be edited only when it
     * is both enabled and made focusable by its line's check box.
     */
    private void initSetenabled(boolean enable) {
        spinner1.setEnabled(enable);
        spinner2.setEnabled(enable);
        spinner3.setEnabled(enable);
        spinner4.setEnabled(enable);
        spinner5.setEnabled(enable);

        checkBox2.setEnabled(enable);
        capturestart2.setEnabled(enable);
        captureend2.setEnabled(enable);
        appendlen2.setEnabled(enable);

        checkBox3.setEnabled(enable);
        capturestart3.setEnabled(enable);
        captureend3.setEnabled(enable);
        appendlen3.setEnabled(enable);

        checkBox4.setEnabled(enable);
        capturestart4.setEnabled(enable);
        captureend4.setEnabled(enable);
        appendlen4.setEnabled(enable);

        checkBox5.setEnabled(enable);
        capturestart5.setEnabled(enable);
        captureend5.setEnabled(enable);
        appendlen5.setEnabled(enable);

        checkBox6.setEnabled(enable);
        capturestart6.setEnabled(enable);
        captureend6.setEnabled(enable);
        appendlen6.setEnabled(enable);

        printerip.setEnabled(enable);
        printer_domain.setEnabled(enable);

        checkip.setEnabled(enable);
        timeout.setEnabled(enable);
        usb_types.setEnabled(enable);

        spinner_printerip_method.setEnabled(enable);
        print_switch.setEnabled(enable);
    }

    /**
     * Line one has no order check, so it can always be checked. Each check attaches this fragment
     * as focus listener and text watcher to the three fields and writes "0" into the length field.
     */
    public void SelectLine1() {
        checkBox2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkBox2.isChecked()) {
                    count.add(1);
                    countSave();
                    Constant.getConstant().getData().setISCheckOne(true);
                    capturestart2.setFocusableInTouchMode(true);
                    capturestart2.setFocusable(true);
                    captureend2.setFocusableInTouchMode(true);
                    captureend2.setFocusable(true);
                    appendlen2.setFocusableInTouchMode(true);
                    appendlen2.setFocusable(true);
                    capturestart2.setOnFocusChangeListener(ConfigHeadTailFragment.this);
                    capturestart2.addTextChangedListener(ConfigHeadTailFragment.this);
                    captureend2.setOnFocusChangeListener(ConfigHeadTailFragment.this);
                    captureend2.addTextChangedListener(ConfigHeadTailFragment.this);
                    appendlen2.setOnFocusChangeListener(ConfigHeadTailFragment.this);
                    appendlen2.addTextChangedListener(ConfigHeadTailFragment.this);
                    // The default is written after the watcher is attached; afterTextChanged
                    // copies it into the shared data only if whoHasFocus is 3 at that moment.
                    appendlen2.setText("0");
                } else {
                    // Unchecking removes the line from count and locks the fields, but leaves the
                    // start and end text and the shared capture values in place.
                    count.remove(1);
                    countSave();
                    Constant.getConstant().getData().setISCheckOne(false);
                    capturestart2.setFocusable(false);
                    capturestart2.setFocusableInTouchMode(false);
                    captureend2.setFocusable(false);
                    captureend2.setFocusableInTouchMode(false);
                    appendlen2.setFocusable(false);
                    appendlen2.setFocusableInTouchMode(false);

                    String capturestart2s = capturestart2.getText().toString();
                    String captureend2s = captureend2.getText().toString();
                    String appendlen2s = appendlen2.getText().toString();
                    // isPressed is true only during a user tap, so unchecks made by clear,
                    // clearCache or ReadTxtFile do not raise the dialog. The length field is read
                    // before it is emptied on the last line of this branch.
                    if (!TextUtils.isEmpty(capturestart2s) && !TextUtils.isEmpty(captureend2s) && !TextUtils.isEmpty(appendlen2s) && buttonView.isPressed()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("\u7cfb\u7edf\u63d0\u793a\uff01");
                        builder.setMessage("\u7b2c\u4e00\u884c\u914d\u7f6e\u5934\u5c3e\u7b26\u6ca1\u6709\u9009\u4e2d\uff0c\u5c06\u4e0d\u4f1a\u4fdd\u5b58");
                        // The button needs no action: an AlertDialog closes itself when its
                        // positive button is pressed.
                        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        // Back key and outside touches cannot dismiss the dialog, so the user has
                        // to press the button.
                        builder.setCancelable(false);
                        builder.show();
                    }
                    appendlen2.setText("");
                }
            }
        });
    }

    /**
     * Line two can be checked only when checkOrder finds text in line one's start or end field.
     * For example, with line one's start "AA" and end empty, the check is accepted; with both
     * empty, a hint dialog appears and the box is turned off again.
     */
    public void SelectLine2() {
        checkBox3.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.getConstant().getData().getConfigHeadTailTogle();
                // A line may only be enabled once the line above has a head or tail
                boolean NOOrder;
                if (checkBox3.isChecked()) {
                    NOOrder = checkOrder(capturestart2, captureend2);
                    if (NOOrder) {
                        showHint();
                        // Turning the box back off undoes the tap, so the line stays locked and is
                        // not added to count.
                        checkBox3.setChecked(false);
                    } else {
                        count.add(2);
                        countSave();
                        Constant.getConstant().getData().setISCheckTwo(true);
                        capturestart3.setFocusableInTouchMode(true);
                        capturestart3.setFocusable(true);
                        captureend3.setFocusableInTouchMode(true);
                        captureend3.setFocusable(true);
                        appendlen3.setFocusableInTouchMode(true);
                        appendlen3.setFocusable(true);
                        capturestart3.setOnFocusChangeListener(ConfigHeadTailFragment.this);
                        capturestart3.addTextChangedListener(ConfigHeadTailFragment.this);
                        captureend3.setOnFocusChangeListener(ConfigHeadTailFragment.this);
                        captureend3.addTextChangedListener(ConfigHeadTailFragment.this);
                        appendlen3.setOnFocusChangeListener(ConfigHeadTailFragment.this);
                        appendlen3.addTextChangedListener(ConfigHeadTailFragment.this);
                        appendlen3.setText("0");
                    }
                } else {
                    appendlen3.setText("");
                    count.remove(2);
                    countSave();
                    Constant.getConstant().getData().setISCheckTwo(false);
                    capturestart3.setFocusable(false);
                    capturestart3.setFocusableInTouchMode(false);
                    captureend3.setFocusable(false);
                    captureend3.setFocusableInTouchMode(false);
                    appendlen3.setFocusable(false);
                    appendlen3.setFocusableInTouchMode(false);

                    String capturestart3s = capturestart3.getText().toString();
                    String captureend3s = captureend3.getText().toString();
                    String appendlen3s = appendlen3.getText().toString();
                    if (!TextUtils.isEmpty(capturestart3s) && !TextUtils.isEmpty(captureend3s) && !TextUtils.isEmpty(appendlen3s) && buttonView.isPressed()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("\u7cfb\u7edf\u63d0\u793a\uff01");
                        builder.setMessage("\u7b2c\u4e8c\u884c\u914d\u7f6e\u5934\u5c3e\u7b26\u6ca1\u6709\u9009\u4e2d\uff0c\u5c06\u4e0d\u4f1a\u4fdd\u5b58");
                        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setCancelable(false);
                        builder.show();
                    }
                }
            }
        });
    }

    /**
     * Shared hint dialog for checks made out of order. It cannot be cancelled and closes only
     * through its single button.
     */
    private void showHint() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("\u7cfb\u7edf\u63d0\u793a\uff01");
        builder.setMessage("\u8bf7\u6309\u987a\u5e8f\u6392\u5217\uff01\uff01");
        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Returns true, meaning "out of order", only when both trimmed fields are empty. A start of "
     * " with an empty end returns true, while any non-blank text in either field returns false.
     */
    private boolean checkOrder(EditText capturestart, EditText captureend) {

        String start = capturestart.getText().toString().trim();
        String end = captureend.getText().toString().trim();
        boolean Noorder;
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            Noorder = true;
        } else {
            Noorder = false;
        }

        return Noorder;
    }

    /**
     * Line three needs text in line two's start or end field, otherwise the hint dialog appears
     * and the box is turned off again.
     */
    public void SelectLine3() {
        checkBox4.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.getConstant().getData().getConfigHeadTailTogle();
                boolean NoOrder;
                if (checkBox4.isChecked()) {
                    NoOrder = checkOrder(capturestart3, captureend3);
                    if (NoOrder) {
                        showHint();
                        checkBox4.setChecked(false);
                    } else {
                        // Line numbers in count run from 1 to 5, so this box, the third line, adds
                        // 3 even though its widgets carry the suffix 4.
                        count.add(3);
                        countSave();
                        Constant.getConstant().getData().setISCheckThree(true);
                        capturestart4.setFocusableInTouchMode(true);
                        capturestart4.setFocusable(true);
                        captureend4.setFocusableInTouchMode(true);
                        captureend4.setFocusable(true);
                        appendlen4.setFocusableInTouchMode(true);
                        appendlen4.setFocusable(true);
                        capturestart4.setOnFocusChangeListener(ConfigHeadTailFragment.this);
                        capturestart4.addTextChangedListener(ConfigHeadTailFragment.this);
                        captureend4.setOnFocusChangeListener(ConfigHeadTailFragment.this);
                        captureend4.addTextChangedListener(ConfigHeadTailFragment.this);
                        appendlen4.setOnFocusChangeListener(ConfigHeadTailFragment.this);
                        appendlen4.addTextChangedListener(ConfigHeadTailFragment.this);
                        appendlen4.setText("0");
                    }
                } else {
                    appendlen4.setText("");
                    count.remove(3);
                    countSave();
                    Constant.getConstant().getData().setISCheckThree(false);
                    capturestart4.setFocusable(false);
                    capturestart4.setFocusableInTouchMode(false);
                    captureend4.setFocusable(false);
                    captureend4.setFocusableInTouchMode(false);
                    appendlen4.setFocusable(false);
                    appendlen4.setFocusableInTouchMode(false);

                    String capturestart4s = capturestart4.getText().toString();
                    String captureend4s = captureend4.getText().toString();
                    String appendlen4s = appendlen4.getText().toString();
                    if (!TextUtils.isEmpty(capturestart4s) && !TextUtils.isEmpty(captureend4s) && !TextUtils.isEmpty(appendlen4s) && buttonView.isPressed()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("\u7cfb\u7edf\u63d0\u793a\uff01");
                        builder.setMessage("\u7b2c\u4e09\u884c\u914d\u7f6e\u5934\u5c3e\u7b26\u6ca1\u6709\u9009\u4e2d\uff0c\u5c06\u4e0d\u4f1a\u4fdd\u5b58");
                        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setCancelable(false);
                        builder.show();
                    }
                }
            }
        });
    }

    /**
     * Line four needs text in line three's start or end field before it can be checked.
     */
    public void SelectLine4() {
        checkBox5.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.getConstant().getData().getConfigHeadTailTogle();
                boolean NoOrder;
                if (checkBox5.isChecked()) {
                    NoOrder = checkOrder(capturestart4, captureend4);
                    if (NoOrder) {
                        showHint();
                        checkBox5.setChecked(false);
                    } else {
                        count.add(4);
                        countSave();
                        Constant.getConstant().getData().setISCheckFour(true);
                        capturestart5.setFocusableInTouchMode(true);
                        capturestart5.setFocusable(true);
                        captureend5.setFocusableInTouchMode(true);
                        captureend5.setFocusable(true);
                        appendlen5.setFocusableInTouchMode(true);
                        appendlen5.setFocusable(true);
                        capturestart5.setOnFocusChangeListener(ConfigHeadTailFragment.this);
                        capturestart5.addTextChangedListener(ConfigHeadTailFragment.this);
                        captureend5.setOnFocusChangeListener(ConfigHeadTailFragment.this);
                        captureend5.addTextChangedListener(ConfigHeadTailFragment.this);
                        appendlen5.setOnFocusChangeListener(ConfigHeadTailFragment.this);
                        appendlen5.addTextChangedListener(ConfigHeadTailFragment.this);
                        appendlen5.setText("0");
                    }
                } else {
                    appendlen5.setText("");
                    count.remove(4);
                    countSave();
                    Constant.getConstant().getData().setISCheckFour(false);
                    capturestart5.setFocusable(false);
                    capturestart5.setFocusableInTouchMode(false);
                    captureend5.setFocusable(false);
                    captureend5.setFocusableInTouchMode(false);
                    appendlen5.setFocusable(false);
                    appendlen5.setFocusableInTouchMode(false);

                    String capturestart5s = capturestart5.getText().toString();
                    String captureend5s = captureend5.getText().toString();
                    String appendlen5s = appendlen5.getText().toString();
                    if (!TextUtils.isEmpty(capturestart5s) && !TextUtils.isEmpty(captureend5s) && !TextUtils.isEmpty(appendlen5s) && buttonView.isPressed()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("\u7cfb\u7edf\u63d0\u793a\uff01");
                        builder.setMessage("\u7b2c\u56db\u884c\u914d\u7f6e\u5934\u5c3e\u7b26\u6ca1\u6709\u9009\u4e2d\uff0c\u5c06\u4e0d\u4f1a\u4fdd\u5b58");
                        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setCancelable(false);
                        builder.show();
                    }
                }
            }
        });
    }

    /**
     * Line five needs text in line four's start or end field before it can be checked.
     */
    public void SelectLine5() {
        checkBox6.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.getConstant().getData().getConfigHeadTailTogle();
                boolean NoOrder;
                if (checkBox6.isChecked()) {
                    NoOrder = checkOrder(capturestart5, captureend5);
                    if (NoOrder) {
                        showHint();
                        checkBox6.setChecked(false);
                    } else {
                        count.add(5);
                        countSave();
                        Constant.getConstant().getData().setISCheckFive(true);
                        capturestart6.setFocusableInTouchMode(true);
                        capturestart6.setFocusable(true);
                        captureend6.setFocusableInTouchMode(true);
                        captureend6.setFocusable(true);
                        appendlen6.setFocusableInTouchMode(true);
                        appendlen6.setFocusable(true);
                        capturestart6.setOnFocusChangeListener(ConfigHeadTailFragment.this);
                        capturestart6.addTextChangedListener(ConfigHeadTailFragment.this);
                        captureend6.setOnFocusChangeListener(ConfigHeadTailFragment.this);
                        captureend6.addTextChangedListener(ConfigHeadTailFragment.this);
                        appendlen6.setOnFocusChangeListener(ConfigHeadTailFragment.this);
                        appendlen6.addTextChangedListener(ConfigHeadTailFragment.this);
                        appendlen6.setText("0");
                    }
                } else {
                    appendlen6.setText("");
                    count.remove(5);
                    countSave();
                    Constant.getConstant().getData().setISCheckFive(false);
                    capturestart6.setFocusable(false);
                    capturestart6.setFocusableInTouchMode(false);
                    captureend6.setFocusable(false);
                    captureend6.setFocusableInTouchMode(false);
                    appendlen6.setFocusable(false);
                    appendlen6.setFocusableInTouchMode(false);

                    String capturestart6s = capturestart6.getText().toString();
                    String captureend6s = captureend6.getText().toString();
                    String appendlen6s = appendlen6.getText().toString();
                    if (!TextUtils.isEmpty(capturestart6s) && !TextUtils.isEmpty(captureend6s) && !TextUtils.isEmpty(appendlen6s) && buttonView.isPressed()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("\u7cfb\u7edf\u63d0\u793a\uff01");
                        builder.setMessage("\u7b2c\u4e94\u884c\u914d\u7f6e\u5934\u5c3e\u7b26\u6ca1\u6709\u9009\u4e2d\uff0c\u5c06\u4e0d\u4f1a\u4fdd\u5b58");
                        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setCancelable(false);
                        builder.show();
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here, so every method that touches widgets assumes onCreateView has
        // already run; onStart and onResume both follow it in the lifecycle.
        View view = inflater.inflate(R.layout.configheadtail_fragment, container, false);
        ck_enabled = (CheckBox) view.findViewById(R.id.ck_enabled);

        checkBox2 = (CheckBox) view.findViewById(R.id.checkBox2);
        checkBox3 = (CheckBox) view.findViewById(R.id.checkBox3);
        checkBox4 = (CheckBox) view.findViewById(R.id.checkBox4);
        checkBox5 = (CheckBox) view.findViewById(R.id.checkBox5);
        checkBox6 = (CheckBox) view.findViewById(R.id.checkBox6);

        capturestart2 = (EditText) view.findViewById(R.id.capturestart2);
        capturestart3 = (EditText) view.findViewById(R.id.capturestart3);
        capturestart4 = (EditText) view.findViewById(R.id.capturestart4);
        capturestart5 = (EditText) view.findViewById(R.id.capturestart5);
        capturestart6 = (EditText) view.findViewById(R.id.capturestart6);

        captureend2 = (EditText) view.findViewById(R.id.captureend2);
        captureend3 = (EditText) view.findViewById(R.id.captureend3);
        captureend4 = (EditText) view.findViewById(R.id.captureend4);
        captureend5 = (EditText) view.findViewById(R.id.captureend5);
        captureend6 = (EditText) view.findViewById(R.id.captureend6);

        appendlen2 = (EditText) view.findViewById(R.id.appendlen2);
        appendlen3 = (EditText) view.findViewById(R.id.appendlen3);
        appendlen4 = (EditText) view.findViewById(R.id.appendlen4);
        appendlen5 = (EditText) view.findViewById(R.id.appendlen5);
        appendlen6 = (EditText) view.findViewById(R.id.appendlen6);

        spinner1 = (Spinner) view.findViewById(R.id.spinner1);
        spinner2 = (Spinner) view.findViewById(R.id.spinner2);
        spinner3 = (Spinner) view.findViewById(R.id.spinner3);
        spinner4 = (Spinner) view.findViewById(R.id.spinner4);
        spinner5 = (Spinner) view.findViewById(R.id.spinner5);
        usb_types = (Spinner) view.findViewById(R.id.usb_types);

        printer_domain = (EditText) view.findViewById(R.id.printer_domain);

        timeout = (EditText) view.findViewById(R.id.timeout);
        printerip = (EditText) view.findViewById(R.id.printerip);
        checkip = (CheckBox) view.findViewById(R.id.checkip);
        print_switch = (CheckBox) view.findViewById(R.id.print_switch);

        spinner_printerip_method = (Spinner) view.findViewById(R.id.spinner_printerip_method);

        // The form starts with every control disabled and stays so until the user checks the
        // master switch or the file sets isUsingPortMon to 1.
        ck_enabled.setChecked(false);
        initSetenabled(false);

        // Clears line one only when the chosen id differs from the stored one. With the stored id
        // "0", picking row 1 gives "1", which differs, so the three fields and the shared values
        // are emptied and "1" is stored. Picking row 1 again clears nothing.
        spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Produces the same text as String.valueOf(id), for example "1", so it can be
                // compared with the stored id string.
                String ID = new StringBuilder(String.valueOf(id)).toString();
                if (!Constant.getConstant().getData().getSpinnerOneID().equals(ID)) {
                    capturestart2.setText("");
                    captureend2.setText("");
                    appendlen2.setText("");
                    Constant.getConstant().getData().setCapturestartOne("");
                    Constant.getConstant().getData().setCaptureEndOne("");
                    Constant.getConstant().getData().setAppendlenOne("");
                }
                // Only ids 0 and 1 update the stored id; any other id clears the line but leaves
                // the stored id unchanged, so it would clear again on the next selection.
                if (id == 0) {
                    Constant.getConstant().getData().setSpinnerOneID("0");
                } else if (id == 1) {
                    Constant.getConstant().getData().setSpinnerOneID("1");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner2.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String ID = new StringBuilder(String.valueOf(id)).toString();
                if (!Constant.getConstant().getData().getSpinnerTwoID().equals(ID)) {
                    capturestart3.setText("");
                    captureend3.setText("");
                    appendlen3.setText("");
                    Constant.getConstant().getData().setCapturestartTwo("");
                    Constant.getConstant().getData().setCaptureEndTwo("");
                    Constant.getConstant().getData().setAppendlenTwo("");
                }
                if (id == 0) {
                    Constant.getConstant().getData().setSpinnerTwoID("0");
                } else if (id == 1) {
                    Constant.getConstant().getData().setSpinnerTwoID("1");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner3.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String ID = new StringBuilder(String.valueOf(id)).toString();
                if (!Constant.getConstant().getData().getSpinnerThreeID().equals(ID)) {
                    capturestart4.setText("");
                    captureend4.setText("");
                    appendlen4.setText("");
                    Constant.getConstant().getData().setCapturestartThree("");
                    Constant.getConstant().getData().setCaptureEndThree("");
                    Constant.getConstant().getData().setAppendlenThree("");
                }
                if (id == 0) {
                    Constant.getConstant().getData().setSpinnerThreeID("0");
                } else if (id == 1) {
                    Constant.getConstant().getData().setSpinnerThreeID("1");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner4.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String ID = new StringBuilder(String.valueOf(id)).toString();
                if (!Constant.getConstant().getData().getSpinnerFourID().equals(ID)) {
                    capturestart5.setText("");
                    captureend5.setText("");
                    appendlen5.setText("");
                    Constant.getConstant().getData().setCapturestartFour("");
                    Constant.getConstant().getData().setCaptureEndFour("");
                    Constant.getConstant().getData().setAppendlenFour("");
                }
                if (id == 0) {
                    Constant.getConstant().getData().setSpinnerFourID("0");
                } else if (id == 1) {
                    Constant.getConstant().getData().setSpinnerFourID("1");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner5.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String ID = new StringBuilder(String.valueOf(id)).toString();
                if (!Constant.getConstant().getData().getSpinnerFiveID().equals(ID)) {
                    capturestart6.setText("");
                    captureend6.setText("");
                    appendlen6.setText("");
                    Constant.getConstant().getData().setCapturestartFive("");
                    Constant.getConstant().getData().setCaptureEndFive("");
                    Constant.getConstant().getData().setAppendlenFive("");
                }
                if (id == 0) {
                    Constant.getConstant().getData().setSpinnerFiveID("0");
                } else if (id == 1) {
                    Constant.getConstant().getData().setSpinnerFiveID("1");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return view;
    }

    /**
     * Mirrors the print switch into the shared data on every change, including the changes made by
     * ReadTxtFile.
     */
    public void CheckPrintSwitch() {
        print_switch.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (print_switch.isChecked()) {
                    Constant.getConstant().getData().setPrint_Switch(true);
                } else {
                    Constant.getConstant().getData().setPrint_Switch(false);
                }
            }
        });
    }

    /**
     * Checking the box enables the method spinner and the port field. The IP field becomes
     * typeable only when the stored method is "1"; under method "0" it stays locked on the
     * auto-filled address. Listeners are attached to both fields on each check.
     */
    public void CheckPrinterIP() {
        checkip.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkip.isChecked()) {
                    Constant.getConstant().getData().setPrinterIP(true);
                    // The IP is only typed in by hand when method "1" is chosen
                    if (Constant.getConstant().getData().getPrinterip_method().equals("1")) {
                        printerip.setFocusableInTouchMode(true);
                        printerip.setFocusable(true);
                    }

                    printerip.setOnFocusChangeListener(ConfigHeadTailFragment.this);
                    printerip.addTextChangedListener(ConfigHeadTailFragment.this);

                    printer_domain.setFocusableInTouchMode(true);
                    printer_domain.setFocusable(true);
                    printer_domain.setOnFocusChangeListener(ConfigHeadTailFragment.this);
                    printer_domain.addTextChangedListener(ConfigHeadTailFragment.this);

                    spinner_printerip_method.setEnabled(true);
                } else {
                    // Unchecking locks both fields and the spinner but keeps their text and the
                    // stored IP and port values.
                    Constant.getConstant().getData().setPrinterIP(false);

                    printerip.setFocusable(false);
                    printerip.setFocusableInTouchMode(false);
                    printer_domain.setFocusable(false);
                    printer_domain.setFocusableInTouchMode(false);
                    spinner_printerip_method.setEnabled(false);
                }
            }
        });
    }

    /**
     * Locks every capture field and both printer fields; onResume's SetState then reopens the
     * lines and printer fields that their boxes allow.
     */
    private void setCannotEdit() {

        capturestart2.setFocusable(false);
        capturestart2.setFocusableInTouchMode(false);
        captureend2.setFocusable(false);
        captureend2.setFocusableInTouchMode(false);
        appendlen2.setFocusable(false);
        appendlen2.setFocusableInTouchMode(false);

        capturestart3.setFocusable(false);
        capturestart3.setFocusableInTouchMode(false);
        captureend3.setFocusable(false);
        captureend3.setFocusableInTouchMode(false);
        appendlen3.setFocusable(false);
        appendlen3.setFocusableInTouchMode(false);

        capturestart4.setFocusable(false);
        capturestart4.setFocusableInTouchMode(false);
        captureend4.setFocusable(false);
        captureend4.setFocusableInTouchMode(false);
        appendlen4.setFocusable(false);
        appendlen4.setFocusableInTouchMode(false);

        capturestart5.setFocusable(false);
        capturestart5.setFocusableInTouchMode(false);
        captureend5.setFocusable(false);
        captureend5.setFocusableInTouchMode(false);
        appendlen5.setFocusable(false);
        appendlen5.setFocusableInTouchMode(false);

        capturestart6.setFocusable(false);
        capturestart6.setFocusableInTouchMode(false);
        captureend6.setFocusable(false);
        captureend6.setFocusableInTouchMode(false);
        appendlen6.setFocusable(false);
        appendlen6.setFocusableInTouchMode(false);

        printerip.setFocusable(false);
        printerip.setFocusableInTouchMode(false);

        printer_domain.setFocusable(false);
        printer_domain.setFocusableInTouchMode(false);

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The field is chosen by the last focus code, not by the Editable that changed. A setText
        // on another field therefore copies the text of the field named by whoHasFocus.
        switch (whoHasFocus) {
        case 1: {
            String capturestart2S = capturestart2.getText().toString();
            Constant.getConstant().getData().setCapturestartOne(capturestart2S);
            Editor editor = Preferences.edit();
            // Line one takes its mode from the shared SpinnerOneID. With mode "1", the b1 flag
            // records whether Hexadecimal.isHex accepts the text; in any other mode the flag is
            // true.
            String hexFlag = Constant.getConstant().getData().getSpinnerOneID();
            if (hexFlag.equals("1")) {
                if (!Hexadecimal.isHex(capturestart2S)) {
                    editor.putBoolean("b1", false);
                } else {
                    editor.putBoolean("b1", true);
                }
            } else {
                editor.putBoolean("b1", true);
            }
            // commit writes the preference synchronously on the UI thread before the next
            // keystroke is handled.
            editor.commit();
            break;
        }
        case 2: {
            String captureend2S = captureend2.getText().toString();
            Constant.getConstant().getData().setCaptureEndOne(captureend2S);
            Editor editor = Preferences.edit();
            // This case reads the "id" string from Preferences, defaulting to empty. With no such
            // key, the mode counts as not "1" and b2 is always true.
            String hexFlag = Preferences.getString("id", "");
            if (hexFlag.equals("1")) {
                if (Hexadecimal.isHex(captureend2S)) {
                    editor.putBoolean("b2", true);
                } else {
                    editor.putBoolean("b2", false);
                }
            } else {
                editor.putBoolean("b2", true);
            }
            editor.commit();
            break;
        }
        case 3: {
            String appendlen2S = appendlen2.getText().toString();
            if (appendlen2S.equals("00")) {
            } else if ((appendlen2S.equals("00"))) {

            }
            // The length is stored as typed, whatever its content.
            Constant.getConstant().getData().setAppendlenOne(appendlen2S);
            break;
        }
        case 4: {
            String capturestart3S = capturestart3.getText().toString();
            Constant.getConstant().getData().setCapturestartTwo(capturestart3S);
            Editor editor = Preferences.edit();
            // Lines two to five read their mode from the Preferences keys id2 to id5. An absent
            // key defaults to empty, which skips the hex check and stores true.
            String hexFlag = Preferences.getString("id2", "");
            if (hexFlag.equals("1")) {
                if (Hexadecimal.isHex(capturestart3S)) {
                    editor.putBoolean("b3", true);
                } else {
                    editor.putBoolean("b3", false);
                }
            } else {
                editor.putBoolean("b3", true);
            }
            editor.commit();
            break;
        }
        case 5: {
            String captureend3S = captureend3.getText().toString();
            Constant.getConstant().getData().setCaptureEndTwo(captureend3S);
            Editor editor = Preferences.edit();
            String hexFlag = Preferences.getString("id2", "");
            if (hexFlag.equals("1")) {
                if (Hexadecimal.isHex(captureend3S)) {
                    editor.putBoolean("b4", true);
                } else {
                    editor.putBoolean("b4", false);
                }
            } else {
                editor.putBoolean("b4", true);
            }
            editor.commit();
            break;
        }
        case 6: {
            String appendlen3S = appendlen3.getText().toString();
            Constant.getConstant().getData().setAppendlenTwo(appendlen3S);
            break;
        }
        case 7: {
            String capturestart4S = capturestart4.getText().toString();
            Constant.getConstant().getData().setCapturestartThree(capturestart4S);
            Editor editor = Preferences.edit();
            String hexFlag = Preferences.getString("id3", "");
            if (hexFlag.equals("1")) {
                if (Hexadecimal.isHex(capturestart4S)) {
                    editor.putBoolean("b5", true);
                } else {
                    editor.putBoolean("b5", false);
                }
            } else {
                editor.putBoolean("b5", true);
            }
            editor.commit();
            break;
        }
        case 8: {
            String captureend4S = captureend4.getText().toString();
            Constant.getConstant().getData().setCaptureEndThree(captureend4S);
            Editor editor = Preferences.edit();
            String hexFlag = Preferences.getString("id3", "");
            if (hexFlag.equals("1")) {
                if (Hexadecimal.isHex(captureend4S)) {
                    editor.putBoolean("b6", true);
                } else {
                    editor.putBoolean("b6", false);
                }
            } else {
                editor.putBoolean("b6", true);
            }
            editor.commit();
            break;
        }
        case 9: {
            String appendlen4S = appendlen4.getText().toString();
            Constant.getConstant().getData().setAppendlenThree(appendlen4S);
            break;
        }
        case 10: {
            String capturestart5S = capturestart5.getText().toString();
            Constant.getConstant().getData().setCapturestartFour(capturestart5S);
            Editor editor = Preferences.edit();
            String hexFlag = Preferences.getString("id4", "");
            if (hexFlag.equals("1")) {
                if (Hexadecimal.isHex(capturestart5S)) {
                    editor.putBoolean("b7", true);
                } else {
                    editor.putBoolean("b7", false);
                }
            } else {
                editor.putBoolean("b7", true);
            }
            editor.commit();
            break;
        }
        case 11: {
            String captureend5S = captureend5.getText().toString();
            Constant.getConstant().getData().setCaptureEndFour(captureend5S);
            Editor editor = Preferences.edit();
            String hexFlag = Preferences.getString("id4", "");
            if (hexFlag.equals("1")) {
                if (Hexadecimal.isHex(captureend5S)) {
                    editor.putBoolean("b8", true);
                } else {
                    editor.putBoolean("b8", false);
                }
            } else {
                editor.putBoolean("b8", true);
            }
            editor.commit();
            break;
        }
        case 12: {
            String appendlen5S = appendlen5.getText().toString();
            Constant.getConstant().getData().setAppendlenFour(appendlen5S);
            break;
        }

        case 13: {
            String capturestart6S = capturestart6.getText().toString();
            Constant.getConstant().getData().setCapturestartFive(capturestart6S);
            Editor editor = Preferences.edit();
            String hexFlag = Preferences.getString("id5", "");
            if (hexFlag.equals("1")) {
                if (Hexadecimal.isHex(capturestart6S)) {
                    editor.putBoolean("b9", true);
                } else {
                    editor.putBoolean("b9", false);
                }

            } else {
                editor.putBoolean("b9", true);
            }
            editor.commit();
            break;
        }
        case 14: {
            String captureend6S = captureend6.getText().toString();
            Constant.getConstant().getData().setCaptureEndFive(captureend6S);
            Editor editor = Preferences.edit();
            String hexFlag = Preferences.getString("id5", "");
            if (hexFlag.equals("1")) {
                if (Hexadecimal.isHex(captureend6S)) {
                    editor.putBoolean("b10", true);
                } else {
                    editor.putBoolean("b10", false);
                }
            } else {
                editor.putBoolean("b10", true);
            }
            editor.commit();
            break;
        }
        case 15: {
            String appendlen6S = appendlen6.getText().toString();
            Constant.getConstant().getData().setAppendlenFive(appendlen6S);
            break;
        }
        // Codes 16 to 18 copy the timeout, printer IP and port text as typed, with no validation.
        case 16: {
            String timeouts = timeout.getText().toString();
            Constant.getConstant().getData().setTimeouts(timeouts);
            break;
        }
        case 17: {
            String ipS = printerip.getText().toString();
            Constant.getConstant().getData().setPrinteripValue(ipS);
            break;
        }
        case 18: {
            String printer_domains = printer_domain.getText().toString();
            Constant.getConstant().getData().setPrinterPortValue(printer_domains);
            break;
        }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The code is recorded on both gaining and losing focus, because hasFocus is ignored. After a
     * field loses focus, its code stays until another registered field reports a change. Views
     * without a case leave the code unchanged.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
        case R.id.capturestart2:
            whoHasFocus = 1;
            break;
        case R.id.captureend2:
            whoHasFocus = 2;
            break;
        case R.id.appendlen2:
            whoHasFocus = 3;
            break;
        case R.id.capturestart3:
            whoHasFocus = 4;
            break;
        case R.id.captureend3:
            whoHasFocus = 5;

            break;
        case R.id.appendlen3:
            whoHasFocus = 6;

            break;
        case R.id.capturestart4:
            whoHasFocus = 7;

            break;
        case R.id.captureend4:
            whoHasFocus = 8;

            break;
        case R.id.appendlen4:
            whoHasFocus = 9;

            break;
        case R.id.capturestart5:
            whoHasFocus = 10;

            break;
        case R.id.captureend5:
            whoHasFocus = 11;

            break;
        case R.id.appendlen5:
            whoHasFocus = 12;

            break;
        case R.id.capturestart6:
            whoHasFocus = 13;

            break;
        case R.id.captureend6:
            whoHasFocus = 14;

            break;
        case R.id.appendlen6:
            whoHasFocus = 15;

            break;
        case R.id.printerip:
            whoHasFocus = 17;

            break;
        case R.id.printer_domain:
            whoHasFocus = 18;
            break;
        case R.id.timeout:
            whoHasFocus = 16;

            break;
        }
    }

    /**
     * Stored mode ids are reset to "0" before the spinners are moved to row 0, so the spinner
     * listeners see matching ids. The appended-length values, timeout, USB type, printer settings
     * and print switch in the shared data are not reset here.
     */
    private void clearCache() {
        Constant.getConstant().getData().setSpinnerOneID("0");
        Constant.getConstant().getData().setSpinnerTwoID("0");
        Constant.getConstant().getData().setSpinnerThreeID("0");
        Constant.getConstant().getData().setSpinnerFourID("0");
        Constant.getConstant().getData().setSpinnerFiveID("0");

        spinner1.setSelection(0, true);
        spinner2.setSelection(0, true);
        spinner3.setSelection(0, true);
        spinner4.setSelection(0, true);
        spinner5.setSelection(0, true);

        Constant.getConstant().getData().setCapturestartOne("");
        Constant.getConstant().getData().setCapturestartTwo("");
        Constant.getConstant().getData().setCapturestartThree("");
        Constant.getConstant().getData().setCapturestartFour("");
        Constant.getConstant().getData().setCapturestartFive("");

        Constant.getConstant().getData().setCaptureEndOne("");
        Constant.getConstant().getData().setCaptureEndTwo("");
        Constant.getConstant().getData().setCaptureEndThree("");
        Constant.getConstant().getData().setCaptureEndFour("");
        Constant.getConstant().getData().setCaptureEndFive("");

        checkBox2.setChecked(false);
        checkBox3.setChecked(false);
        checkBox4.setChecked(false);
        checkBox5.setChecked(false);
        checkBox6.setChecked(false);
        // If the master switch was on, unchecking it fires the Selecttogle listener, which stores
        // the toggle as off and disables all other controls until the file sets isUsingPortMon
        // back to 1.
        ck_enabled.setChecked(false);

        capturestart2.setText("");
        capturestart3.setText("");
        capturestart4.setText("");
        capturestart5.setText("");
        capturestart6.setText("");

        captureend2.setText("");
        captureend3.setText("");
        captureend4.setText("");
        captureend5.setText("");
        captureend6.setText("");

        appendlen2.setText("");
        appendlen3.setText("");
        appendlen4.setText("");
        appendlen5.setText("");
        appendlen6.setText("");
    }
}
