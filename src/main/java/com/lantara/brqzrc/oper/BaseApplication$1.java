package com.lantara.brqzrc.oper;

/**
 * Holds only a reference to the application and has no behaviour.
 */
class BaseApplication$1 {

	final BaseApplication app;

	BaseApplication$1(BaseApplication app) {
		this.app = app;
	}
}
