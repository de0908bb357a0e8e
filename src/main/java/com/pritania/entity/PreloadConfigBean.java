/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.pritania.entity;

public class PreloadConfigBean {
}
