/*
 * Declares a type with no fields or methods of its own.
 */
package com.pritania.entity;

public class OrderConfirmBean {
}
