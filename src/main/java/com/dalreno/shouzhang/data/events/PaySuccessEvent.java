/*
 * Deprecated, empty event; its class alone is the whole message.
 */
package com.dalreno.shouzhang.data.events;

@Deprecated
public class PaySuccessEvent {
}
