/*
 * Generic one-method callback that delivers a single value of type T.
 */
package com.pritania.plugs;

public interface Callable<T> {

    void call(T t);
}
