/*
 * Action URI constants and prefix tests that classify a data string by the action it names.
 */
package com.lantara.brqzrc.oper;

public class CoreService
{
	public static final String more = "action://more";
	public static final String open = "action://open";
	public static final String splash = "action://splash";
	public static final String share = "action://share";
	public static final String recommend = "action://recommend";
	public static final String appad = "action://ad";
	public static final String chartboost = "action://chartboost";
	public static boolean isAd(String data)
	{
		if(data!=null&&data.startsWith(appad)){
			return true;
		}
		return false;
	}
	public static boolean isOpen(String data)
	{
		if(data!=null&&data.startsWith(open))
		{
			return true;
		}
		return false;
	}
	public static boolean isOpenMore(String data)
	{
		if(data!=null&&data.startsWith(more))
		{
			return true;
		}
		return false;
	}
	public static boolean isSplash(String data)
	{
		if(data!=null&&data.startsWith(splash))
		{
			return true;
		}
		return false;
	}
}
