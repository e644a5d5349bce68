package com.renritra.tsutils.files.listener.resolveimpl;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.entity.GDetail;
import com.renritra.tsutils.files.listener.ResolveBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺类型1：没有商品列表，屏幕只显示正在录入的菜品，与上一个已保存的相同时不再记录
 */
public class ResolveNTImpl extends ResolveBase {

	@Override
	public void resolveImpl(File resolveFile, File resolveFileZip) {
		try {
			List<String[]> rows = SptRows.read(resolveFile);
			// 空白屏幕：1秒内没有新数据则清空已保存的数据
			isNULLFile = rows.isEmpty();
			if (isNULLFile) {
				new Thread(isNullRunnable).start();
			}
			List<GDetail> saved = Constant.getConstant().getAlreadySavedGD();
			List<GDetail> mDetails = new ArrayList<GDetail>();
			for (String[] row : rows) {
				GDetail detail = SptRows.toDetail(row);
				if (!isSaved(saved, detail)) {
					saved.add(detail);
					mDetails.add(detail);
				}
			}
			returnMsg(mDetails);
		} catch (Exception e) {
			e.printStackTrace();
			reMsg(ISERRORINT, ISERROR, NULL);
		} finally {
			deteleFile(resolveFile, resolveFileZip);
		}
	}

	/**
	 * 是否已保存：和最后保存的一条比较
	 */
	protected boolean isSaved(List<GDetail> saved, GDetail detail) {
		return !saved.isEmpty() && compareData(saved.get(saved.size() - 1), detail);
	}
}
