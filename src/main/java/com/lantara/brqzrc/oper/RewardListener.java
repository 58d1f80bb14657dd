/*
 * Callback that grants a reward, given an Android Context.
 */
package com.lantara.brqzrc.oper;

import android.content.Context;

public interface RewardListener
{
	public void reward(Context context);
}
