/*
 * Response root for a points query: the inherited result fields plus the usable points count.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 查询积分返回数据根节点
 */
public class GetUserIntegralRoot extends JsonEntity  implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts at 0, so a response that never sets it reads as zero usable points.
	 */
	private int useableintegralnumber = 0;
	
	public int getUseableintegralnumber() {
		return useableintegralnumber;
	}

	public void setUseableintegralnumber(int useableintegralnumber) {
		this.useableintegralnumber = useableintegralnumber;
	}

	@Override
	public String toString()
	{
		return "UpdateIntegralRoot [useableintegralnumber=" + useableintegralnumber + "]";
	}

}
