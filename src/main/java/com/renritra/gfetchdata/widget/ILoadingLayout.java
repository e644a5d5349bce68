/*
 * Contract for a loading layout that lets callers set its last-updated label, its loading image,
 * the labels shown while pulling, on release and while refreshing, and the typeface of its text.
 */
package com.renritra.gfetchdata.widget;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

	/**
	 * 设置标签
	 */
	public void setLastUpdatedLabel(CharSequence label);

	/**
	 * 设置加载中显示的图片
	 */
	public void setLoadingDrawable(Drawable drawable);

	/**
	 * 设置初始显示文字
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * 设置刷新文字
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * 设置拉动释放文字
	 */
	public void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * 设置字体
	 */
	public void setTextTypeface(Typeface tf);

}
