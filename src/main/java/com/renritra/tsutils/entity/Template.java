/*
 * Describes one downloadable template file: its type, category and function type, name, version,
 * highest version, download URL and MD5 digest. The fields are package-private with no
 * initializers, so they start null. equals and hashCode identify a template by filename and md5
 * alone. Collections therefore treat two entries with the same file and digest as one, even if
 * their version or URL differ.
 */
package com.renritra.tsutils.entity;

/**
 * 模式更新
 * 
 * 
 */
public class Template {
	/* 文件类型 */
	String filetype;
	/* 标签分类type */
	String categorytype;
	/* 功能类型type */
	String functype;
	/* 文件名称 */
	String filename;
	/* 版本号 */
	String ver;
	/* 最大版本号 */
	String verbig;
	/* url */
	String url;
	/* md5 */
	String md5;

	@Override
	public String toString() {
		return "{filetype=" + filetype + ", categorytype=" + categorytype
				+ ", filename=" + filename + ", functype=" + functype
				+ ", url=" + url + ", ver=" + ver + ", verbig=" + verbig
				+ ", md5=" + md5 + "}";
	}

	public String getFiletype() {
		return filetype;
	}

	public void setFiletype(String filetype) {
		this.filetype = filetype;
	}

	public String getCategorytype() {
		return categorytype;
	}

	public void setCategorytype(String categorytype) {
		this.categorytype = categorytype;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	/**
	 * 功能类型
	 * 
	 * @return 功能类型
	 */
	public String getFunctype() {
		return functype;
	}

	/**
	 * 功能类型
	 * 
	 * @param functype
	 */
	public void setFunctype(String functype) {
		this.functype = functype;
	}
	
	/**
	 * 功能类型最大版本
	 * 
	 * @return 最大版本号
	 */
	public String getVerbig() {
		return verbig;
	}
	
	/**
	 * 功能类型最大版本
	 * 
	 * @param verbig
	 */
	public void setVerbig(String verbig) {
		this.verbig = verbig;
	}
	
	/** 文件名与md5均相同即视为同一模板 */
	@Override
	public boolean equals(Object template) {
		if (template == null)
			return false;

		if (template instanceof Template) {
			String otherFilename = ((Template) template).getFilename();
			String otherMd5 = ((Template) template).getMd5();
			// Compares both fields null-safely: two nulls match, while a null and a non-null do
			// not.
			return (filename == null ? otherFilename == null : filename.equals(otherFilename))
					&& (md5 == null ? otherMd5 == null : md5.equals(otherMd5));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Multiplies the two field hashes, so templates that are equal under equals share filename
		// and md5 and get the same value. If either field is null, the result is 0; for example, a
		// null md5 hashes to 0 for any filename.
		return (filename == null ? 0 : filename.hashCode()) * (md5 == null ? 0 : md5.hashCode());
	}

}
