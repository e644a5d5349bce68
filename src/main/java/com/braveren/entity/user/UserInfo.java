package com.braveren.entity.user;

import java.io.Serializable;

/**
 * 用户信息(Hessian远程服务实体)
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
