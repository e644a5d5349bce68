/*
 * Declares nothing beyond a serialization version, so every field it carries comes from
 * JsonEntity.
 */
package com.renritra.tsutils.entity;

/** 业务状态更新通知类 */
public class UpdateTradeStatusRoot extends JsonEntity {

    private static final long serialVersionUID = 1L;

}
