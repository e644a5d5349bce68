package com.braveren.entity.marketing.transpc;

import java.io.Serializable;

/**
 * 传输终端信息(Hessian远程服务实体)
 */
public class TranspcInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
