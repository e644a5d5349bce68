package com.renritra.tsutils.files.listener.resolveimpl;

import com.renritra.tsutils.entity.GDetail;
import com.renritra.tsutils.files.listener.ResolveBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺类型4：测试，回传本次截屏的每一行，不保存，用于核对列设置
 */
public class ResolveTestImpl extends ResolveBase {

	@Override
	public void resolveImpl(File resolveFile, File resolveFileZip) {
		try {
			List<GDetail> mDetails = new ArrayList<GDetail>();
			for (String[] row : SptRows.read(resolveFile)) {
				mDetails.add(SptRows.toDetail(row));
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
