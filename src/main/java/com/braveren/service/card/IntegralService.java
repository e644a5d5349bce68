/*
 * Declares one parameterless query that returns a list of IntegralRuleInfo records.
 */
package com.braveren.service.card;

import com.braveren.entity.card.IntegralRuleInfo;

import java.util.List;

public interface IntegralService {
	public List<IntegralRuleInfo> getUserIntegral();
}
