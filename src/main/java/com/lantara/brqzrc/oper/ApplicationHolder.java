/*
 * Holds a final reference to a BaseApplication that is given once to the constructor and cannot be
 * changed afterwards.
 */
package com.lantara.brqzrc.oper;

class ApplicationHolder {

	final BaseApplication app;

	ApplicationHolder(BaseApplication app) {
		this.app = app;
	}
}
