/*
 * Empty type; a receiver can react only to the fact that it arrived.
 */
package com.pritania.event;

public class HideFirstWelfareSkeletonEvent {
}
