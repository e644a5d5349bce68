package com.braveren.entity.datacollect;

import java.io.Serializable;

/**
 * 数据采集记录(Hessian远程服务实体)
 */
public class DataCollectLog implements Serializable {
	private static final long serialVersionUID = 1L;
}
