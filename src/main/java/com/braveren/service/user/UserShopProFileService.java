/*
 * Declares UserShopProFile lookups: one record for a shop id, or the whole list when called
 * without an argument.
 */
package com.braveren.service.user;

import com.braveren.entity.user.UserShopProFile;

import java.util.List;

public interface UserShopProFileService {
	public UserShopProFile findShopProInfo(String shopId);

	public List<UserShopProFile> findShopProInfo();
}
