/*
 * Declares CardUseLog operations: find one entry matching a given object, save a new entry, and
 * update one.
 */
package com.braveren.service.tools.cardlog;

import com.braveren.entity.card.CardUseLog;

public interface CardUseLogService {

	public CardUseLog findUselog(CardUseLog cardUseLog);


	public int saveCardUselog(CardUseLog cardUseLog);


	public int updateUselog(CardUseLog cardUseLog);
	
	
	

	
}
