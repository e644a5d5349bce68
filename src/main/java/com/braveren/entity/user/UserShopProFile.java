package com.braveren.entity.user;

import java.io.Serializable;

/**
 * 商户资料(Hessian远程服务实体)
 */
public class UserShopProFile implements Serializable {
	private static final long serialVersionUID = 1L;
}
