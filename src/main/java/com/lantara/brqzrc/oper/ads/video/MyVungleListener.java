/*
 * Empty class with no fields or methods.
 */
package com.lantara.brqzrc.oper.ads.video;

public class MyVungleListener {
}
