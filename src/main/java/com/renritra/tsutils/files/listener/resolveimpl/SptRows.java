package com.renritra.tsutils.files.listener.resolveimpl;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.entity.GCOLDetail;
import com.renritra.tsutils.entity.GDetail;
import com.renritra.tsutils.files.listener.ResolveBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * .spt：截屏识别出的文字(GBK)，每行一屏幕行，列以制表符分隔；GCOLDetail的col值为列号(从0起)
 */
class SptRows {

	/**
	 * 读出非空行并分列
	 */
	static List<String[]> read(File spt) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				new FileInputStream(spt), "GBK"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() > 0) {
					rows.add(line.split("\t", -1));
				}
			}
		} finally {
			reader.close();
		}
		return rows;
	}

	/**
	 * 按GCOLDetail的列号取出一行菜品，行的列数不够时抛异常
	 */
	static GDetail toDetail(String[] row) {
		GCOLDetail col = Constant.getConstant().getGcolDetail();
		GDetail detail = new GDetail();
		detail.setSkuid(cell(row, col.getColskuid()));
		detail.setSkuname(cell(row, col.getColskuname()));
		detail.setSkuprice(ResolveBase.changeToZero(cell(row, col.getColskuprice())));
		detail.setSkutotalprice(ResolveBase.changeToZero(cell(row, col.getColskutotalprice())));
		detail.setSkudiscountprice(ResolveBase.changeToZero(cell(row, col.getColskudiscountprice())));
		detail.setSkunum(ResolveBase.changeToZero(cell(row, col.getColskunum())));
		return detail;
	}

	// 未设置的列取""
	private static String cell(String[] row, String col) {
		if (col == null || col.length() == 0) {
			return "";
		}
		return row[Integer.parseInt(col)].trim();
	}
}
