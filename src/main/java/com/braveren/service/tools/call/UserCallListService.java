/*
 * Declares UserCallList persistence: insert, selective update and example-based listing, with both
 * writes returning an Integer.
 */
package com.braveren.service.tools.call;

import com.braveren.entity.call.UserCallList;

import java.util.List;

public interface UserCallListService {

	public Integer add(UserCallList userCallList);

	public Integer updateSelected(UserCallList userCallList);

	public List<UserCallList> findByExample(UserCallList example);
}
