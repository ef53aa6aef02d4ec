/*
 * Contract for objects that convert themselves into a value of T.
 */
package com.priraro.app.base.api;

public interface Mapper<T> {
    T transform();
}
