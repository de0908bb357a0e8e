/*
 * One-method callback that hands an untyped Object result to its implementer.
 */
package com.pritania.plugs;

public interface CallBack {

    void call(Object object);
}
