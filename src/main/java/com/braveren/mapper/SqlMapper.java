/*
 * Generic CRUD contract over entity type T with key type PK; add, update and delete each return a
 * PK value.
 */
package com.braveren.mapper;

import java.io.Serializable;
import java.util.List;

/**
* 定义基本的CRUD操作
*/
public interface SqlMapper<T,PK extends Serializable> {
	
	public PK add(T model);
	
	public PK update(T model);
	
	public PK delete(PK id);
	
	public T findById(PK id);		
	
	public List<T> findAll();

}
