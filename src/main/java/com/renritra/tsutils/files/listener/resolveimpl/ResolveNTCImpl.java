package com.renritra.tsutils.files.listener.resolveimpl;

import com.renritra.tsutils.entity.GDetail;

import java.util.List;

/**
 * 店铺类型3：多支付没有商品列表，已有的行会在后面的截屏里再出现，和所有已保存的比较
 */
public class ResolveNTCImpl extends ResolveNTImpl {

	@Override
	protected boolean isSaved(List<GDetail> saved, GDetail detail) {
		for (GDetail gDetail : saved) {
			if (compareData(gDetail, detail)) {
				return true;
			}
		}
		return false;
	}
}
