/*
 * Declares a class with no fields or methods.
 */
package com.alvinex.kuaisheg.ad;

public class CSJAdManager {
}
