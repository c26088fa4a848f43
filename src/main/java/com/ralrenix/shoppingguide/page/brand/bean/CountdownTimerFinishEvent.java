/*
 * Declares no fields or methods, so only its type carries meaning.
 */
package com.ralrenix.shoppingguide.page.brand.bean;

public class CountdownTimerFinishEvent {
}
