package com.renritra.broadcastreceiver;

import org.apache.log4j.Logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renritra.gfetchdata.SilenceService;

/**
 * 开机广播和静默安装后的重启广播（install_and_start）：启动SilenceService
 */
public class BootReceiver extends BroadcastReceiver {

	private Logger log = Logger.getLogger(BootReceiver.class);

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		log.info("BootReceiver收到广播:" + action);
		if (Intent.ACTION_BOOT_COMPLETED.equals(action) || "install_and_start".equals(action)) {
			Intent service = new Intent(context, SilenceService.class);
			service.putExtra("ISFromSilentService", intent.getBooleanExtra("ISFromSilentService", false));
			context.startService(service);
		}
	}
}
