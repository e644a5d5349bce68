package com.braveren.entity.card;

import java.io.Serializable;

/**
 * 会员卡(Hessian远程服务实体)
 */
public class MemberOfCard implements Serializable {
	private static final long serialVersionUID = 1L;
}
