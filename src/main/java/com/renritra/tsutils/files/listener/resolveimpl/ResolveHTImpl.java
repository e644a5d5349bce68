package com.renritra.tsutils.files.listener.resolveimpl;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.entity.GDetail;
import com.renritra.tsutils.files.listener.ResolveBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺类型2：有商品列表有小计。第一行是列标题，第0列为序号的行是菜品，小计等行没有序号；
 * 列表翻页时行会重复，已保存的序号记在alreadyIntegers里
 */
public class ResolveHTImpl extends ResolveBase {

	@Override
	public void resolveImpl(File resolveFile, File resolveFileZip) {
		try {
			List<String[]> rows = SptRows.read(resolveFile);
			isNULLFile = rows.isEmpty();
			if (isNULLFile) {
				new Thread(isNullRunnable).start();
			}
			List<Integer> integers = Constant.getConstant().getAlreadyIntegers();
			List<GDetail> mDetails = new ArrayList<GDetail>();
			for (int i = 1; i < rows.size(); i++) {// 跳过列标题
				int no;
				try {
					no = Integer.parseInt(rows.get(i)[0].trim());
				} catch (NumberFormatException e) {
					continue;// 小计等行
				}
				if (!integers.contains(no)) {
					GDetail detail = SptRows.toDetail(rows.get(i));
					integers.add(no);
					Constant.getConstant().getAlreadySavedGD().add(detail);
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
}
