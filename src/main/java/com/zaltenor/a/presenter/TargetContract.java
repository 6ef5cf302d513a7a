/*
 * Declares an empty interface, with no methods, that SecondaryTargetPresenter implements.
 */
package com.zaltenor.a.presenter;

public interface TargetContract {


}
