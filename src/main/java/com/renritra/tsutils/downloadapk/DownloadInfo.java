package com.renritra.tsutils.downloadapk;

/**
 * 下载信息：下载范围、已完成长度和文件信息
 */
public class DownloadInfo {

	private int threadId;// 线程号
	private int startPos;// 开始位置
	private int endPos;// 结束位置
	private int compeleteSize;// 已完成长度
	private String url;// 下载地址
	private String md5;// 文件MD5值
	private int type;// 升级包种类
	private int no;// 版本文件号
	private int num;// 版本文件总数
	private String mver;// 版本号
	private String fileName;// 本地文件名

	public DownloadInfo(int threadId, int startPos, int endPos,
			int compeleteSize, String url) {
		this.threadId = threadId;
		this.startPos = startPos;
		this.endPos = endPos;
		this.compeleteSize = compeleteSize;
		this.url = url;
	}

	public int getThreadId() {
		return threadId;
	}

	public int getStartPos() {
		return startPos;
	}

	public int getEndPos() {
		return endPos;
	}

	public int getCompeleteSize() {
		return compeleteSize;
	}

	public String getUrl() {
		return url;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setNo(int no) {
		this.no = no;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setMver(String mver) {
		this.mver = mver;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public String toString() {
		return "DownloadInfo [threadId=" + threadId + ", startPos=" + startPos
				+ ", endPos=" + endPos + ", compeleteSize=" + compeleteSize
				+ ", url=" + url + ", md5=" + md5 + ", type=" + type + ", no="
				+ no + ", num=" + num + ", mver=" + mver + ", fileName="
				+ fileName + "]";
	}
}
