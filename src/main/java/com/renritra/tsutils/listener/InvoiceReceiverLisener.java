package com.renritra.tsutils.listener;

/**
 * 面单接收监听器
 */
public interface InvoiceReceiverLisener {

    /**
     * 处理收到的面单
     */
    public void onReceiveInvoice();
}
