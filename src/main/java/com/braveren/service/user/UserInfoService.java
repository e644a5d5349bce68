/*
 * Declares one lookup that returns the UserInfo for a user id string.
 */
package com.braveren.service.user;

import com.braveren.entity.user.UserInfo;

public interface UserInfoService {

	public UserInfo findUserInfo(String userId);

}
