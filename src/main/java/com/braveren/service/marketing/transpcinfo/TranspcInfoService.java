/*
 * Declares TranspcInfo lookups: a list filtered by a TranspcInfo object, or one record by machine
 * id string.
 */
package com.braveren.service.marketing.transpcinfo;

import com.braveren.entity.marketing.transpc.TranspcInfo;

import java.util.List;

public interface TranspcInfoService {
	public List<TranspcInfo> getMacByShop(TranspcInfo transpcInfo);

	public TranspcInfo getTranspcInfo(String machineId);
}
