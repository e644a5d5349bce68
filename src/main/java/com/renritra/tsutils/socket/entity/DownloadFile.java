package com.renritra.tsutils.socket.entity;

/**
 * 下载文件列表中的一项(Body.files)，客户端不读取其内容
 */
public class DownloadFile {
}
